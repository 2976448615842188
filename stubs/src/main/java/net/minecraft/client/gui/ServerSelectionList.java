// Stand-in for the game's ServerSelectionList: the rows of the multiplayer screen.
package net.minecraft.client.gui;

public class ServerSelectionList extends GuiListExtended {
}
