// Stand-in for FML's GuiModOptionList: the list on the in-game "Mod Options" screen, 150 wide at
// x 10, one row of 35 (FML's placeholder options).
package cpw.mods.fml.client;

public class GuiModOptionList extends GuiScrollingList {

    private GuiIngameModOptions parent;

    public GuiModOptionList(GuiIngameModOptions parent) {
        super(parent.field_146297_k, 150, parent.field_146295_m, 32, parent.field_146295_m - 65 + 4, 10, 35);
        this.parent = parent;
    }

    @Override
    protected int getSize() {
        return 1;
    }
}
