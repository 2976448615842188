// Stand-in for the game's ServerListEntryLanScan: the "Scanning for games" server row.
package net.minecraft.client.gui;

public class ServerListEntryLanScan implements GuiListExtended.IGuiListEntry {
}
