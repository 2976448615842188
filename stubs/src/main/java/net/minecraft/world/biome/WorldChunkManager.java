// Stand-in for the game's WorldChunkManager: decides the biomes of a world.
package net.minecraft.world.biome;

public class WorldChunkManager {
}
