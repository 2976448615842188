// Stand-in for the game's Entity: anything in the world, with position, facing and bounding box.
package net.minecraft.entity;

import net.minecraft.util.AxisAlignedBB;

public class Entity {

    public Entity field_70154_o;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public AxisAlignedBB field_70121_D = new AxisAlignedBB();
    public boolean field_70122_E;
    /**
     * How far the position is above the bottom of the bounding box (a player's eyes).
     */
    protected float yOffset;

    /**
     * Places the entity, with its bounding box, at a position.
     */
    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        field_70121_D.field_72338_b = y - yOffset;
    }

    public String func_70005_c_() {
        return null;
    }
}
