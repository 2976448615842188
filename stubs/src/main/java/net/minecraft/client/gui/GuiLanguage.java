// Stand-in for the game's GuiLanguage: the Language screen with its list of languages.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.Language;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.settings.GameSettings;

public class GuiLanguage extends GuiScreen {

    protected GuiScreen field_146453_a;
    private final GameSettings field_146451_g;
    private final LanguageManager field_146454_h;
    private GuiLanguage.List field_146450_f;

    public GuiLanguage(GuiScreen parent, GameSettings settings, LanguageManager languageManager) {
        field_146453_a = parent;
        field_146451_g = settings;
        field_146454_h = languageManager;
    }

    @Override
    public void func_73866_w_() {
        // Unlike the game, which also adds the Unicode font and Done buttons here, this stub only
        // makes the language list.
        field_146450_f = new GuiLanguage.List();
    }

    /**
     * One row, 18 high, per language, by code.
     */
    class List extends GuiSlot {
        private final java.util.List<String> field_148176_l = new ArrayList<String>();
        private final Map<String, Language> field_148177_m = new HashMap<String, Language>();

        public List() {
            super(GuiLanguage.this.field_146297_k, GuiLanguage.this.field_146294_l, GuiLanguage.this.field_146295_m, 32, GuiLanguage.this.field_146295_m - 65 + 4, 18);
            for (Language language : field_146454_h.func_135040_d()) {
                field_148176_l.add(language.func_135034_a());
                field_148177_m.put(language.func_135034_a(), language);
            }
        }

        @Override
        protected int func_148127_b() {
            return field_148176_l.size();
        }
    }
}
