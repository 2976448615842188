// Stand-in for Forge's AchievementPage: a page of mod achievements on the achievements screen.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.stats.Achievement;

public class AchievementPage {

    private static final List<AchievementPage> achievementPages = new ArrayList<AchievementPage>();

    private final String name;
    private final List<Achievement> achievements;

    public AchievementPage(String name, Achievement... achievements) {
        this.name = name;
        this.achievements = new ArrayList<Achievement>(Arrays.asList(achievements));
    }

    /**
     * Adds a page after the game's own, as a mod does at start.
     */
    public static void registerAchievementPage(AchievementPage page) {
        achievementPages.add(page);
    }

    public static AchievementPage getAchievementPage(int index) {
        return achievementPages.get(index);
    }

    public static boolean isAchievementInPages(Achievement achievement) {
        for (AchievementPage page : achievementPages) {
            if (page.getAchievements().contains(achievement)) {
                return true;
            }
        }
        return false;
    }

    public String getName() {
        return name;
    }

    public List<Achievement> getAchievements() {
        return achievements;
    }
}
