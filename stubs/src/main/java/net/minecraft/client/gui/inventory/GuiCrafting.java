// Stand-in for the game's GuiCrafting: the crafting table screen.
package net.minecraft.client.gui.inventory;

public class GuiCrafting extends GuiContainer {
}
