// Stand-in for the game's AxisAlignedBB: a box in the world.
package net.minecraft.util;

public class AxisAlignedBB {

    public double field_72338_b;
}
