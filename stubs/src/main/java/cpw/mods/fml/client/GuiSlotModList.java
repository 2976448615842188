// Stand-in for FML's GuiSlotModList: the mod list's left column, a row of 35 for each mod.
package cpw.mods.fml.client;

import cpw.mods.fml.common.ModContainer;

import java.util.List;

public class GuiSlotModList extends GuiScrollingList {

    private GuiModList parent;
    private List<ModContainer> mods;

    public GuiSlotModList(GuiModList parent, List<ModContainer> mods, int listWidth) {
        super(parent.field_146297_k, listWidth, parent.field_146295_m, 32, parent.field_146295_m - 88 + 4, 10, 35);
        this.parent = parent;
        this.mods = mods;
    }

    @Override
    protected int getSize() {
        return mods.size();
    }
}
