// Stand-in for the game's GuiIngame: the in-game overlay, which holds the chat.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;

public class GuiIngame extends Gui {

    private final GuiNewChat persistantChatGUI;
    private String field_73838_g;
    private int field_73845_h;

    public GuiIngame(Minecraft mc) {
        persistantChatGUI = new GuiNewChat(mc);
    }

    public GuiNewChat func_146158_b() {
        return persistantChatGUI;
    }

    /**
     * Shows "now playing" above the hotbar for 60 ticks, as the game does when a record starts.
     */
    public void func_73833_a(String recordName) {
        field_73838_g = I18n.func_135052_a("record.nowPlaying", recordName);
        field_73845_h = 60;
    }

    /**
     * The overlay's part of each game tick: counts the record message down.
     */
    public void func_73831_a() {
        if (field_73845_h > 0) {
            field_73845_h--;
        }
    }
}
