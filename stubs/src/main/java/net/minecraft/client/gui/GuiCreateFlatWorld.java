// Stand-in for the game's GuiCreateFlatWorld: the Superflat Customization screen.
package net.minecraft.client.gui;

import net.minecraft.world.gen.FlatGeneratorInfo;

public class GuiCreateFlatWorld extends GuiScreen {

    private FlatGeneratorInfo field_146387_g;
    private GuiCreateFlatWorld.Details field_146390_s;

    /**
     * Opened from the Create New World screen with its preset text.
     */
    public GuiCreateFlatWorld(GuiCreateWorld parent, String preset) {
        func_146383_a(preset);
    }

    public void func_146383_a(String preset) {
        field_146387_g = FlatGeneratorInfo.func_82651_a(preset);
    }

    /**
     * Makes the list of layers: rows 24 high from 43 down to 60 above the bottom.
     */
    public void func_73866_w_() {
        field_146390_s = new GuiCreateFlatWorld.Details();
    }

    /**
     * The layers, top layer first.
     */
    class Details extends GuiSlot {

        Details() {
            super(GuiCreateFlatWorld.this.field_146297_k, GuiCreateFlatWorld.this.field_146294_l, GuiCreateFlatWorld.this.field_146295_m, 43, GuiCreateFlatWorld.this.field_146295_m - 60, 24);
        }

        protected int func_148127_b() {
            return field_146387_g.func_82650_c().size();
        }
    }
}
