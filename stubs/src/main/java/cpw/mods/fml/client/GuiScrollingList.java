// Stand-in for FML's GuiScrollingList: a scrolling list of rows of one height.
package cpw.mods.fml.client;

import net.minecraft.client.Minecraft;

public abstract class GuiScrollingList {

    protected final Minecraft client;
    protected final int listWidth;
    protected final int listHeight;
    protected int top;
    protected int bottom;
    protected int left;
    private int right;
    protected int slotHeight;
    private float scrollDistance;

    /**
     * A list of the width from left, its rows of entryHeight from top down to bottom, not
     * scrolled.
     */
    public GuiScrollingList(Minecraft client, int width, int height, int top, int bottom, int left, int entryHeight) {
        this.client = client;
        this.listWidth = width;
        this.listHeight = height;
        this.top = top;
        this.bottom = bottom;
        this.slotHeight = entryHeight;
        this.left = left;
        this.right = width + left;
    }

    protected abstract int getSize();
}
