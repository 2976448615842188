// Stand-in for the game's InventoryEffectRenderer: an inventory screen showing the player's potion
// effects in boxes at its left, moved right to make room for them while there are any.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;

public class InventoryEffectRenderer extends GuiContainer {

    public InventoryEffectRenderer(Container container) {
        super(container);
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        if (!field_146297_k.field_71439_g.func_70651_bq().isEmpty()) {
            field_147003_i = 160 + (field_146294_l - field_146999_f - 200) / 2;
        }
    }
}
