// Stand-in for the game's GuiStats: the Statistics screen and its four lists.
package net.minecraft.client.gui.achievement;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSlot;
import net.minecraft.stats.StatFileWriter;

public class GuiStats extends GuiScreen {

    private StatFileWriter field_146546_t;
    private GuiSlot field_146545_u;

    public static class StatsGeneral extends GuiSlot {
    }

    public abstract static class Stats extends GuiSlot {
        protected List field_148219_m = new ArrayList();
    }

    public static class StatsBlock extends Stats {
    }

    public static class StatsItem extends Stats {
    }

    public static class StatsMobsList extends GuiSlot {
        private final List field_148222_l = new ArrayList();
    }
}
