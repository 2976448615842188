// Stand-in for the game's StringUtils: strips formatting codes from text.
package net.minecraft.util;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern field_76339_a = Pattern.compile("(?i)\\u00A7[0-9A-FK-OR]");

    /**
     * The text without its formatting codes ("§" and one of 0-9, a-f, k-o, r); null stays null.
     */
    public static String func_76338_a(String text) {
        return text == null ? null : field_76339_a.matcher(text).replaceAll("");
    }
}
