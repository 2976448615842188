// Stand-in for the game's MathHelper: the game's maths helpers.
package net.minecraft.util;

public class MathHelper {

    public static float func_76126_a(float value) {
        return 0.0F;
    }

    public static float func_76134_b(float value) {
        return 0.0F;
    }

    public static float func_76135_e(float value) {
        return 0.0F;
    }

    public static int func_76141_d(float value) {
        return 0;
    }

    public static int func_76128_c(double value) {
        return 0;
    }

    public static float func_76142_g(float value) {
        return 0.0F;
    }
}
