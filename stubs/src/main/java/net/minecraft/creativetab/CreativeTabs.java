// Stand-in for the game's CreativeTabs: the tabs of the creative inventory.
package net.minecraft.creativetab;

public class CreativeTabs {

    public static CreativeTabs[] field_78032_a = new CreativeTabs[12];
    public static CreativeTabs field_78040_i;
    public static CreativeTabs field_78037_j;
    public static CreativeTabs field_78027_g;
    public static CreativeTabs field_78036_m;

    public int func_78021_a() {
        return 0;
    }

    public String func_78024_c() {
        return null;
    }
}
