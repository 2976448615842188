// Stand-in for the game's GuiMerchant: the villager trading screen, showing one trade of the
// merchant's list at a time (the first when it opens).
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.IMerchant;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

public class GuiMerchant extends GuiContainer {

    private IMerchant field_147037_w;
    private int field_147041_z;

    public GuiMerchant(InventoryPlayer playerInventory, IMerchant merchant) {
        super(new Container());
        this.field_147037_w = merchant;
    }
}
