// Stand-in for Minecraft's RenderType: the two line types used for world outlines.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType LINES = new RenderType("lines");
    private static final RenderType SECONDARY_BLOCK_OUTLINE = new RenderType("lines_no_depth");

    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    public static RenderType lines() { return LINES; }

    /** Lines drawn with no depth test, so they show through blocks. */
    public static RenderType secondaryBlockOutline() { return SECONDARY_BLOCK_OUTLINE; }

    @Override
    public String toString() { return name; }
}
