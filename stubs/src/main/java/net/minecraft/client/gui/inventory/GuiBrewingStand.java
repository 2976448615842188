// Stand-in for the game's GuiBrewingStand: the brewing stand screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.tileentity.TileEntityBrewingStand;

public class GuiBrewingStand extends GuiContainer {

    private TileEntityBrewingStand field_147013_v;

    public GuiBrewingStand(InventoryPlayer playerInventory, TileEntityBrewingStand brewingStand) {
        // Ignores the player inventory, unlike the game's ContainerBrewingStand, which uses it.
        super(new Container());
        this.field_147013_v = brewingStand;
    }
}
