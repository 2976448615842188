// Stand-in for the game's GuiRepair: the anvil screen with its rename field.
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.ContainerRepair;

public class GuiRepair extends GuiContainer {

    private ContainerRepair field_147092_v;
    private GuiTextField field_147091_w;
}
