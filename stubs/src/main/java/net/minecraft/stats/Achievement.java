// Stand-in for the game's Achievement: an achievement, with its place on the achievements screen.
package net.minecraft.stats;

public class Achievement extends StatBase {

    public int field_75993_a;
    public int field_75991_b;
    public Achievement field_75992_c;

    public String func_75989_e() {
        return null;
    }
}
