/*
 * Tests the shard fusion helpers against ChestMenu containers filled with named shard stacks. One
 * test configures all three names, opens a Fusion Box screen and starts the registered automation,
 * then expects it to be idle after 40 ticks with no click sent, for an account not on the
 * allowlist. The others call the static slot search, confirm-slot and lore lookups directly, and
 * check that ShardFusionConfig needs all three names and writes them to shards.json.
 */
package brinerix.bax.features.mining.shards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import brinerix.bax.TestClient;
import brinerix.bax.module.ModuleManager;

class ShardFusionTest {
    /**
     * Builds a stack with a literal custom name and literal lore lines; with no lore arguments the
     * LORE component is left unset.
     */
    private static ItemStack item(String name, String... lore) {
        ItemStack stack = new ItemStack("prismarine_shard", 1);
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        if (lore.length > 0) stack.set(DataComponents.LORE, new ItemLore(Arrays.stream(lore).map(Component::literal).toList()));
        return stack;
    }

    @Test
    void automationRefusesAnAccountNotOnTheAllowlistAndClicksNothing() {
        Minecraft mc = TestClient.start();
        ShardFusionConfig cfg = ShardFusionConfig.get();
        cfg.shard1Name = "Tiger";
        cfg.shard2Name = "Lion";
        cfg.outcomeName = "Chimera";
        ChestMenu menu = new ChestMenu(7, 6);
        menu.getSlot(10).set(item("Tiger Shard"));
        mc.setScreen(new ContainerScreen(menu, Component.literal("Fusion Box")));
        mc.hitResult = new BlockHitResult(new Vec3(5, 70, 5));
        // The instance is taken from the registered modules instead of built here, and orElseThrow
        // fails the test if none is registered.
        ModuleManager.getModules().stream().filter(ShardFusionAutomation.class::isInstance)
                .map(ShardFusionAutomation.class::cast).findFirst().orElseThrow().start();
        TestClient.tick(40);
        assertFalse(ShardFusionAutomation.isRunning());
        assertEquals(ShardFusionAutomation.Phase.IDLE, ShardFusionAutomation.getPhase());
        // An empty sent list shows that no slot click went out during the 40 ticks.
        assertTrue(mc.gameMode.sent.isEmpty());
    }

    @Test
    void slotSearchMatchesNamePartsInTheContainerOnly() {
        ChestMenu menu = new ChestMenu(1, 6);
        // This name has a colour code and other case, and TIGER must still find it, so the search
        // ignores colour and case and matches part of the name.
        menu.getSlot(10).set(item("\u00A7aTiger Shark Shard"));
        menu.getSlot(20).set(item("tiger shard"));
        // Slot 60 is outside the container slots, so Lion must give -1 though a stack with that
        // name exists.
        menu.getSlot(60).set(item("Lion Shard"));
        assertEquals(10, ShardFusionAutomation.findSlotByName(menu, "TIGER"));
        // With 10 passed as the extra argument the result must be 20, so the match in slot 10 is
        // passed over.
        assertEquals(20, ShardFusionAutomation.findSlotByName(menu, "tiger", 10));
        assertEquals(-1, ShardFusionAutomation.findSlotByName(menu, "Lion"));
    }

    @Test
    void confirmSlotPrefersSlot33ThenAnExactFusionName() {
        ChestMenu menu = new ChestMenu(1, 6);
        menu.getSlot(4).set(item("Fusion Box"));
        // Fusion Box only contains Fusion, so -1; slot 40 matches once its colour code is
        // stripped, and slot 33 then wins over 40.
        assertEquals(-1, ShardFusionAutomation.findFusionConfirmSlot(menu));
        menu.getSlot(40).set(item("\u00A7aFusion"));
        assertEquals(40, ShardFusionAutomation.findFusionConfirmSlot(menu));
        menu.getSlot(33).set(item("Fusion"));
        assertEquals(33, ShardFusionAutomation.findFusionConfirmSlot(menu));
    }

    @Test
    void firstLoreLineIsTrimmedWithoutColours() {
        // The first lore line loses its colour code and surrounding spaces; a stack without lore
        // gives an empty string rather than null.
        assertEquals("Rain Slime", ShardFusionAutomation.firstLoreLine(item("Shard", "  \u00A77Rain Slime ", "Rare")));
        assertEquals("", ShardFusionAutomation.firstLoreLine(item("Shard")));
    }

    @Test
    void configNeedsAllThreeNamesAndSavesThem() throws Exception {
        TestClient.start();
        ShardFusionConfig cfg = ShardFusionConfig.init();
        assertEquals(cfg, ShardFusionConfig.get());
        cfg.shard1Name = "Tiger";
        cfg.shard2Name = "Lion";
        cfg.outcomeName = "";
        // An empty outcome name counts as not configured, so all three names must be non-empty.
        assertFalse(ShardFusionConfig.isConfigured());
        cfg.outcomeName = "Chimera";
        assertTrue(ShardFusionConfig.isConfigured());
        cfg.save();
        String json = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("bax").resolve("shards.json"));
        // The file is pretty-printed with a space after each colon, and actionDelayMs keeps its
        // default of 500 since it is never set here.
        assertTrue(json.contains("\"outcomeName\": \"Chimera\"") && json.contains("\"actionDelayMs\": 500"), json);
    }
}
