// Stand-in for the game's PotionEffect: an active potion effect with its level and time left.
package net.minecraft.potion;

public class PotionEffect {

    public int func_76456_a() {
        return 0;
    }

    public int func_76459_b() {
        return 0;
    }

    public int func_76458_c() {
        return 0;
    }
}
