// Stand-in for the game's SaveFormatComparator: a saved world as the Select World screen lists it.
package net.minecraft.world.storage;

import net.minecraft.world.WorldSettings;

/**
 * Holds a saved world's listing data; it has no getter for size or conversion and, unlike the
 * game's class, is not Comparable.
 */
public class SaveFormatComparator {

    private final String field_75797_a;
    private final String field_75795_b;
    private final long field_75796_c;
    private final long field_75793_d;
    private final boolean field_75794_e;
    private final WorldSettings.GameType field_75791_f;
    private final boolean field_75792_g;
    private final boolean field_75798_h;

    public SaveFormatComparator(String fileName, String displayName, long lastTimePlayed, long sizeOnDisk, WorldSettings.GameType gameType, boolean requiresConversion, boolean hardcore, boolean cheatsEnabled) {
        this.field_75797_a = fileName;
        this.field_75795_b = displayName;
        this.field_75796_c = lastTimePlayed;
        this.field_75793_d = sizeOnDisk;
        this.field_75791_f = gameType;
        this.field_75794_e = requiresConversion;
        this.field_75792_g = hardcore;
        this.field_75798_h = cheatsEnabled;
    }

    public String func_75786_a() {
        return field_75797_a;
    }

    public String func_75788_b() {
        return field_75795_b;
    }

    public long func_75784_e() {
        return field_75796_c;
    }

    public WorldSettings.GameType func_75790_f() {
        return field_75791_f;
    }

    public boolean func_75789_g() {
        return field_75792_g;
    }

    public boolean func_75783_h() {
        return field_75798_h;
    }
}
