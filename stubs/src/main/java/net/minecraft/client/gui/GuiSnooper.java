// Stand-in for the game's GuiSnooper: the Snooper Settings screen with the data it sends.
package net.minecraft.client.gui;

import java.util.ArrayList;

public class GuiSnooper extends GuiScreen {

    private final java.util.List<String> field_146604_g = new ArrayList<String>();
    private final java.util.List<String> field_146609_h = new ArrayList<String>();
    private String[] field_146607_r;
    private GuiSnooper.List field_146606_s;

    public static class List extends GuiSlot {
    }
}
