// Stand-in for the game's ResourcePackListEntry: a resource pack's row on the Resource Packs screen.
package net.minecraft.client.resources;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.gui.GuiScreenResourcePacks;

public abstract class ResourcePackListEntry implements GuiListExtended.IGuiListEntry {

    protected final Minecraft field_148317_a;
    protected final GuiScreenResourcePacks field_148315_b;

    public ResourcePackListEntry(GuiScreenResourcePacks screen) {
        field_148315_b = screen;
        field_148317_a = Minecraft.func_71410_x();
    }
}
