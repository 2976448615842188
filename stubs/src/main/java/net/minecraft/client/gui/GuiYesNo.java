// Stand-in for the game's GuiYesNo: a confirmation screen with two lines of text.
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;

public class GuiYesNo extends GuiScreen {

    protected String field_146351_f;
    private String field_146354_r;
    protected String field_146352_g;
    protected String field_146356_h;

    public GuiYesNo(GuiYesNoCallback parent, String line1, String line2, int id) {
        this.field_146351_f = line1;
        this.field_146354_r = line2;
        this.field_146352_g = I18n.func_135052_a("gui.yes");
        this.field_146356_h = I18n.func_135052_a("gui.no");
    }

    /**
     * The yes and no buttons, 150 by 20, side by side below the two lines.
     */
    public void func_73866_w_() {
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 155, field_146295_m / 6 + 96, 150, 20, field_146352_g));
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 155 + 160, field_146295_m / 6 + 96, 150, 20, field_146356_h));
    }
}
