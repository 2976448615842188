// Stand-in for the game's BossStatus: the boss bar shown at the top of the screen.
package net.minecraft.entity.boss;

public class BossStatus {

    public static int field_82826_b;
    public static String field_82827_c;
}
