// Stand-in for the game's GuiResourcePackAvailable: the "Available Resource Packs" column.
package net.minecraft.client.gui;

public class GuiResourcePackAvailable extends GuiResourcePackList {
}
