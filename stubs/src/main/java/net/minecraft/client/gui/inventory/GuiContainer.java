// Stand-in for the game's GuiContainer: a screen of a container's slots, with its place and size.
// Laid out centred on the screen; drawing it at the pointer finds the slot under the pointer.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public class GuiContainer extends GuiScreen {

    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    public Container field_147002_h;
    protected int field_147003_i;
    protected int field_147009_r;
    private Slot field_147006_u;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    /**
     * Draws the screen (drawScreen); nothing is painted, but the slot under the pointer becomes
     * the hovered slot, as the game finds it while drawing the slots.
     */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        field_147006_u = null;
        for (Object slot : field_147002_h.field_75151_b) {
            if (func_146981_a((Slot) slot, mouseX, mouseY)) {
                field_147006_u = (Slot) slot;
            }
        }
    }

    private boolean func_146981_a(Slot slot, int mouseX, int mouseY) {
        return func_146978_c(slot.field_75223_e, slot.field_75221_f, 16, 16, mouseX, mouseY);
    }

    protected boolean func_146978_c(int left, int top, int width, int height, int mouseX, int mouseY) {
        int x = mouseX - field_147003_i;
        int y = mouseY - field_147009_r;
        return x >= left - 1 && x < left + width + 1 && y >= top - 1 && y < top + height + 1;
    }
}
