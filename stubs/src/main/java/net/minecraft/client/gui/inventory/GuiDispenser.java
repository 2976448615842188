// Stand-in for the game's GuiDispenser: the dispenser and dropper screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.tileentity.TileEntityDispenser;

public class GuiDispenser extends GuiContainer {

    private TileEntityDispenser field_147089_u;

    public GuiDispenser(InventoryPlayer playerInventory, TileEntityDispenser dispenser) {
        super(new Container());
        this.field_147089_u = dispenser;
    }
}
