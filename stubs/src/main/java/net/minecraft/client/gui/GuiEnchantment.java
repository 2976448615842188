// Stand-in for the game's GuiEnchantment: the enchanting table screen.
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

public class GuiEnchantment extends GuiContainer {

    public GuiEnchantment(InventoryPlayer playerInventory) {
        super(new Container());
    }
}
