// Stand-in for the game's GuiFlatPresets: the Superflat presets screen.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.I18n;

/**
 * The presets keep only their names; their icons and layers are left out.
 */
public class GuiFlatPresets extends GuiScreen {

    private static final List field_146431_f = new ArrayList();
    private GuiTextField field_146433_u;
    private GuiFlatPresets.ListSlot field_146435_s;

    static {
        for (String preset : new String[]{"classic_flat", "tunnelers_dream", "water_world", "overworld", "snowy_kingdom", "bottomless_pit", "desert", "redstone_ready"}) {
            field_146431_f.add(new GuiFlatPresets.LayerItem(I18n.func_135052_a("createWorld.customize.preset." + preset)));
        }
    }

    public GuiFlatPresets(GuiCreateFlatWorld parent) {
    }

    /**
     * The preset text box, 100 narrower than the screen at (50, 40), and the list of presets. The
     * box starts empty where the game puts the superflat screen's preset text in it.
     */
    public void func_73866_w_() {
        field_146433_u = new GuiTextField(field_146289_q, 50, 40, field_146294_l - 100, 20);
        field_146435_s = new GuiFlatPresets.ListSlot();
    }

    /**
     * The presets, one 24 high row each, from 80 down to 37 above the bottom.
     */
    class ListSlot extends GuiSlot {

        ListSlot() {
            super(GuiFlatPresets.this.field_146297_k, GuiFlatPresets.this.field_146294_l, GuiFlatPresets.this.field_146295_m, 80, GuiFlatPresets.this.field_146295_m - 37, 24);
        }

        protected int func_148127_b() {
            return field_146431_f.size();
        }
    }

    static class LayerItem {

        public String field_148232_b;

        LayerItem(String name) {
            this.field_148232_b = name;
        }
    }
}
