// Stand-in for the game's TileEntityDispenser: a placed dispenser, with its custom name if it was given one.
package net.minecraft.tileentity;

public class TileEntityDispenser {

    private String field_146020_a;

    public String func_145825_b() {
        return func_145818_k_() ? field_146020_a : "container.dispenser";
    }

    public boolean func_145818_k_() {
        return field_146020_a != null && field_146020_a.length() > 0;
    }

    public void func_146018_a(String name) {
        this.field_146020_a = name;
    }
}
