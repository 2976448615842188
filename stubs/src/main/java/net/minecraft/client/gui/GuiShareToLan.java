// Stand-in for the game's GuiShareToLan: the Open to LAN screen.
package net.minecraft.client.gui;

public class GuiShareToLan extends GuiScreen {
}
