/*
 * Draws a dev-only HUD panel of performance, world and entity stats. onSecond samples FPS and heap
 * use once per second into fields. onHudRender reads those each frame, together with the island,
 * profile, position and cached entity counts, and draws ten rows with threshold colors.
 * getContentWidth and getContentHeight size the box that renderAtPosition places. renderContent
 * draws the same ten rows as "---" placeholders with no live data.
 */
package brinerix.bax.features.debug;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.GuiGraphics;

import brinerix.bax.BaxClient;
import brinerix.bax.data.HypixelData;
import brinerix.bax.event.HandleEvent;
import brinerix.bax.event.types.HudRenderEvent;
import brinerix.bax.event.types.SecondPassedEvent;
import brinerix.bax.hud.HudElement;
import brinerix.bax.module.BaxModule;
import brinerix.bax.utils.entity.EntityLookupCache;
import brinerix.bax.utils.render.EntityGlowManager;

@BaxModule("Performance Overlay")
@Environment(EnvType.CLIENT)
public class PerformanceOverlay extends HudElement {

    /**
     * Pixel gap added below each row, on top of the font's line height.
     */
    private static final int LINE_SPACING    = 2;
    private static final int LABEL_COLOR     = 0xFF888888;
    private static final int VALUE_COLOR     = 0xFFFFFFFF;
    private static final int ACCENT_COLOR    = 0xFF4493F8; // soft blue for island/profile
    private static final int GREEN           = 0xFF32CD32;
    private static final int ORANGE          = 0xFFFF9000;
    private static final int RED             = 0xFFFF4E4E;
    private static final int SEPARATOR_COLOR = 0xFF444444;
    /**
     * Must equal the number of rows onHudRender draws: eight label rows plus two separators.
     * Otherwise getContentHeight is wrong.
     */
    private static final int LINE_COUNT      = 10;

    /**
     * Written once a second by onSecond and read every frame. They stay zero until the first
     * sample.
     */
    private int fps;
    private long memUsedMb, memMaxMb;

    @Override
    public boolean isDevOnly() { return true; }

    @Override
    public boolean isEnabled() {
        return BaxClient.config.isDev && BaxClient.config.dev.performanceOverlay;
    }

    @HandleEvent
    public void onSecond(SecondPassedEvent event) {
        if (!BaxClient.config.isDev || !BaxClient.config.dev.performanceOverlay) return;
        fps = client.getFps();
        Runtime rt  = Runtime.getRuntime();
        // Converts bytes to MB with integer division, which truncates: 4294967296 bytes gives
        // 4096.
        memMaxMb  = rt.maxMemory() / 1024 / 1024;
        // Used memory is the allocated heap minus its free part, measured against maxMemory rather
        // than the current allocation.
        memUsedMb = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024;
    }

    @HandleEvent(onlyOnSkyblock = true)
    public void onHudRender(HudRenderEvent event) {
        if (!shouldRender()) return;

        String island    = HypixelData.getCurrentIsland().getDisplayName();
        String profile   = HypixelData.getCurrentProfile();
        // Values are captured before the lambda so it only reads effectively final locals.
        int totalEntities = EntityLookupCache.getRenderingEntityUUIDs().size();
        int armorStands   = EntityLookupCache.getArmorStands().size();
        int namedAS       = EntityLookupCache.getNamedArmorStands().size();
        int glowCount     = EntityGlowManager.getGlowingUUIDs().size();

        // Casting truncates toward zero, so an X of -3.7 shows as -3.
        int playerX = (int) client.player.getX();
        int playerY = (int) client.player.getY();
        int playerZ = (int) client.player.getZ();

        renderAtPosition(event.getContext(),
                client.getWindow().getGuiScaledWidth(),
                client.getWindow().getGuiScaledHeight(),
                getContentWidth(), getContentHeight(),
                (ctx, x, y) -> {
                    int textY = y;

                    // --- Performance ---
                    drawLine(ctx, x, textY, "FPS", String.valueOf(fps), fpsColor(fps));
                    textY += client.font.lineHeight + LINE_SPACING;

                    // Guards against division by zero when the max is unknown. For example, 3000 /
                    // 4096 is about 0.73, which shows orange.
                    float memPercent = memMaxMb > 0 ? (float) memUsedMb / memMaxMb : 0f;
                    int memColor = memPercent > 0.85f ? RED : memPercent > 0.65f ? ORANGE : GREEN;
                    drawLine(ctx, x, textY, "Memory", memUsedMb + " / " + memMaxMb + " MB", memColor);
                    textY += client.font.lineHeight + LINE_SPACING;

                    // --- Separator ---
                    drawSeparator(ctx, x, textY);
                    // Each separator takes a full row's height, which keeps the rows evenly
                    // spaced.
                    textY += client.font.lineHeight + LINE_SPACING;

                    // --- World ---
                    drawLine(ctx, x, textY, "Island", island.isEmpty() ? "N/A" : island, ACCENT_COLOR);
                    textY += client.font.lineHeight + LINE_SPACING;

                    drawLine(ctx, x, textY, "Profile", profile.isEmpty() ? "N/A" : profile, VALUE_COLOR);
                    textY += client.font.lineHeight + LINE_SPACING;

                    drawLine(ctx, x, textY, "Position", playerX + " " + playerY + " " + playerZ, VALUE_COLOR);
                    textY += client.font.lineHeight + LINE_SPACING;

                    // --- Separator ---
                    drawSeparator(ctx, x, textY);
                    textY += client.font.lineHeight + LINE_SPACING;

                    // --- Entities ---
                    drawLine(ctx, x, textY, "Entities", String.valueOf(totalEntities), entityColor(totalEntities));
                    textY += client.font.lineHeight + LINE_SPACING;

                    drawLine(ctx, x, textY, "Armor Stands", namedAS + " named / " + armorStands, VALUE_COLOR);
                    textY += client.font.lineHeight + LINE_SPACING;

                    // Grey when nothing glows, orange as soon as any entity does.
                    drawLine(ctx, x, textY, "Glowing", String.valueOf(glowCount), glowCount > 0 ? ORANGE : LABEL_COLOR);
                });
    }

    private void drawLine(GuiGraphics context, int x, int y, String label, String value, int valueColor) {
        String labelPart = label + ": ";
        drawText(context, labelPart, x, y, LABEL_COLOR);
        // The value starts where the label text, including ": ", ends.
        drawText(context, value, x + client.font.width(labelPart), y, valueColor);
    }

    private void drawSeparator(GuiGraphics context, int x, int y) {
        // Draws a 1-pixel line at the vertical middle of the separator's row, spanning the panel
        // width.
        int lineY = y + client.font.lineHeight / 2;
        context.fill(x, lineY, x + getContentWidth(), lineY + 1, SEPARATOR_COLOR);
    }

    /**
     * 60 FPS or more is green, 30–59 is orange and below 30 is red. Entity counts above 500 are
     * red, 201–500 orange, and otherwise green.
     */
    private static int fpsColor(int fps)     { return fps >= 60 ? GREEN : fps >= 30 ? ORANGE : RED; }
    private static int entityColor(int count) { return count > 500 ? RED : count > 200 ? ORANGE : GREEN; }

    public PerformanceOverlay() { super("performance_overlay", "Performance Overlay"); }

    @Override
    public int getContentWidth() {
        // The width is sized to the widest expected row, assuming armor stand counts of up to
        // three digits.
        return client.font.width("Armor Stands: 000 named / 000");
    }

    @Override
    public int getContentHeight() {
        // With a 9-pixel font this gives 10 × 9 + 9 × 2 = 108 pixels.
        return LINE_COUNT * client.font.lineHeight + (LINE_COUNT - 1) * LINE_SPACING;
    }

    @Override
    public void renderContent(GuiGraphics context, int x, int y) {
        // Fills the same footprint with placeholder rows, using no sampled or world data.
        int textY = y;
        for (int i = 0; i < LINE_COUNT; i++) {
            drawLine(context, x, textY, "---", "---", LABEL_COLOR);
            textY += client.font.lineHeight + LINE_SPACING;
        }
    }
}
