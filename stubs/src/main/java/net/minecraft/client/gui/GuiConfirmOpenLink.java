// Stand-in for the game's GuiConfirmOpenLink: asks before a clicked chat link is opened.
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;

public class GuiConfirmOpenLink extends GuiYesNo {

    private final String field_146363_r;
    private final String field_146361_t;

    /**
     * Asks about the link; a trusted link gets the Open and Cancel buttons, any other Yes and No.
     */
    public GuiConfirmOpenLink(GuiYesNoCallback parent, String link, int id, boolean trusted) {
        super(parent, I18n.func_135052_a(trusted ? "chat.link.confirmTrusted" : "chat.link.confirm"), link, id);
        this.field_146352_g = I18n.func_135052_a(trusted ? "chat.link.open" : "gui.yes");
        this.field_146356_h = I18n.func_135052_a(trusted ? "gui.cancel" : "gui.no");
        this.field_146361_t = I18n.func_135052_a("chat.copy");
        this.field_146363_r = I18n.func_135052_a("chat.link.warning");
    }

    /**
     * The yes, copy and no buttons, 100 by 20, in a row below the link.
     */
    public void func_73866_w_() {
        field_146292_n.add(new GuiButton(0, field_146294_l / 3 - 83, field_146295_m / 6 + 96, 100, 20, field_146352_g));
        field_146292_n.add(new GuiButton(2, field_146294_l / 3 - 83 + 105, field_146295_m / 6 + 96, 100, 20, field_146361_t));
        field_146292_n.add(new GuiButton(1, field_146294_l / 3 - 83 + 210, field_146295_m / 6 + 96, 100, 20, field_146356_h));
    }
}
