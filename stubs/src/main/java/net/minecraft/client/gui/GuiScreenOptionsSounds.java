// Stand-in for the game's GuiScreenOptionsSounds: the Music & Sounds screen.
package net.minecraft.client.gui;

public class GuiScreenOptionsSounds extends GuiScreen {
}
