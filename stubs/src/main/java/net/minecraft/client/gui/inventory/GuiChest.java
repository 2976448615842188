// Stand-in for the game's GuiChest: the chest screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.inventory.IInventory;

public class GuiChest extends GuiContainer {

    private IInventory field_147015_w;
}
