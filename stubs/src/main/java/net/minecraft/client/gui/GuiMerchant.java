// Stand-in for the game's GuiMerchant: the villager trading screen.
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.IMerchant;

public class GuiMerchant extends GuiContainer {

    private IMerchant field_147037_w;
    private int field_147041_z;
}
