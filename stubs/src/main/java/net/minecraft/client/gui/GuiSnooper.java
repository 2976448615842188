// Stand-in for the game's GuiSnooper: the Snooper Settings screen with the data it sends.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiSnooper extends GuiScreen {

    private final GuiScreen field_146608_a;
    private final GameSettings field_146603_f;
    private final java.util.List<String> field_146604_g = new ArrayList<String>();
    private final java.util.List<String> field_146609_h = new ArrayList<String>();
    private String field_146610_i;
    private String[] field_146607_r;
    private GuiSnooper.List field_146606_s;

    public GuiSnooper(GuiScreen parent, GameSettings settings) {
        field_146608_a = parent;
        field_146603_f = settings;
    }

    /**
     * Wraps the description to the screen less 30, and lists the snooper's statistics sorted by
     * name, each value cut to the room right of the names.
     */
    @Override
    public void func_73866_w_() {
        field_146610_i = I18n.func_135052_a("options.snooper.title");
        String description = I18n.func_135052_a("options.snooper.desc");
        field_146607_r = field_146289_q.func_78271_c(description, field_146294_l - 30).toArray(new String[0]);
        field_146604_g.clear();
        field_146609_h.clear();
        for (Map.Entry<String, String> stat : new TreeMap<String, String>(field_146297_k.func_71378_E().func_76465_c()).entrySet()) {
            field_146604_g.add(stat.getKey());
            field_146609_h.add(field_146289_q.func_78269_a(stat.getValue(), field_146294_l - 220));
        }
        field_146606_s = new GuiSnooper.List();
    }

    /**
     * The statistics, one a row as high as a line and one more, from 80 to 40 above the bottom.
     */
    class List extends GuiSlot {
        public List() {
            super(GuiSnooper.this.field_146297_k, GuiSnooper.this.field_146294_l, GuiSnooper.this.field_146295_m, 80, GuiSnooper.this.field_146295_m - 40, GuiSnooper.this.field_146289_q.field_78288_b + 1);
        }

        @Override
        protected int func_148127_b() {
            return field_146604_g.size();
        }
    }
}
