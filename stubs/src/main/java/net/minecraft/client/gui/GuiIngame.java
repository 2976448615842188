// Stand-in for the game's GuiIngame: the in-game overlay, which holds the chat.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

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
}
