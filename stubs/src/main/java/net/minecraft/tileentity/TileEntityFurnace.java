// Stand-in for the game's TileEntityFurnace: a placed furnace, with its custom name if it was given one.
package net.minecraft.tileentity;

public class TileEntityFurnace {

    private String field_145958_o;

    public String func_145825_b() {
        return func_145818_k_() ? field_145958_o : "container.furnace";
    }

    public boolean func_145818_k_() {
        return field_145958_o != null && field_145958_o.length() > 0;
    }

    public void func_145951_a(String name) {
        this.field_145958_o = name;
    }
}
