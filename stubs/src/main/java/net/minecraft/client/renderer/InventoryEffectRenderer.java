// Stand-in for the game's InventoryEffectRenderer: an inventory screen showing potion effects.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.inventory.GuiContainer;

public class InventoryEffectRenderer extends GuiContainer {
}
