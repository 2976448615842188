// Stand-in for the game's GuiEnchantment: the enchanting table screen.
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;

public class GuiEnchantment extends GuiContainer {
}
