// Stand-in for the game's NBTTagCompound: an NBT tag holding named tags.
package net.minecraft.nbt;

public class NBTTagCompound extends NBTBase {
}
