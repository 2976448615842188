// Stand-in for the game's GuiScreenServerList: the Direct Connect screen.
package net.minecraft.client.gui;

import net.minecraft.client.multiplayer.ServerData;

public class GuiScreenServerList extends GuiScreen {

    private GuiTextField field_146302_g;

    public GuiScreenServerList(GuiScreen parent, ServerData server) {
    }

    /**
     * The address box, 200 by 20 at y 116, holding the last address connected to.
     */
    public void func_73866_w_() {
        field_146302_g = new GuiTextField(field_146289_q, field_146294_l / 2 - 100, 116, 200, 20);
        field_146302_g.func_146180_a(field_146297_k.field_71474_y.field_74332_R);
    }
}
