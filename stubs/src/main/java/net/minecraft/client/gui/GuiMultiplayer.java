// Stand-in for the game's GuiMultiplayer: the Play Multiplayer screen with its server list.
package net.minecraft.client.gui;

import net.minecraft.client.multiplayer.ServerList;

public class GuiMultiplayer extends GuiScreen {

    private ServerSelectionList field_146803_h;
    private ServerList field_146804_i;
    private String field_146812_y;
    private boolean field_146810_r;

    public GuiMultiplayer(GuiScreen parent) {
    }

    /**
     * On the first layout, loads the saved servers and makes the server list: rows 36 high from 32
     * down to 64 above the bottom.
     */
    public void func_73866_w_() {
        if (!field_146810_r) {
            field_146810_r = true;
            field_146804_i = new ServerList(field_146297_k);
            field_146803_h = new ServerSelectionList(this, field_146297_k, field_146294_l, field_146295_m, 32, field_146295_m - 64, 36);
            field_146803_h.func_148195_a(field_146804_i);
        }
    }

    /**
     * The tooltip drawn over the screen this frame, lines split by "\n"; a row sets it while the
     * pointer is on its ping or player count.
     */
    public void func_146793_a(String text) {
        field_146812_y = text;
    }
}
