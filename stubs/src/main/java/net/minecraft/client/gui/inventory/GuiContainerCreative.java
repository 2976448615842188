// Stand-in for the game's GuiContainerCreative: the creative inventory screen with its tabs.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.InventoryEffectRenderer;

public class GuiContainerCreative extends InventoryEffectRenderer {

    private static int field_147058_w;
    private static int tabPage;
    private GuiTextField field_147062_A;
}
