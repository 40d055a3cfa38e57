// Stand-in for Minecraft's render layer lookup for fluids (solid unless set otherwise).
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.world.level.material.Fluid;

public final class ItemBlockRenderTypes {
    /**
     * Starts empty, so water is SOLID here until set, unlike Minecraft, which maps water to
     * TRANSLUCENT.
     */
    private static final Map<Fluid, ChunkSectionLayer> FLUIDS = new HashMap<>();

    private ItemBlockRenderTypes() {}

    public static ChunkSectionLayer getRenderLayer(Fluid fluid) {
        return FLUIDS.getOrDefault(fluid, ChunkSectionLayer.SOLID);
    }

    public static void setRenderLayer(Fluid fluid, ChunkSectionLayer layer) {
        FLUIDS.put(fluid, layer);
    }
}
