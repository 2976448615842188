// Stand-in for the game's PotionEffect: an active potion effect with its level and time left (in
// ticks).
package net.minecraft.potion;

public class PotionEffect {

    private int field_76462_a;
    private int field_76460_b;
    private int field_76461_c;

    public PotionEffect(int potionId, int duration, int amplifier) {
        this.field_76462_a = potionId;
        this.field_76460_b = duration;
        this.field_76461_c = amplifier;
    }

    public int func_76456_a() {
        return field_76462_a;
    }

    public int func_76459_b() {
        return field_76460_b;
    }

    public int func_76458_c() {
        return field_76461_c;
    }
}
