// Stand-in for the game's TileEntityDispenser: a placed dispenser or dropper.
package net.minecraft.tileentity;

public class TileEntityDispenser {

    public String func_145825_b() {
        return null;
    }

    public boolean func_145818_k_() {
        return false;
    }
}
