// Stand-in for Minecraft's fluid registry constants.
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid LAVA = new Fluid();
    public static final Fluid FLOWING_LAVA = new Fluid();

    private Fluids() {}
}
