// Stand-in for the game's GuiCrafting: the crafting table screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

public class GuiCrafting extends GuiContainer {

    public GuiCrafting(InventoryPlayer playerInventory) {
        super(new Container());
    }
}
