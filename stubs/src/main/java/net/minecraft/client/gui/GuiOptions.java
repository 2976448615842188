// Stand-in for the game's GuiOptions: the Options screen.
package net.minecraft.client.gui;

public class GuiOptions extends GuiScreen {
}
