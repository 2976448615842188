// Stand-in for the game's GuiStats: the Statistics screen and its four lists.
package net.minecraft.client.gui.achievement;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSlot;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.EntityList;
import net.minecraft.stats.StatCrafting;
import net.minecraft.stats.StatFileWriter;
import net.minecraft.stats.StatList;

public class GuiStats extends GuiScreen {

    protected GuiScreen field_146549_a;
    private StatFileWriter field_146546_t;
    private GuiStats.StatsGeneral field_146550_h;
    private GuiStats.StatsItem field_146551_i;
    private GuiStats.StatsBlock field_146548_r;
    private GuiStats.StatsMobsList field_146547_s;
    private GuiSlot field_146545_u;

    public GuiStats(GuiScreen parent, StatFileWriter stats) {
        field_146549_a = parent;
        field_146546_t = stats;
    }

    /**
     * Lays the screen out as it is once the player's statistics have arrived: the four lists, the
     * general one shown, and the Done and tab buttons.
     */
    @Override
    public void func_73866_w_() {
        field_146550_h = new GuiStats.StatsGeneral();
        field_146551_i = new GuiStats.StatsItem();
        field_146548_r = new GuiStats.StatsBlock();
        field_146547_s = new GuiStats.StatsMobsList();
        field_146545_u = field_146550_h;
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 + 4, field_146295_m - 28, 150, 20, I18n.func_135052_a("gui.done")));
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 160, field_146295_m - 52, 80, 20, I18n.func_135052_a("stat.generalButton")));
        GuiButton blocks = new GuiButton(2, field_146294_l / 2 - 80, field_146295_m - 52, 80, 20, I18n.func_135052_a("stat.blocksButton"));
        GuiButton items = new GuiButton(3, field_146294_l / 2, field_146295_m - 52, 80, 20, I18n.func_135052_a("stat.itemsButton"));
        GuiButton mobs = new GuiButton(4, field_146294_l / 2 + 80, field_146295_m - 52, 80, 20, I18n.func_135052_a("stat.mobsButton"));
        blocks.field_146124_l = field_146548_r.func_148127_b() > 0;
        items.field_146124_l = field_146551_i.func_148127_b() > 0;
        mobs.field_146124_l = field_146547_s.func_148127_b() > 0;
        field_146292_n.add(blocks);
        field_146292_n.add(items);
        field_146292_n.add(mobs);
    }

    /**
     * Done goes back; a tab button shows its list.
     */
    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 0) {
            field_146297_k.func_147108_a(field_146549_a);
        } else if (button.field_146127_k == 1) {
            field_146545_u = field_146550_h;
        } else if (button.field_146127_k == 2) {
            field_146545_u = field_146548_r;
        } else if (button.field_146127_k == 3) {
            field_146545_u = field_146551_i;
        } else if (button.field_146127_k == 4) {
            field_146545_u = field_146547_s;
        }
    }

    /**
     * The general statistics, a row of 10 each.
     */
    public class StatsGeneral extends GuiSlot {
        public StatsGeneral() {
            super(field_146297_k, field_146294_l, field_146295_m, 32, field_146295_m - 64, 10);
        }

        @Override
        protected int func_148127_b() {
            return StatList.field_75941_c.size();
        }
    }

    /**
     * The block or item statistics the player has any count of, a row of 20 each below a header
     * of 20.
     */
    public abstract class Stats extends GuiSlot {
        protected List field_148219_m = new ArrayList();

        protected Stats() {
            super(field_146297_k, field_146294_l, field_146295_m, 32, field_146295_m - 64, 20);
            func_148133_a(true, 20);
        }

        @Override
        protected int func_148127_b() {
            return field_148219_m.size();
        }

        /**
         * Adds the statistic's row when the player has a count of it or of its item in the other
         * lists.
         */
        protected void addIfCounted(StatCrafting stat, List... others) {
            boolean counted = field_146546_t.func_77444_a(stat) > 0;
            for (List other : others) {
                for (Object each : other) {
                    counted |= each instanceof StatCrafting && ((StatCrafting) each).func_150959_a() == stat.func_150959_a()
                            && field_146546_t.func_77444_a((StatCrafting) each) > 0;
                }
            }
            if (counted) {
                field_148219_m.add(stat);
            }
        }
    }

    /**
     * The blocks, by their mined statistics: mined, used or crafted.
     */
    public class StatsBlock extends Stats {
        public StatsBlock() {
            for (Object stat : StatList.field_75939_e) {
                addIfCounted((StatCrafting) stat, asList(StatList.field_75929_E), asList(StatList.field_75928_D));
            }
        }
    }

    /**
     * The items, by their use statistics: used, depleted or crafted.
     */
    public class StatsItem extends Stats {
        public StatsItem() {
            for (Object stat : StatList.field_75938_d) {
                addIfCounted((StatCrafting) stat, asList(StatList.field_75930_F), asList(StatList.field_75928_D));
            }
        }
    }

    /**
     * The mobs the player has killed or been killed by, a row of four lines each.
     */
    public class StatsMobsList extends GuiSlot {
        private final List field_148222_l = new ArrayList();

        public StatsMobsList() {
            super(field_146297_k, field_146294_l, field_146295_m, 32, field_146295_m - 64, field_146289_q.field_78288_b * 4);
            for (Object each : EntityList.field_75627_a.values()) {
                EntityList.EntityEggInfo egg = (EntityList.EntityEggInfo) each;
                if (field_146546_t.func_77444_a(egg.field_151512_d) > 0 || field_146546_t.func_77444_a(egg.field_151513_e) > 0) {
                    field_148222_l.add(egg);
                }
            }
        }

        @Override
        protected int func_148127_b() {
            return field_148222_l.size();
        }
    }

    private static List asList(Object[] stats) {
        List list = new ArrayList();
        for (Object stat : stats) {
            if (stat != null) {
                list.add(stat);
            }
        }
        return list;
    }
}
