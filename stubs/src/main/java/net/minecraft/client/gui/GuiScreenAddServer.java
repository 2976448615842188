// Stand-in for the game's GuiScreenAddServer: the Add Server / Edit Server Info screen.
package net.minecraft.client.gui;

import net.minecraft.client.multiplayer.ServerData;

public class GuiScreenAddServer extends GuiScreen {

    private final ServerData field_146311_h;
    private GuiTextField field_146308_f;
    private GuiTextField field_146309_g;

    public GuiScreenAddServer(GuiScreen parent, ServerData server) {
        this.field_146311_h = server;
    }

    /**
     * The name box at y 66 and the address box at y 106, 200 by 20, holding the server's name and
     * address.
     */
    public void func_73866_w_() {
        field_146309_g = new GuiTextField(field_146289_q, field_146294_l / 2 - 100, 66, 200, 20);
        field_146309_g.func_146180_a(field_146311_h.field_78847_a);
        field_146308_f = new GuiTextField(field_146289_q, field_146294_l / 2 - 100, 106, 200, 20);
        field_146308_f.func_146180_a(field_146311_h.field_78845_b);
    }
}
