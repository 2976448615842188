// Stand-in for the game's Potion: a potion effect type, listed by id in field_76425_a.
package net.minecraft.potion;

public class Potion {

    public static final Potion[] field_76425_a = new Potion[32];
    public static Potion field_76428_l;

    public int field_76415_H;

    public String func_76393_a() {
        return null;
    }
}
