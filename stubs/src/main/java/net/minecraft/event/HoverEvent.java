// Stand-in for the game's HoverEvent: what a chat component shows when hovered.
package net.minecraft.event;

import net.minecraft.util.IChatComponent;

public class HoverEvent {

    public enum Action {
        SHOW_TEXT, SHOW_ACHIEVEMENT, SHOW_ITEM
    }

    private final HoverEvent.Action action;
    private final IChatComponent value;

    public HoverEvent(HoverEvent.Action action, IChatComponent value) {
        this.action = action;
        this.value = value;
    }

    public HoverEvent.Action func_150701_a() {
        return action;
    }

    public IChatComponent func_150702_b() {
        return value;
    }
}
