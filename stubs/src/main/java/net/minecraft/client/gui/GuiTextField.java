// Stand-in for the game's GuiTextField: a one-line text box with its position and size.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {

    public int field_146209_f;
    public int field_146210_g;
    public int field_146218_h;
    public int field_146219_i;
    private String text = "";
    private boolean visible = true;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        field_146209_f = x;
        field_146210_g = y;
        field_146218_h = width;
        field_146219_i = height;
    }

    public void func_146180_a(String text) {
        this.text = text;
    }

    public String func_146179_b() {
        return text;
    }

    public boolean func_146176_q() {
        return visible;
    }
}
