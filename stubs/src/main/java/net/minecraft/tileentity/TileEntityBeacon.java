// Stand-in for the game's TileEntityBeacon: a placed beacon, its powers by tier and the primary chosen.
package net.minecraft.tileentity;

import net.minecraft.potion.Potion;

public class TileEntityBeacon {

    public static final Potion[][] field_146009_a = {
        {Potion.field_76425_a[1], Potion.field_76425_a[3]},
        {Potion.field_76425_a[11], Potion.field_76425_a[8]},
        {Potion.field_76425_a[5]},
        {Potion.field_76428_l}
    };

    private int field_146013_m;

    public int func_146007_j() {
        return field_146013_m;
    }

    public void func_146001_d(int potionId) {
        this.field_146013_m = potionId;
    }
}
