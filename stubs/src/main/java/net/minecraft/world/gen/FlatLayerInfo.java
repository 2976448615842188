// Stand-in for the game's FlatLayerInfo: one layer of a superflat world, a block and a height.
package net.minecraft.world.gen;

import net.minecraft.block.Block;

public class FlatLayerInfo {

    public int func_82657_a() {
        return 0;
    }

    public Block func_151536_b() {
        return null;
    }

    public int func_82658_c() {
        return 0;
    }
}
