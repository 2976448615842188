// Stand-in for the game's GuiListExtended: a GuiSlot whose rows are IGuiListEntry objects.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiListExtended extends GuiSlot {

    public GuiListExtended() {
    }

    public GuiListExtended(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
        super(mc, width, height, top, bottom, slotHeight);
    }

    public GuiListExtended.IGuiListEntry func_148180_b(int index) {
        return null;
    }

    public interface IGuiListEntry {
    }
}
