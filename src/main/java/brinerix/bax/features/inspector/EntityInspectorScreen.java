/*
 * Each frame, rebuilds the list of entities within RADIUS of the player, leaving out the player
 * and sorting by distance, nearest first. It publishes that list in nearby and draws it as a
 * five-column scrolling ImGui table. Without a player and a level nothing is found, so the table
 * is empty. The list is replaced each frame and never edited, so a reader of nearby always holds
 * one whole frame's list.
 */
package brinerix.bax.features.inspector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import imgui.ImGui;
import imgui.flag.ImGuiCond;
import imgui.flag.ImGuiTableFlags;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import brinerix.bax.config.BaxTheme;
import brinerix.bax.utils.EntityUtils;
import brinerix.bax.utils.StringUtils;
import brinerix.schimgui.screen.ImGuiScreen;

/**
 * Lists the entities near the player, nearest first: type, name, distance, position and health.
 */
public class EntityInspectorScreen extends ImGuiScreen {
    /**
     * Search radius in blocks, as measured by distanceTo; the summary line shows it truncated to
     * an int.
     */
    private static final double RADIUS = 32.0;

    /** The entities listed in the last frame. */
    public List<Entity> nearby = List.of();

    public EntityInspectorScreen() {
        super(Component.literal("Entity Inspector"));
    }

    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    protected void renderImGui() {
        BaxTheme.apply();
        Minecraft mc = Minecraft.getInstance();
        List<Entity> found = new ArrayList<>();
        if (mc.player != null && mc.level != null) {
            for (Entity entity : mc.level.entitiesForRendering()) {
                // The player is skipped by identity; an entity exactly RADIUS away is kept.
                if (entity != mc.player && entity.distanceTo(mc.player) <= RADIUS) found.add(entity);
            }
            // The comparator computes the distance again for each comparison; for example,
            // entities at 12.0 and 3.2 are listed as 3.2 first, then 12.0.
            found.sort(Comparator.comparingDouble(e -> e.distanceTo(mc.player)));
        }
        nearby = found;

        ImGui.setNextWindowPos(20f, 20f, ImGuiCond.FirstUseEver);
        ImGui.setNextWindowSize(700f, 400f, ImGuiCond.FirstUseEver);
        if (ImGui.begin("Entity Inspector")) {
            ImGui.textDisabled(nearby.size() + " entities within " + (int) RADIUS + " m");
            if (ImGui.beginTable("##entities", 5, ImGuiTableFlags.RowBg | ImGuiTableFlags.ScrollY)) {
                for (String header : new String[]{"Type", "Name", "Distance", "Position", "Health"}) ImGui.tableSetupColumn(header);
                ImGui.tableHeadersRow();
                for (Entity entity : nearby) {
                    ImGui.tableNextRow();
                    ImGui.tableNextColumn();
                    ImGui.text(entity.getType().toShortString());
                    ImGui.tableNextColumn();
                    ImGui.text(StringUtils.noColorCodes(EntityUtils.getEntityName(entity)));
                    ImGui.tableNextColumn();
                    // mc.player is non-null whenever this loop runs, because entities are only
                    // collected when a player exists.
                    ImGui.text(String.format("%.1f m", entity.distanceTo(mc.player)));
                    ImGui.tableNextColumn();
                    ImGui.text(String.format("%.1f %.1f %.1f", entity.getX(), entity.getY(), entity.getZ()));
                    ImGui.tableNextColumn();
                    // Only living entities have health, shown with no decimals, so 19.5 of 20
                    // reads "20/20".
                    ImGui.text(entity instanceof LivingEntity le ? String.format("%.0f/%.0f", le.getHealth(), le.getMaxHealth()) : "-");
                }
                ImGui.endTable();
            }
        }
        ImGui.end();
    }
}
