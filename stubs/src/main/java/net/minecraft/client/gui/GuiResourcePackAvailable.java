// Stand-in for the game's GuiResourcePackAvailable: the "Available Resource Packs" column.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.ResourcePackListEntry;

public class GuiResourcePackAvailable extends GuiResourcePackList {

    public GuiResourcePackAvailable(Minecraft mc, int width, int height, List<ResourcePackListEntry> entries) {
        super(mc, width, height, entries);
    }
}
