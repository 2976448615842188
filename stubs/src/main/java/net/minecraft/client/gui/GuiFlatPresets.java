// Stand-in for the game's GuiFlatPresets: the Superflat presets screen.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiFlatPresets extends GuiScreen {

    private static final List field_146431_f = new ArrayList();
    private GuiTextField field_146433_u;
    private GuiFlatPresets.ListSlot field_146435_s;

    public static class ListSlot extends GuiSlot {
    }

    public static class LayerItem {
        public String field_148232_b;
    }
}
