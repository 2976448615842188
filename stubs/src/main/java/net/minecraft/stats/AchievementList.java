// Stand-in for the game's AchievementList: the game's own achievements.
package net.minecraft.stats;

import java.util.ArrayList;
import java.util.List;

public class AchievementList {

    public static List field_76007_e = new ArrayList();
}
