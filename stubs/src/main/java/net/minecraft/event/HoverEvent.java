// Stand-in for the game's HoverEvent: what a chat component shows when hovered.
package net.minecraft.event;

import net.minecraft.util.IChatComponent;

public class HoverEvent {

    public enum Action {
        SHOW_ACHIEVEMENT, SHOW_ITEM
    }

    public HoverEvent.Action func_150701_a() {
        return null;
    }

    public IChatComponent func_150702_b() {
        return null;
    }
}
