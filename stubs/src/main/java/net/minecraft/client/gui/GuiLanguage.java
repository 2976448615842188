// Stand-in for the game's GuiLanguage: the Language screen with its list of languages.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.Language;

public class GuiLanguage extends GuiScreen {

    private GuiLanguage.List field_146450_f;

    public static class List extends GuiSlot {
        private final java.util.List<String> field_148176_l = new ArrayList<String>();
        private final Map<String, Language> field_148177_m = new HashMap<String, Language>();
    }
}
