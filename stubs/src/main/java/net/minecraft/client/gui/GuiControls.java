// Stand-in for the game's GuiControls: the Controls screen with its key binding list.
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiControls extends GuiScreen {

    private final GuiScreen field_146496_h;
    protected String field_146495_a = "Controls";
    private final GameSettings field_146497_i;
    private GuiKeyBindingList field_146494_r;

    public GuiControls(GuiScreen parent, GameSettings settings) {
        field_146496_h = parent;
        field_146497_i = settings;
    }

    /**
     * Adds no buttons, while the game's screen also adds Done and Reset All.
     */
    @Override
    public void func_73866_w_() {
        field_146494_r = new GuiKeyBindingList(this, field_146297_k);
        field_146495_a = I18n.func_135052_a("controls.title");
    }
}
