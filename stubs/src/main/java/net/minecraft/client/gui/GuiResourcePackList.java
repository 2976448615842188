// Stand-in for the game's GuiResourcePackList: a column of resource packs.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.ResourcePackListEntry;

public abstract class GuiResourcePackList extends GuiListExtended {

    protected final Minecraft field_148205_k;
    protected final List<ResourcePackListEntry> field_148204_l;

    /**
     * A column of the given width, rows 36 high under a header one and a half lines high.
     */
    public GuiResourcePackList(Minecraft mc, int width, int height, List<ResourcePackListEntry> entries) {
        super(mc, width, height, 32, height - 55 + 4, 36);
        field_148205_k = mc;
        field_148204_l = entries;
        func_148133_a(true, (int) (mc.field_71466_p.field_78288_b * 1.5F));
    }

    @Override
    protected int func_148127_b() {
        return field_148204_l.size();
    }

    @Override
    public ResourcePackListEntry func_148180_b(int index) {
        return field_148204_l.get(index);
    }

    /**
     * Rows span the whole column.
     */
    @Override
    public int func_148139_c() {
        return field_148155_a;
    }

    @Override
    protected int func_148137_d() {
        return field_148151_d - 6;
    }
}
