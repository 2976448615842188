// Stand-in for the game's GuiResourcePackSelected: the "Selected Resource Packs" column.
package net.minecraft.client.gui;

public class GuiResourcePackSelected extends GuiResourcePackList {
}
