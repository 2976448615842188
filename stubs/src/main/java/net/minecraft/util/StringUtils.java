// Stand-in for the game's StringUtils: strips formatting codes from text.
package net.minecraft.util;

public class StringUtils {

    public static String func_76338_a(String text) {
        return null;
    }
}
