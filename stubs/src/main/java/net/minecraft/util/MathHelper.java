// Stand-in for the game's MathHelper: the game's maths helpers.
package net.minecraft.util;

public class MathHelper {

    /**
     * The sine of the angle in radians.
     */
    public static float func_76126_a(float value) {
        return (float) Math.sin(value);
    }

    /**
     * The cosine of the angle in radians.
     */
    public static float func_76134_b(float value) {
        return (float) Math.cos(value);
    }

    public static float func_76135_e(float value) {
        return value >= 0.0F ? value : -value;
    }

    public static int func_76141_d(float value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }

    public static int func_76128_c(double value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }

    /**
     * The angle in degrees brought into -180 (exclusive) to 180 (inclusive).
     */
    public static float func_76142_g(float value) {
        value %= 360.0F;
        if (value >= 180.0F) {
            value -= 360.0F;
        }
        if (value < -180.0F) {
            value += 360.0F;
        }
        return value;
    }
}
