// Stand-in for the game's FlatGeneratorInfo: the layers of a superflat world.
package net.minecraft.world.gen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;

/**
 * Only the layers are kept; the biome and structures of the preset text are not.
 */
public class FlatGeneratorInfo {

    private final List<FlatLayerInfo> field_82655_a = new ArrayList<FlatLayerInfo>();

    /**
     * The layers from the bottom up.
     */
    public List<FlatLayerInfo> func_82650_c() {
        return field_82655_a;
    }

    /**
     * The classic flat world: bedrock, two of dirt, grass.
     */
    public static FlatGeneratorInfo func_82649_e() {
        FlatGeneratorInfo info = new FlatGeneratorInfo();
        info.field_82655_a.add(new FlatLayerInfo(1, Block.func_149684_b("bedrock")));
        info.field_82655_a.add(new FlatLayerInfo(2, Block.func_149684_b("dirt")));
        info.field_82655_a.add(new FlatLayerInfo(1, Block.func_149684_b("grass")));
        return info;
    }

    /**
     * Reads a preset text, "version;layers;biome;structures" (or the layers alone), whose layers
     * are separated by commas, each "[count x ]id[:meta]" before version 3 and
     * "[count * ]name[:meta]" from version 3 on. Text that cannot be read gives the classic flat
     * world.
     */
    public static FlatGeneratorInfo func_82651_a(String text) {
        if (text == null) {
            return func_82649_e();
        }
        String[] parts = text.split(";", -1);
        int version;
        try {
            version = parts.length == 1 ? 0 : Integer.parseInt(parts[0]);
        } catch (NumberFormatException e) {
            version = 0;
        }
        if (version < 0 || version > 3 || parts[parts.length == 1 ? 0 : 1].isEmpty()) {
            return func_82649_e();
        }
        FlatGeneratorInfo info = new FlatGeneratorInfo();
        for (String layer : parts[parts.length == 1 ? 0 : 1].split(",")) {
            String[] countAndBlock = layer.split(version >= 3 ? "\\*" : "x", 2);
            String[] blockAndMeta = countAndBlock[countAndBlock.length - 1].split(":");
            try {
                int count = countAndBlock.length == 2 ? Math.max(0, Integer.parseInt(countAndBlock[0])) : 1;
                Block block;
                int meta = 0;
                if (version < 3) {
                    block = Block.func_149729_e(Integer.parseInt(blockAndMeta[0]));
                    meta = blockAndMeta.length > 1 ? Integer.parseInt(blockAndMeta[1]) : 0;
                } else if (blockAndMeta.length > 1 && Block.func_149684_b(blockAndMeta[0] + ":" + blockAndMeta[1]) != null) {
                    block = Block.func_149684_b(blockAndMeta[0] + ":" + blockAndMeta[1]);
                    meta = blockAndMeta.length > 2 ? Integer.parseInt(blockAndMeta[2]) : 0;
                } else {
                    block = Block.func_149684_b(blockAndMeta[0]);
                    meta = blockAndMeta.length > 1 ? Integer.parseInt(blockAndMeta[1]) : 0;
                }
                if (block == null) {
                    return func_82649_e();
                }
                info.field_82655_a.add(new FlatLayerInfo(count, block, meta < 0 || meta > 15 ? 0 : meta));
            } catch (NumberFormatException e) {
                return func_82649_e();
            }
        }
        return info;
    }
}
