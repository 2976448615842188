// Stand-in for the game's ChatStyle: the style of a chat component, with its hover event.
package net.minecraft.util;

import net.minecraft.event.HoverEvent;

public class ChatStyle {

    private HoverEvent field_150211_h;

    public HoverEvent func_150210_i() {
        return field_150211_h;
    }

    public ChatStyle func_150209_a(HoverEvent event) {
        field_150211_h = event;
        return this;
    }

    /**
     * A copy of this style, as the chat gives each wrapped piece of a message.
     */
    public ChatStyle func_150232_l() {
        return new ChatStyle().func_150209_a(field_150211_h);
    }
}
