// Stand-in for Forge's AchievementPage: a page of mod achievements on the achievements screen.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.stats.Achievement;

public class AchievementPage {

    private final List<Achievement> achievements = new ArrayList<Achievement>();

    public static AchievementPage getAchievementPage(int index) {
        return null;
    }

    public List<Achievement> getAchievements() {
        return achievements;
    }
}
