package brinerix.bax.features.fishing;

import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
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
        // Chunks already built keep the old layer until they are rebuilt; at the client's start there
        // is no level renderer yet, and the chunks it builds later take the new layer.
        LevelRenderer renderer = Minecraft.getInstance().levelRenderer;
        if (renderer != null) renderer.allChanged();
    }
}
