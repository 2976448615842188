// Stand-in for the game's Entity: anything in the world, with position, facing and bounding box.
package net.minecraft.entity;

import net.minecraft.util.AxisAlignedBB;

public class Entity {

    public Entity field_70154_o;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public AxisAlignedBB field_70121_D;
    public boolean field_70122_E;

    public String func_70005_c_() {
        return null;
    }
}
