// Stand-in for the game's FlatLayerInfo: one layer of a superflat world, a block and a height.
package net.minecraft.world.gen;

import net.minecraft.block.Block;

public class FlatLayerInfo {

    private Block field_151537_a;
    private int field_82664_a;
    private int field_82663_c;

    public FlatLayerInfo(int count, Block block) {
        this(count, block, 0);
    }

    public FlatLayerInfo(int count, Block block, int meta) {
        this.field_82664_a = count;
        this.field_151537_a = block;
        this.field_82663_c = meta;
    }

    public int func_82657_a() {
        return field_82664_a;
    }

    public Block func_151536_b() {
        return field_151537_a;
    }

    public int func_82658_c() {
        return field_82663_c;
    }
}
