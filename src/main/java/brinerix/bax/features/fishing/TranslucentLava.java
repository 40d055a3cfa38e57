package brinerix.bax.features.fishing;

import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.world.level.material.Fluids;

/**
 * Draws lava on the translucent layer instead of the solid one, so it can be seen through.
 */
public final class TranslucentLava {
    private TranslucentLava() {}

    public static void update(boolean enabled) {
        BlockRenderLayerMap.putFluids(enabled ? ChunkSectionLayer.TRANSLUCENT : ChunkSectionLayer.SOLID,
                Fluids.LAVA, Fluids.FLOWING_LAVA);
        // Chunks already built keep the old layer until they are rebuilt.
        Minecraft.getInstance().levelRenderer.allChanged();
    }
}
