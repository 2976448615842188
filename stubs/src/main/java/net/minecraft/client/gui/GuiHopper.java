// Stand-in for the game's GuiHopper: the hopper screen.
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;

public class GuiHopper extends GuiContainer {

    private IInventory field_147084_v;
    private IInventory field_147083_w;

    public GuiHopper(InventoryPlayer playerInventory, IInventory hopper) {
        // An empty container, where the game builds a hopper container.
        super(new Container());
        this.field_147084_v = playerInventory;
        this.field_147083_w = hopper;
        this.field_147000_g = 133;
    }
}
