// Stand-in for the game's GuiRepair: the anvil screen with its rename field (typed into, or
// filled with the name of the item put in the first slot).
package net.minecraft.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ContainerRepair;

public class GuiRepair extends GuiContainer {

    private ContainerRepair field_147092_v;
    public GuiTextField field_147091_w;

    public GuiRepair(InventoryPlayer playerInventory) {
        super(new ContainerRepair());
        this.field_147092_v = (ContainerRepair) field_147002_h;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_147091_w = new GuiTextField(field_146289_q, field_147003_i + 62, field_147009_r + 24, 103, 12);
    }
}
