// Stand-in for the game's GuiFurnace: the furnace screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.tileentity.TileEntityFurnace;

public class GuiFurnace extends GuiContainer {

    private TileEntityFurnace field_147086_v;

    public GuiFurnace(InventoryPlayer playerInventory, TileEntityFurnace furnace) {
        // Unlike the game, which builds a ContainerFurnace, this passes an empty Container.
        super(new Container());
        this.field_147086_v = furnace;
    }
}
