// Stand-in for the game's GuiMemoryErrorScreen: the out-of-memory screen.
package net.minecraft.client.gui;

public class GuiMemoryErrorScreen extends GuiScreen {
}
