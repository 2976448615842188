// Stand-in for the game's BiomeGenBase: a biome, with its name.
package net.minecraft.world.biome;

public class BiomeGenBase {

    public String field_76791_y;
}
