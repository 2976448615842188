// Stand-in for the game's GuiKeyBindingList: the category and key binding rows of Controls.
package net.minecraft.client.gui;

public class GuiKeyBindingList extends GuiListExtended {

    public static class CategoryEntry implements GuiListExtended.IGuiListEntry {
        private String field_148285_b;
    }

    public static class KeyEntry implements GuiListExtended.IGuiListEntry {
        private String field_148283_c;
        private GuiButton field_148280_d;
        private GuiButton field_148281_e;
    }
}
