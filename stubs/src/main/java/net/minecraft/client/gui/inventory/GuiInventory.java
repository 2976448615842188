// Stand-in for the game's GuiInventory: the survival inventory screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.renderer.InventoryEffectRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

public class GuiInventory extends InventoryEffectRenderer {

    public GuiInventory(EntityPlayer player) {
        super(new Container());
    }
}
