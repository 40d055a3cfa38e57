// Stand-in for Minecraft's EntityType: registry id, size and description ("armor_stand" ->
// "Armor Stand").
package net.minecraft.world.entity;

public class EntityType {
    private final String id;
    private final EntityDimensions dimensions;

    public EntityType(String id, float width, float height) {
        this.id = id;
        this.dimensions = new EntityDimensions(width, height);
    }

    public String toShortString() { return id; }

    public EntityDimensions getDimensions() { return dimensions; }

    /**
     * Builds English words from the id, unlike Minecraft, which returns a translatable component.
     */
    public String getDescription() {
        StringBuilder sb = new StringBuilder();
        for (String word : id.split("_")) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString();
    }
}
