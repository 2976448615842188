// Stand-in for the game's ChatStyle: the style of a chat component, with its hover event.
package net.minecraft.util;

import net.minecraft.event.HoverEvent;

public class ChatStyle {

    public HoverEvent func_150210_i() {
        return null;
    }
}
