// Stand-in for the game's GuiTextField: a one-line text box with its position and size.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {

    public int field_146209_f;
    public int field_146210_g;
    public int field_146218_h;
    public int field_146219_i;
    private String text = "";
    private boolean visible = true;

    public String func_146179_b() {
        return text;
    }

    public boolean func_146176_q() {
        return visible;
    }
}
