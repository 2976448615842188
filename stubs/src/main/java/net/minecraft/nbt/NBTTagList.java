// Stand-in for the game's NBTTagList: an NBT tag holding a list of tags of one type, such as a
// book's pages.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

    private final List<NBTBase> tagList = new ArrayList<NBTBase>();
    private byte tagType = 0;

    public byte func_74732_a() {
        return 9;
    }

    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : tagList) {
            copy.func_74742_a(tag.func_74737_b());
        }
        return copy;
    }

    /**
     * Adds a tag; one of another type than the first is left out, as the game does.
     */
    public void func_74742_a(NBTBase tag) {
        if (tagType == 0) {
            tagType = tag.func_74732_a();
        } else if (tagType != tag.func_74732_a()) {
            System.err.println("WARNING: Adding mismatching tag types to tag list");
            return;
        }
        tagList.add(tag);
    }

    public int func_74745_c() {
        return tagList.size();
    }

    public int func_150303_d() {
        return tagType;
    }

    public NBTTagCompound func_150305_b(int index) {
        if (index >= 0 && index < tagList.size() && tagList.get(index) instanceof NBTTagCompound) {
            return (NBTTagCompound) tagList.get(index);
        }
        return new NBTTagCompound();
    }

    /**
     * The string at the index, or "" when there is none or it is another kind of tag.
     */
    public String func_150307_f(int index) {
        if (index >= 0 && index < tagList.size() && tagList.get(index) instanceof NBTTagString) {
            return ((NBTTagString) tagList.get(index)).func_150285_a_();
        }
        return "";
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[");
        for (int i = 0; i < tagList.size(); i++) {
            text.append(i).append(':').append(tagList.get(i)).append(',');
        }
        return text.append(']').toString();
    }
}
