// Stand-in for the game's GuiIngameMenu: the pause menu.
package net.minecraft.client.gui;

public class GuiIngameMenu extends GuiScreen {
}
