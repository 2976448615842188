// Stand-in for the game's GuiAchievements (with Forge's pages): the achievements screen.
package net.minecraft.client.gui.achievement;

import java.util.LinkedList;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.stats.Achievement;
import net.minecraft.stats.AchievementList;
import net.minecraft.stats.StatFileWriter;
import net.minecraftforge.common.AchievementPage;

public class GuiAchievements extends GuiScreen {

    protected GuiScreen field_146562_a;
    protected int field_146555_f = 256;
    protected int field_146557_g = 202;
    protected float field_146570_r = 1.0F;
    protected double field_146569_s;
    protected double field_146568_t;
    protected double field_146567_u;
    protected double field_146566_v;
    private StatFileWriter field_146556_E;
    private int currentPage = -1;
    private LinkedList<Achievement> minecraftAchievements = new LinkedList<Achievement>();

    /**
     * The screen as the game opens it: zoom 1, scrolled so the 141 by 141 view is centred on the
     * first achievement ("Taking Inventory", column 0, row 0), moved 12 further left; on the
     * game's own page, which holds the achievements of no Forge page.
     */
    public GuiAchievements(GuiScreen parent, StatFileWriter stats) {
        field_146562_a = parent;
        field_146556_E = stats;
        field_146569_s = field_146567_u = -141 / 2 - 12;
        field_146568_t = field_146566_v = -141 / 2;
        for (Object achievement : AchievementList.field_76007_e) {
            if (!AchievementPage.isAchievementInPages((Achievement) achievement)) {
                minecraftAchievements.add((Achievement) achievement);
            }
        }
    }
}
