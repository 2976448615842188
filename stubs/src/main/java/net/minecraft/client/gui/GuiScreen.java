// Stand-in for the game's GuiScreen: a screen with its size, font and buttons.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {

    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected List field_146292_n = new ArrayList();
    public FontRenderer field_146289_q;

    /**
     * Sets the screen's game and size, then lays it out again.
     */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    /**
     * Lays the screen out (initGui); a screen adds its buttons here.
     */
    public void func_73866_w_() {
    }
}
