// Stand-in for the game's GuiButton: a labelled button with its id, position and size.
package net.minecraft.client.gui;

public class GuiButton extends Gui {

    public int field_146127_k;
    public int field_146128_h;
    public int field_146129_i;
    public int field_146120_f;
    public int field_146121_g;
    public String field_146126_j;
    public boolean field_146124_l = true;
    public boolean field_146125_m = true;

    public int func_146117_b() {
        return field_146120_f;
    }
}
