/*
 * Checks that mob highlight, entity glow and corpse highlight produce nothing while
 * MobHighlight.isAllowed is false, even with the features enabled and a matching entity present.
 * Each test starts a fresh world, sends a SkyBlock location, adds an entity near the player and
 * turns the feature on in the config. It then renders one world frame through TestClient.world and
 * expects the drawn list to be empty. Config changes are undone at the end, because the config and
 * HighlightConfig are shared with other tests.
 */
package brinerix.bax.features;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.hypixel.data.type.GameType;
import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;

import brinerix.bax.BaxClient;
import brinerix.bax.TestClient;
import brinerix.bax.features.combat.MobHighlight;
import brinerix.bax.features.highlight.HighlightConfig;
import brinerix.bax.utils.render.EntityGlowManager;

class GatedFeaturesTest {
    @Test
    void mobHighlightAndGlowDrawNothingForAnAccountNotOnTheAllowlist() {
        Minecraft mc = TestClient.start();
        TestClient.location(GameType.SKYBLOCK, "hub", "Hub");
        // Named Goblin; the tracked mob list below holds "goblin" and the highlight names hold
        // "Goblin".
        LivingEntity goblin = new LivingEntity(new EntityType("zombie", 0.6f, 1.95f));
        goblin.setCustomName(Component.literal("Goblin"));
        goblin.setPos(2, 70, 2);
        mc.level.addEntity(goblin);
        BaxClient.config.combat.mobHighlight.enabled = true;
        BaxClient.config.combat.mobHighlight.trackedMobs = List.of("goblin");
        HighlightConfig.get().names.add("Goblin");
        // A tick lets the features look at the level before the render and glow checks.
        TestClient.tick(1);

        // Confirms the gate is closed for this client before checking that each output stays
        // empty.
        assertFalse(MobHighlight.isAllowed());
        assertTrue(TestClient.world().isEmpty());
        // Neither the entity's glowing tag nor the glow manager's UUID set may carry the goblin.
        assertFalse(goblin.hasGlowingTag());
        assertTrue(EntityGlowManager.getGlowingUUIDs().isEmpty());
        BaxClient.config.combat.mobHighlight.enabled = false;
        HighlightConfig.get().names.clear();
    }

    @Test
    void corpseHighlightDrawsNothingForAnAccountNotOnTheAllowlist() {
        Minecraft mc = TestClient.start();
        TestClient.location(GameType.SKYBLOCK, "mineshaft", "Mineshaft");
        ArmorStand corpse = new ArmorStand();
        ItemStack helmet = new ItemStack("lapis_helmet", 1);
        // The armor stand wears this named helmet and stands at (4, 70, 4) in a Mineshaft
        // location, with tracers turned on as well.
        helmet.set(DataComponents.CUSTOM_NAME, Component.literal("Lapis Armor Helmet"));
        corpse.setItemSlot(EquipmentSlot.HEAD, helmet);
        corpse.setPos(4, 70, 4);
        mc.level.addEntity(corpse);
        BaxClient.config.mining.corpseHighlight.enabled = true;
        BaxClient.config.mining.corpseHighlight.showTracers = true;
        // The corpse is interacted with too, and the render that follows must still draw nothing.
        mc.gameMode.interact(mc.player, corpse, InteractionHand.MAIN_HAND);
        assertTrue(TestClient.world().isEmpty());
        BaxClient.config.mining.corpseHighlight.enabled = false;
    }
}
