// Stand-in for the game's TileEntityBrewingStand: a placed brewing stand.
package net.minecraft.tileentity;

public class TileEntityBrewingStand {

    public String func_145825_b() {
        return null;
    }

    public boolean func_145818_k_() {
        return false;
    }
}
