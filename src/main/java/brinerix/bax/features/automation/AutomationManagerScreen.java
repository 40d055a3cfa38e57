/*
 * Draws a small window that shows whether the shard fusion automation is running, its phase and
 * the saved fusion, with buttons to start and stop it. It reads ShardFusionConfig every frame, so
 * a fusion saved elsewhere shows up without reopening the window.
 */
package brinerix.bax.features.automation;

import imgui.ImGui;
import imgui.flag.ImGuiCond;

import net.minecraft.network.chat.Component;

import brinerix.bax.config.BaxTheme;
import brinerix.bax.features.mining.shards.ShardFusionAutomation;
import brinerix.bax.features.mining.shards.ShardFusionConfig;
import brinerix.bax.module.ModuleManager;
import brinerix.schimgui.screen.ImGuiScreen;

/**
 * The shard fusion automation's state and saved fusion, with Start and Stop.
 */
public class AutomationManagerScreen extends ImGuiScreen {
    public AutomationManagerScreen() {
        super(Component.literal("Automation"));
    }

    /**
     * Returning false keeps the game running while the window is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    protected void renderImGui() {
        BaxTheme.apply();
        ImGui.setNextWindowPos(20f, 20f, ImGuiCond.FirstUseEver);
        if (ImGui.begin("Automation")) {
            ImGui.textColored(BaxTheme.COL_ACCENT, "Shard Fusion");
            ImGui.text("State: " + (ShardFusionAutomation.isRunning() ? "running" : "stopped")
                    + " (" + ShardFusionAutomation.getPhase() + ")");
            ShardFusionConfig cfg = ShardFusionConfig.get();
            if (ShardFusionConfig.isConfigured()) {
                ImGui.text("Fusion: " + cfg.shard1Name + " + " + cfg.shard2Name + " -> " + cfg.outcomeName);
            } else {
                ImGui.textDisabled("No fusion saved yet");
            }
            if (ImGui.button("Start##automation")) {
                // start is an instance method, so the first registered ShardFusionAutomation
                // module is looked up; if there is none, the button does nothing.
                ModuleManager.getModules().stream()
                        .filter(ShardFusionAutomation.class::isInstance).map(ShardFusionAutomation.class::cast)
                        .findFirst().ifPresent(ShardFusionAutomation::start);
            }
            ImGui.sameLine();
            // stop is static, so it needs no module instance.
            if (ImGui.button("Stop##automation")) ShardFusionAutomation.stop();
        }
        ImGui.end();
    }
}
