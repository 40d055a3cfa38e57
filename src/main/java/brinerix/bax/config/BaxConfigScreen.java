/*
 * Builds the settings window by walking the config object with reflection and picking a widget
 * from each public field's runtime value: checkbox, colour picker, integer or float input, list
 * editor, or a nested header for section objects. Sections recurse with a dotted id path, so every
 * widget gets a unique hidden ImGui id after "##". A changed value is written back through the
 * field and the whole config is saved straight away. A change to the lava setting is also applied
 * to rendering.
 */
package brinerix.bax.config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import imgui.ImGui;
import imgui.flag.ImGuiCond;
import imgui.flag.ImGuiTreeNodeFlags;
import imgui.type.ImBoolean;
import imgui.type.ImFloat;
import imgui.type.ImInt;
import imgui.type.ImString;

import net.minecraft.network.chat.Component;

import brinerix.bax.Bax;
import brinerix.bax.features.fishing.TranslucentLava;
import brinerix.schimgui.screen.ImGuiScreen;

/**
 * Shows every section of the config and lets each value be changed: booleans, numbers, colours
 * (int fields named ...Color) and string lists. Each change is saved at once.
 */
public class BaxConfigScreen extends ImGuiScreen {
    private final BaxConfig config;
    /**
     * One 64-character input buffer is shared by every list's add field.
     */
    private final ImString newEntry = new ImString(64);

    public BaxConfigScreen(BaxConfig config) {
        super(Component.literal("Bax"));
        this.config = config;
    }

    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    protected void renderImGui() {
        BaxTheme.apply();
        ImGui.setNextWindowPos(20f, 20f, ImGuiCond.FirstUseEver);
        ImGui.setNextWindowSize(420f, 440f, ImGuiCond.FirstUseEver);
        if (ImGui.begin("Bax")) {
            try {
                editFields(config, "");
            } catch (IllegalAccessException e) {
                Bax.LOGGER.error("Cannot edit the config", e);
            }
        }
        ImGui.end();
    }

    private void editFields(Object owner, String path) throws IllegalAccessException {
        for (Field field : owner.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            String id = path + field.getName();
            // The visible label is the spaced field name, while the path after ## keeps ids
            // unique, e.g. "mining.corpseHighlight.enabled".
            String label = label(field.getName()) + "##" + id;
            Object value = field.get(owner);
            boolean changed = false;
            if (value instanceof Boolean b) {
                ImBoolean v = new ImBoolean(b);
                if (changed = ImGui.checkbox(label, v)) field.set(owner, v.get());
            } else if (value instanceof Integer i && field.getName().endsWith("Color")) {
                // Splits 0xRRGGBB into 0..1 channels, e.g. 0x3366CC gives 0.2, 0.4 and 0.8; on
                // change each is rounded back to 0..255 (0.2 gives 51) and repacked.
                float[] rgb = {(i >> 16 & 0xFF) / 255f, (i >> 8 & 0xFF) / 255f, (i & 0xFF) / 255f};
                if (changed = ImGui.colorEdit3(label, rgb)) {
                    field.set(owner, Math.round(rgb[0] * 255) << 16 | Math.round(rgb[1] * 255) << 8 | Math.round(rgb[2] * 255));
                }
            } else if (value instanceof Integer i) {
                ImInt v = new ImInt(i);
                if (changed = ImGui.inputInt(label, v)) field.set(owner, v.get());
            } else if (value instanceof Float f) {
                ImFloat v = new ImFloat(f);
                if (changed = ImGui.inputFloat(label, v, 0.05f)) field.set(owner, v.get());
            } else if (value instanceof List<?> list) {
                if (ImGui.treeNode(label)) {
                    @SuppressWarnings("unchecked") List<String> strings = (List<String>) list;
                    changed = editList(strings, id);
                    ImGui.treePop();
                }
            } else if (value != null && field.getType().getName().startsWith(BaxConfig.class.getName())) {
                // Top-level sections are collapsing headers that start open; deeper ones are tree
                // nodes, which need treePop only when opened.
                int flags = path.isEmpty() ? ImGuiTreeNodeFlags.DefaultOpen : 0;
                if (path.isEmpty() ? ImGui.collapsingHeader(label, flags) : ImGui.treeNode(label)) {
                    editFields(value, id + ".");
                    if (!path.isEmpty()) ImGui.treePop();
                }
            }
            if (!changed) continue;
            config.save();
            // The lava setting works through the render layer map, so it has to be reapplied when
            // it changes.
            if (owner == config.fishing.translucentLava) TranslucentLava.update(config.fishing.translucentLava.enabled);
        }
    }

    /** One row per entry with a remove button, then a field and button to add one. */
    private boolean editList(List<String> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            ImGui.text(list.get(i));
            ImGui.sameLine();
            if (ImGui.smallButton("Remove##" + id + i)) {
                // Returns right after removing, so the loop does not go on over shifted indices.
                list.remove(i);
                return true;
            }
        }
        ImGui.inputText("##new" + id, newEntry);
        ImGui.sameLine();
        // Blank input is ignored, which leaves both the list and the buffer as they were.
        if (ImGui.button("Add##" + id) && !newEntry.get().isBlank()) {
            list.add(newEntry.get().trim());
            newEntry.set("");
            return true;
        }
        return false;
    }

    /** "hideOpened" gives "Hide Opened". */
    private static String label(String name) {
        String spaced = name.replaceAll("([a-z])([A-Z])", "$1 $2");
        return Character.toUpperCase(spaced.charAt(0)) + spaced.substring(1);
    }
}
