/*
 * Draws an ImGui window each frame over the name list of HighlightConfig: a text field with an Add
 * button appends a trimmed name, and each listed name has a Remove button beside it. Every change
 * is written back at once through the config's save. The field is cleared only after a name is
 * actually added.
 */
package brinerix.bax.features.highlight;

import java.util.List;

import imgui.ImGui;
import imgui.flag.ImGuiCond;
import imgui.flag.ImGuiInputTextFlags;
import imgui.type.ImString;

import net.minecraft.network.chat.Component;

import brinerix.bax.config.BaxTheme;
import brinerix.schimgui.screen.ImGuiScreen;

/**
 * Edits the names of the entities to highlight, saved to highlight.json at each change.
 */
public class HighlightSettingsScreen extends ImGuiScreen {
    /**
     * Text buffer that the input field edits in place, with a capacity of 64.
     */
    private final ImString newName = new ImString(64);

    public HighlightSettingsScreen() {
        super(Component.literal("Highlight"));
    }

    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    protected void renderImGui() {
        BaxTheme.apply();
        HighlightConfig cfg = HighlightConfig.get();
        ImGui.setNextWindowPos(20f, 20f, ImGuiCond.FirstUseEver);
        if (ImGui.begin("Highlight")) {
            ImGui.textDisabled("Entities whose name contains one of these glow.");
            // Focuses the field when the window first shows, so typing can start at once.
            if (ImGui.isWindowAppearing()) ImGui.setKeyboardFocusHere();
            // With EnterReturnsTrue, pressing Enter in the field adds the name just as the button
            // does.
            boolean entered = ImGui.inputTextWithHint("##highlightnew", "Name", newName, ImGuiInputTextFlags.EnterReturnsTrue);
            ImGui.sameLine();
            if (ImGui.button("Add##highlight") || entered) addName(cfg, newName.get());
            List<String> names = cfg.names;
            for (int i = 0; i < names.size(); i++) {
                ImGui.text(names.get(i));
                ImGui.sameLine();
                if (ImGui.smallButton("Remove##highlight" + i)) {
                    // The loop stops after a removal because the later indexes have shifted; the
                    // remaining rows are drawn again next frame.
                    names.remove(i);
                    cfg.save();
                    break;
                }
            }
        }
        ImGui.end();
    }

    /** A blank name or one already listed is not added. */
    private void addName(HighlightConfig cfg, String name) {
        String trimmed = name.trim();
        if (trimmed.isEmpty() || cfg.names.contains(trimmed)) return;
        cfg.names.add(trimmed);
        cfg.save();
        // A refused name returns before this line, so its text stays in the field to be corrected.
        newName.set("");
    }
}
