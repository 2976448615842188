// Stand-in for the game's ScreenChatOptions: the Chat Settings screen.
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class ScreenChatOptions extends GuiScreen {

    /**
     * The game's chat options, whose buttons sit two a row above the multiplayer options.
     */
    private static final int CHAT_OPTIONS = 9;

    private final GuiScreen field_146396_g;
    private final GameSettings field_146400_f;
    private String field_146401_i;
    private String field_146398_r;
    private int field_146397_s;

    public ScreenChatOptions(GuiScreen parent, GameSettings settings) {
        field_146396_g = parent;
        field_146400_f = settings;
    }

    /**
     * The chat options' rows, 24 high, start at a sixth of the height; the multiplayer section
     * starts below the last of them.
     */
    @Override
    public void func_73866_w_() {
        field_146401_i = I18n.func_135052_a("options.chat.title");
        field_146398_r = I18n.func_135052_a("options.multiplayer.title");
        int slots = CHAT_OPTIONS % 2 == 1 ? CHAT_OPTIONS + 1 : CHAT_OPTIONS;
        field_146397_s = field_146295_m / 6 + 24 * (slots >> 1);
    }
}
