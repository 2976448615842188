// Stand-in for the game's LanguageManager: the languages the resource packs offer.
package net.minecraft.client.resources;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class LanguageManager {

    /**
     * The languages by code, as the game reads them from the "language" section of the packs'
     * pack.mcmeta.
     */
    public final Map<String, Language> field_135046_d = new HashMap<String, Language>();

    /**
     * The languages, sorted by code.
     */
    public SortedSet<Language> func_135040_d() {
        return new TreeSet<Language>(field_135046_d.values());
    }
}
