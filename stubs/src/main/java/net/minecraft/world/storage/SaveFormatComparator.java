// Stand-in for the game's SaveFormatComparator: a saved world as the Select World screen lists it.
package net.minecraft.world.storage;

import net.minecraft.world.WorldSettings;

public class SaveFormatComparator {

    public String func_75786_a() {
        return null;
    }

    public String func_75788_b() {
        return null;
    }

    public long func_75784_e() {
        return 0L;
    }

    public WorldSettings.GameType func_75790_f() {
        return null;
    }

    public boolean func_75789_g() {
        return false;
    }

    public boolean func_75783_h() {
        return false;
    }
}
