// Stand-in for the game's GuiSlot: a scrolling list of rows of one height between top and bottom.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiSlot {

    public int field_148155_a;
    public int field_148158_l;
    public int field_148153_b;
    public int field_148154_c;
    public int field_148151_d;
    public int field_148152_e;
    protected int field_148149_f;
    protected float field_148169_q;
    protected int field_148160_j;
    protected boolean field_148165_u;

    public GuiSlot() {
    }

    /**
     * A list as wide as the screen, its rows of one height between top and bottom.
     */
    public GuiSlot(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
        field_148155_a = width;
        field_148158_l = height;
        field_148153_b = top;
        field_148154_c = bottom;
        field_148149_f = slotHeight;
        field_148152_e = 0;
        field_148151_d = width;
    }

    protected int func_148127_b() {
        return 0;
    }

    /**
     * Gives the list a header of this height above its first row.
     */
    protected void func_148133_a(boolean hasHeader, int headerPadding) {
        field_148165_u = hasHeader;
        field_148160_j = hasHeader ? headerPadding : 0;
    }

    /**
     * The width of a row, centred in the list.
     */
    public int func_148139_c() {
        return 220;
    }

    /**
     * The x of the scroll bar, right of the rows.
     */
    protected int func_148137_d() {
        return field_148155_a / 2 + 124;
    }

    /**
     * Places the list's left edge at x, keeping its width.
     */
    public void func_148140_g(int x) {
        field_148152_e = x;
        field_148151_d = x + field_148155_a;
    }

    /**
     * The row under the point, or -1 when there is none: rows start 4 below the top (and the
     * header), move up by the scroll amount, and span the row width left of the scroll bar.
     */
    public int func_148124_c(int x, int y) {
        int rowLeft = field_148152_e + field_148155_a / 2 - func_148139_c() / 2;
        int rowRight = field_148152_e + field_148155_a / 2 + func_148139_c() / 2;
        int offset = y - field_148153_b - field_148160_j + (int) field_148169_q - 4;
        int index = offset / field_148149_f;
        return x < func_148137_d() && x >= rowLeft && x <= rowRight && index >= 0 && offset >= 0 && index < func_148127_b() ? index : -1;
    }

    public int func_148148_g() {
        return (int) field_148169_q;
    }

    public int func_148146_j() {
        return field_148149_f;
    }
}
