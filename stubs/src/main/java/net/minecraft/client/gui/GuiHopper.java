// Stand-in for the game's GuiHopper: the hopper screen.
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.IInventory;

public class GuiHopper extends GuiContainer {

    private IInventory field_147084_v;
    private IInventory field_147083_w;
}
