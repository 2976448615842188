// Stand-in for the game's GuiAchievements (with Forge's pages): the achievements screen.
package net.minecraft.client.gui.achievement;

import java.util.LinkedList;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.stats.Achievement;
import net.minecraft.stats.StatFileWriter;

public class GuiAchievements extends GuiScreen {

    protected int field_146555_f;
    protected int field_146557_g;
    protected float field_146570_r;
    protected double field_146569_s;
    protected double field_146568_t;
    protected double field_146567_u;
    protected double field_146566_v;
    private StatFileWriter field_146556_E;
    private int currentPage;
    private LinkedList<Achievement> minecraftAchievements = new LinkedList<Achievement>();
}
