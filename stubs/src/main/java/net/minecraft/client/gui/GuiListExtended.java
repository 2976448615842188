// Stand-in for the game's GuiListExtended: a GuiSlot whose rows are IGuiListEntry objects.
package net.minecraft.client.gui;

public class GuiListExtended extends GuiSlot {

    public GuiListExtended.IGuiListEntry func_148180_b(int index) {
        return null;
    }

    public interface IGuiListEntry {
    }
}
