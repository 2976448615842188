// Stand-in for the game's GuiChest: the chest screen, as tall as the chest's rows.
package net.minecraft.client.gui.inventory;

import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.IInventory;

public class GuiChest extends GuiContainer {

    private IInventory field_147016_v;
    private IInventory field_147015_w;
    private int field_147018_x;

    public GuiChest(IInventory playerInventory, IInventory chest) {
        super(new ContainerChest(playerInventory, chest));
        this.field_147016_v = playerInventory;
        this.field_147015_w = chest;
        this.field_147018_x = chest.func_70302_i_() / 9;
        this.field_147000_g = 222 - 108 + field_147018_x * 18;
    }
}
