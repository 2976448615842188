// Stand-in for the game's GuiBrewingStand: the brewing stand screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.tileentity.TileEntityBrewingStand;

public class GuiBrewingStand extends GuiContainer {

    private TileEntityBrewingStand field_147013_v;
}
