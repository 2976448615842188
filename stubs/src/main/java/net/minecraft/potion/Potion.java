// Stand-in for the game's Potion: a potion effect type, listed by id in field_76425_a. Only the
// beacon's powers are made.
package net.minecraft.potion;

public class Potion {

    public static final Potion[] field_76425_a = new Potion[32];
    public static Potion field_76428_l = new Potion(10).func_76390_b("potion.regeneration");

    static {
        new Potion(1).func_76390_b("potion.moveSpeed");
        new Potion(3).func_76390_b("potion.digSpeed");
        new Potion(5).func_76390_b("potion.damageBoost");
        new Potion(8).func_76390_b("potion.jump");
        new Potion(11).func_76390_b("potion.resistance");
    }

    public final int field_76415_H;
    private String field_76416_I = "";

    protected Potion(int id) {
        this.field_76415_H = id;
        field_76425_a[id] = this;
    }

    public Potion func_76390_b(String name) {
        this.field_76416_I = name;
        return this;
    }

    public String func_76393_a() {
        return field_76416_I;
    }
}
