// Stand-in for Fabric API's world render context.
package net.fabricmc.fabric.api.client.rendering.v1;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.MultiBufferSource;

/**
 * Fabric API's WorldRenderContext is an interface with more accessors, such as world(); this
 * record holds only four values.
 */
public record WorldRenderContext(PoseStack matrixStack, Camera camera, DeltaTracker tickCounter,
                                 MultiBufferSource consumers) {}
