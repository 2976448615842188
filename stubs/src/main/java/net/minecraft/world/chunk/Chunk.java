// Stand-in for the game's Chunk: a 16 by 16 column of the world.
package net.minecraft.world.chunk;

import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.biome.WorldChunkManager;

/**
 * Every query returns 0 or null, unlike a real chunk's stored data.
 */
public class Chunk {

    public int func_76625_h() {
        return 0;
    }

    public BiomeGenBase func_76591_a(int x, int z, WorldChunkManager manager) {
        return null;
    }

    public int func_76614_a(EnumSkyBlock type, int x, int y, int z) {
        return 0;
    }

    public int func_76629_c(int x, int y, int z, int skylightSubtracted) {
        return 0;
    }
}
