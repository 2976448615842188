// Stand-in for the game's GuiResourcePackList: a column of resource packs.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.ResourcePackListEntry;

public abstract class GuiResourcePackList extends GuiListExtended {

    protected final List<ResourcePackListEntry> field_148204_l = new ArrayList<ResourcePackListEntry>();
}
