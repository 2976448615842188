// Stand-in for the game's NBTTagList: an NBT tag holding a list of tags, such as a book's pages.
package net.minecraft.nbt;

public class NBTTagList extends NBTBase {

    public int func_74745_c() {
        return 0;
    }

    public String func_150307_f(int index) {
        return null;
    }
}
