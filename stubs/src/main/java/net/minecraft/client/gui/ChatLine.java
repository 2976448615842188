// Stand-in for the game's ChatLine: one drawn row of the chat.
package net.minecraft.client.gui;

import net.minecraft.util.IChatComponent;

public class ChatLine {

    public IChatComponent func_151461_a() {
        return null;
    }
}
