// Stand-in for the game's GuiBeacon: the beacon screen with its Done and Cancel buttons and a power
// button for each power of each tier; the last row adds the chosen primary power at level II.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.potion.Potion;
import net.minecraft.tileentity.TileEntityBeacon;

public class GuiBeacon extends GuiContainer {

    private TileEntityBeacon field_147024_w;

    public GuiBeacon(InventoryPlayer playerInventory, TileEntityBeacon beacon) {
        // Builds a plain Container and ignores the player inventory, while the game builds a
        // ContainerBeacon from both the inventory and the beacon.
        super(new Container());
        this.field_147024_w = beacon;
        this.field_146999_f = 230;
        this.field_147000_g = 219;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_146292_n.add(new Button(-1, field_147003_i + 164, field_147009_r + 107));
        field_146292_n.add(new Button(-2, field_147003_i + 190, field_147009_r + 107));
        for (int tier = 0; tier <= 2; tier++) {
            Potion[] powers = TileEntityBeacon.field_146009_a[tier];
            int width = powers.length * 22 + (powers.length - 1) * 2;
            for (int i = 0; i < powers.length; i++) {
                int id = powers[i].field_76415_H;
                field_146292_n.add(new PowerButton(tier << 8 | id, field_147003_i + 76 + i * 24 - width / 2, field_147009_r + 22 + tier * 25, id, tier));
            }
        }
        Potion[] powers = TileEntityBeacon.field_146009_a[3];
        int count = powers.length + 1;
        int width = count * 22 + (count - 1) * 2;
        for (int i = 0; i < powers.length; i++) {
            int id = powers[i].field_76415_H;
            field_146292_n.add(new PowerButton(3 << 8 | id, field_147003_i + 167 + i * 24 - width / 2, field_147009_r + 47, id, 3));
        }
        int primary = field_147024_w.func_146007_j();
        if (primary > 0) {
            field_146292_n.add(new PowerButton(3 << 8 | primary, field_147003_i + 167 + (count - 1) * 24 - width / 2, field_147009_r + 47, primary, 3));
        }
    }

    static class Button extends GuiButton {
        Button(int id, int x, int y) {
            super(id, x, y, 22, 22, "");
        }
    }

    static class PowerButton extends Button {
        private final int field_146149_p;
        private final int field_146148_q;

        PowerButton(int id, int x, int y, int potionId, int tier) {
            super(id, x, y);
            this.field_146149_p = potionId;
            this.field_146148_q = tier;
        }
    }
}
