// Stand-in for the game's TileEntityBrewingStand: a placed brewing stand, with its custom name if it was given one.
package net.minecraft.tileentity;

public class TileEntityBrewingStand {

    private String field_145942_n;

    public String func_145825_b() {
        return func_145818_k_() ? field_145942_n : "container.brewing";
    }

    public boolean func_145818_k_() {
        return field_145942_n != null && field_145942_n.length() > 0;
    }

    public void func_145937_a(String name) {
        this.field_145942_n = name;
    }
}
