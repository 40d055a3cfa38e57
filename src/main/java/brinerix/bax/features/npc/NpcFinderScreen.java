/*
 * Draws an ImGui search window. Each frame, the trimmed and lower-cased query filters the full
 * database by a case-insensitive substring match on the name; the result replaces matches, and a
 * three-column table lists it. An empty query matches every entry, since every name contains the
 * empty string.
 */
package brinerix.bax.features.npc;

import java.util.List;

import imgui.ImGui;
import imgui.flag.ImGuiCond;
import imgui.flag.ImGuiTableFlags;
import imgui.type.ImString;

import net.minecraft.network.chat.Component;

import brinerix.bax.config.BaxTheme;
import brinerix.schimgui.screen.ImGuiScreen;

/**
 * Searches the NPC database by name and lists each match with its island and coordinates.
 */
public class NpcFinderScreen extends ImGuiScreen {
    /**
     * Query text buffer that the input field edits in place, with a capacity of 64.
     */
    private final ImString query = new ImString(64);
    /** The database entries whose name contains the query, ignoring case; updated each frame. */
    public List<NpcData> matches = NpcDatabase.getAll();

    public NpcFinderScreen() {
        super(Component.literal("NPC Finder"));
    }

    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    protected void renderImGui() {
        BaxTheme.apply();
        ImGui.setNextWindowPos(20f, 20f, ImGuiCond.FirstUseEver);
        ImGui.setNextWindowSize(520f, 360f, ImGuiCond.FirstUseEver);
        if (ImGui.begin("NPC Finder")) {
            if (ImGui.isWindowAppearing()) ImGui.setKeyboardFocusHere();
            ImGui.inputTextWithHint("##npcsearch", "Search by name", query);
            String q = query.get().trim().toLowerCase();
            // Filtering again every frame keeps matches in step with the typed text without
            // tracking changes; for example, the query " Fet" becomes "fet" and matches Fetchur.
            matches = NpcDatabase.getAll().stream().filter(npc -> npc.name().toLowerCase().contains(q)).toList();
            ImGui.textDisabled(matches.size() + " found");
            if (ImGui.beginTable("##npcs", 3, ImGuiTableFlags.RowBg | ImGuiTableFlags.ScrollY)) {
                ImGui.tableSetupColumn("Name");
                ImGui.tableSetupColumn("Island");
                ImGui.tableSetupColumn("Coordinates");
                ImGui.tableHeadersRow();
                for (NpcData npc : matches) {
                    ImGui.tableNextRow();
                    ImGui.tableNextColumn();
                    ImGui.text(npc.name());
                    ImGui.tableNextColumn();
                    ImGui.text(npc.island());
                    ImGui.tableNextColumn();
                    // One decimal per axis, for example "85.5, 227.0, -118.5".
                    ImGui.text(String.format("%.1f, %.1f, %.1f", npc.x(), npc.y(), npc.z()));
                }
                ImGui.endTable();
            }
        }
        ImGui.end();
    }
}
