// Stand-in for the game's JsonToNBT: parses NBT written as text, as in an item hover event.
package net.minecraft.nbt;

public class JsonToNBT {

    public static NBTBase func_150315_a(String text) throws NBTException {
        return null;
    }
}
