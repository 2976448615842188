// Stand-in for the game's GuiSlot: a scrolling list of rows of one height between top and bottom.
package net.minecraft.client.gui;

public class GuiSlot {

    public int field_148155_a;
    public int field_148153_b;
    public int field_148154_c;
    public int field_148151_d;
    public int field_148152_e;
    protected int field_148149_f;
    protected float field_148169_q;

    protected int func_148127_b() {
        return 0;
    }

    /**
     * The row under the point, or -1 when there is none.
     */
    public int func_148124_c(int x, int y) {
        return -1;
    }

    public int func_148148_g() {
        return (int) field_148169_q;
    }

    public int func_148146_j() {
        return field_148149_f;
    }
}
