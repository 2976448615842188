// Stand-in for the game's GuiSelectWorld: the Select World screen with its list of saves.
package net.minecraft.client.gui;

import java.util.ArrayList;

public class GuiSelectWorld extends GuiScreen {

    private java.util.List field_146639_s = new ArrayList();
    private GuiSelectWorld.List field_146638_t;
    private String[] field_146635_w;

    public static class List extends GuiSlot {
    }
}
