// Stand-in for the game's Block: a kind of block.
package net.minecraft.block;

public class Block {
}
