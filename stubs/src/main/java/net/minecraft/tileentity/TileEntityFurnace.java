// Stand-in for the game's TileEntityFurnace: a placed furnace.
package net.minecraft.tileentity;

public class TileEntityFurnace {

    public String func_145825_b() {
        return null;
    }

    public boolean func_145818_k_() {
        return false;
    }
}
