// Stand-in for the game's World: the blocks, chunks and biomes of a world.
package net.minecraft.world;

import net.minecraft.world.biome.WorldChunkManager;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.WorldInfo;

/**
 * Only world info is real here; the other queries return false, null or zero.
 */
public class World {

    protected WorldInfo field_72986_A;

    public World(WorldSettings settings, String name) {
        field_72986_A = new WorldInfo(settings, name);
    }

    public boolean func_72899_e(int x, int y, int z) {
        return false;
    }

    public WorldInfo func_72912_H() {
        return field_72986_A;
    }

    public Chunk func_72938_d(int x, int z) {
        return null;
    }

    public WorldChunkManager func_72959_q() {
        return null;
    }

    public int func_72976_f(int x, int z) {
        return 0;
    }
}
