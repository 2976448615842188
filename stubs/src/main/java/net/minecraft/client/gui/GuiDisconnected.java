// Stand-in for the game's GuiDisconnected: the screen shown when the connection is lost.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.IChatComponent;

public class GuiDisconnected extends GuiScreen {

    private String field_146306_a;
    private IChatComponent field_146304_f;
    private List field_146305_g;

    /**
     * The title is the translated reason key; the message is why the server closed the connection.
     */
    public GuiDisconnected(GuiScreen parent, String reasonKey, IChatComponent message) {
        this.field_146306_a = I18n.func_135052_a(reasonKey);
        this.field_146304_f = message;
    }

    /**
     * The Back to Title Screen button, and the message wrapped to the screen's width less 50.
     */
    public void func_73866_w_() {
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, field_146295_m / 4 + 120 + 12, I18n.func_135052_a("gui.toMenu")));
        field_146305_g = field_146289_q.func_78271_c(field_146304_f.func_150254_d(), field_146294_l - 50);
    }
}
