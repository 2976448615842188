// Stand-in for the game's GuiSelectWorld: the Select World screen with its list of saves.
package net.minecraft.client.gui;

import java.util.ArrayList;

import net.minecraft.client.resources.I18n;
import net.minecraft.world.WorldSettings;

/**
 * The stand-in has no save loader: the saves the game would load from the saves folder are
 * field_146639_s, a list of SaveFormatComparator.
 */
public class GuiSelectWorld extends GuiScreen {

    private java.util.List field_146639_s = new ArrayList();
    private GuiSelectWorld.List field_146638_t;
    private String[] field_146635_w = new String[3];

    public GuiSelectWorld(GuiScreen parent) {
    }

    /**
     * Names the game modes and makes the list of saves.
     */
    public void func_73866_w_() {
        field_146635_w[WorldSettings.GameType.SURVIVAL.func_77148_a()] = I18n.func_135052_a("gameMode.survival");
        field_146635_w[WorldSettings.GameType.CREATIVE.func_77148_a()] = I18n.func_135052_a("gameMode.creative");
        field_146635_w[WorldSettings.GameType.ADVENTURE.func_77148_a()] = I18n.func_135052_a("gameMode.adventure");
        field_146638_t = new GuiSelectWorld.List();
    }

    /**
     * The saves, one 36 high row each, from 32 down to 64 above the bottom.
     */
    class List extends GuiSlot {

        List() {
            super(GuiSelectWorld.this.field_146297_k, GuiSelectWorld.this.field_146294_l, GuiSelectWorld.this.field_146295_m, 32, GuiSelectWorld.this.field_146295_m - 64, 36);
        }

        protected int func_148127_b() {
            return field_146639_s.size();
        }
    }
}
