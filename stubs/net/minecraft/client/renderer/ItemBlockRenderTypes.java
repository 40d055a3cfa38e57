// Stand-in for Minecraft's render layer lookup for fluids (lava solid, water translucent).
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class ItemBlockRenderTypes {
    private static final Map<Fluid, ChunkSectionLayer> FLUIDS = new HashMap<>(Map.of(
            Fluids.WATER, ChunkSectionLayer.TRANSLUCENT, Fluids.FLOWING_WATER, ChunkSectionLayer.TRANSLUCENT));

    private ItemBlockRenderTypes() {}

    public static ChunkSectionLayer getRenderLayer(Fluid fluid) {
        return FLUIDS.getOrDefault(fluid, ChunkSectionLayer.SOLID);
    }

    public static void setRenderLayer(Fluid fluid, ChunkSectionLayer layer) {
        FLUIDS.put(fluid, layer);
    }
}
