// Stand-in for the game's NBTBase: a tag of the game's named binary data format.
package net.minecraft.nbt;

public class NBTBase {
}
