// Stand-in for the game's GuiScreenHorseInventory: the horse inventory screen.
package net.minecraft.client.gui.inventory;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;

public class GuiScreenHorseInventory extends GuiContainer {

    private IInventory field_147030_v;
    private IInventory field_147029_w;

    public GuiScreenHorseInventory(IInventory playerInventory, IInventory horseInventory) {
        // Unlike the game, which builds a ContainerHorseInventory, this passes an empty Container.
        super(new Container());
        this.field_147030_v = playerInventory;
        this.field_147029_w = horseInventory;
    }
}
