// Stand-in for the game's Achievement: an achievement, with its place on the achievements screen.
package net.minecraft.stats;

import net.minecraft.item.Item;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.StatCollector;

public class Achievement extends StatBase {

    public int field_75993_a;
    public int field_75991_b;
    public Achievement field_75992_c;
    private String field_75996_k;

    public Achievement() {
    }

    /**
     * An achievement named "achievement.<name>", described by "achievement.<name>.desc", at a
     * column and row of the achievements screen, unlocked after its parent (null for none).
     */
    public Achievement(String id, String name, int column, int row, Item icon, Achievement parent) {
        super(id, new ChatComponentTranslation("achievement." + name));
        field_75996_k = "achievement." + name + ".desc";
        field_75993_a = column;
        field_75991_b = row;
        field_75992_c = parent;
    }

    /**
     * Registers it as a statistic and in the game's achievement list.
     */
    @Override
    public Achievement func_75971_g() {
        super.func_75971_g();
        AchievementList.field_76007_e.add(this);
        return this;
    }

    /**
     * The translated description.
     */
    public String func_75989_e() {
        return StatCollector.func_74838_a(field_75996_k);
    }
}
