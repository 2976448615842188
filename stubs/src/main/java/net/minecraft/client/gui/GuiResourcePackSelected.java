// Stand-in for the game's GuiResourcePackSelected: the "Selected Resource Packs" column.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.ResourcePackListEntry;

public class GuiResourcePackSelected extends GuiResourcePackList {

    public GuiResourcePackSelected(Minecraft mc, int width, int height, List<ResourcePackListEntry> entries) {
        super(mc, width, height, entries);
    }
}
