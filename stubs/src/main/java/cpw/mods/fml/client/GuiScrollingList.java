// Stand-in for FML's GuiScrollingList: a scrolling list of rows of one height.
package cpw.mods.fml.client;

public class GuiScrollingList {

    protected int top;
    protected int bottom;
    protected int left;
    private int right;
    protected int slotHeight;
    private float scrollDistance;
}
