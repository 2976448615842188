// Stand-in for the game's StatCollector: translates with the same language files as I18n.
package net.minecraft.util;

import net.minecraft.client.resources.I18n;

public class StatCollector {

    public static String func_74838_a(String key) {
        return I18n.translate(key);
    }

    public static String func_74837_a(String key, Object... args) {
        return I18n.func_135052_a(key, args);
    }
}
