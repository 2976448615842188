// Stand-in for the game's EnumSkyBlock: the two kinds of light, from the sky and from blocks.
package net.minecraft.world;

public enum EnumSkyBlock {
    Sky, Block
}
