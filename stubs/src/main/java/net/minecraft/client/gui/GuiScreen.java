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

    /**
     * Draws the screen at the pointer (drawScreen); nothing is painted.
     */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    /**
     * A click of a mouse button at the point (mouseClicked): the left button presses the enabled,
     * visible button there.
     */
    protected void func_73864_a(int x, int y, int mouseButton) {
        if (mouseButton == 0) {
            for (Object button : new ArrayList(field_146292_n)) {
                if (((GuiButton) button).func_146116_c(field_146297_k, x, y)) {
                    func_146284_a((GuiButton) button);
                }
            }
        }
    }

    /**
     * What a pressed button does (actionPerformed).
     */
    protected void func_146284_a(GuiButton button) {
    }
}
