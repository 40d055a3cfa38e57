package brinerix.bax.features.npc;

/**
 * One NPC of the database: name, island display name, position and category.
 */
public record NpcData(String name, String island, double x, double y, double z, String category) {}
