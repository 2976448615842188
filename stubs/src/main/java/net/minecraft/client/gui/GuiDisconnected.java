// Stand-in for the game's GuiDisconnected: the screen shown when the connection is lost.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.util.IChatComponent;

public class GuiDisconnected extends GuiScreen {

    private String field_146306_a;
    private IChatComponent field_146304_f;
    private List field_146305_g;
}
