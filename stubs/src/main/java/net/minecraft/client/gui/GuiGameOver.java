// Stand-in for the game's GuiGameOver: the death screen.
package net.minecraft.client.gui;

public class GuiGameOver extends GuiScreen {
}
