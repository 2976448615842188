// Stand-in for the game's GuiFurnace: the furnace screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.tileentity.TileEntityFurnace;

public class GuiFurnace extends GuiContainer {

    private TileEntityFurnace field_147086_v;
}
