// Stand-in for the game's ResourcePackListEntry: a resource pack's row on the Resource Packs screen.
package net.minecraft.client.resources;

import net.minecraft.client.gui.GuiListExtended;

public abstract class ResourcePackListEntry implements GuiListExtended.IGuiListEntry {
}
