// Stand-in for the game's CreativeTabs: the tabs of the creative inventory, listed by index in
// field_78032_a; a mod's tab (made with its label only, as Forge allows) takes the next index.
package net.minecraft.creativetab;

import java.util.Arrays;

public class CreativeTabs {

    public static CreativeTabs[] field_78032_a = new CreativeTabs[12];
    public static CreativeTabs field_78027_g = new CreativeTabs(5, "search");
    public static CreativeTabs field_78040_i = new CreativeTabs(7, "tools");
    public static CreativeTabs field_78037_j = new CreativeTabs(8, "combat");
    public static CreativeTabs field_78036_m = new CreativeTabs(11, "inventory");

    static {
        new CreativeTabs(0, "buildingBlocks");
        new CreativeTabs(1, "decorations");
        new CreativeTabs(2, "redstone");
        new CreativeTabs(3, "transportation");
        new CreativeTabs(4, "misc");
        new CreativeTabs(6, "food");
        new CreativeTabs(9, "brewing");
        new CreativeTabs(10, "materials");
    }

    private final int field_78033_n;
    private final String field_78034_o;

    public CreativeTabs(String label) {
        this(field_78032_a.length, label);
    }

    public CreativeTabs(int index, String label) {
        if (index >= field_78032_a.length) {
            field_78032_a = Arrays.copyOf(field_78032_a, index + 1);
        }
        this.field_78033_n = index;
        this.field_78034_o = label;
        field_78032_a[index] = this;
    }

    public int func_78021_a() {
        return field_78033_n;
    }

    public String func_78024_c() {
        return "itemGroup." + field_78034_o;
    }
}
