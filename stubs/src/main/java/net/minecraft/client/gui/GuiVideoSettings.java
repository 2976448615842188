// Stand-in for the game's GuiVideoSettings: the Video Settings screen with its rows of options.
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiVideoSettings extends GuiScreen {

    private static final GameSettings.Options[] field_146502_i = {GameSettings.Options.ANAGLYPH, GameSettings.Options.VIEW_BOBBING};

    private final GuiScreen field_146498_f;
    protected String field_146500_a = "Video Settings";
    private final GameSettings field_146499_g;
    private GuiListExtended field_146501_h;

    public GuiVideoSettings(GuiScreen parent, GameSettings settings) {
        field_146498_f = parent;
        field_146499_g = settings;
    }

    /**
     * The options in rows 25 high from 32 to 32 above the bottom.
     */
    @Override
    public void func_73866_w_() {
        field_146500_a = I18n.func_135052_a("options.videoTitle");
        field_146501_h = new GuiOptionsRowList(field_146297_k, field_146294_l, field_146295_m, 32, field_146295_m - 32, 25, field_146502_i);
    }
}
