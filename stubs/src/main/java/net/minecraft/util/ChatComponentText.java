// Stand-in for the game's ChatComponentText: a chat component holding plain text, with its style
// and the components appended to it (its siblings).
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public class ChatComponentText implements IChatComponent {

    private final String text;
    private ChatStyle style;
    private final List siblings = new ArrayList();

    public ChatComponentText(String text) {
        this.text = text;
    }

    public String func_150261_e() {
        return text;
    }

    public ChatStyle func_150256_b() {
        if (style == null) {
            style = new ChatStyle();
        }
        return style;
    }

    public ChatComponentText func_150255_a(ChatStyle style) {
        this.style = style;
        return this;
    }

    public List func_150253_a() {
        return siblings;
    }

    public ChatComponentText func_150257_a(IChatComponent sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * The text followed by the siblings' texts, formatting codes kept.
     */
    public String func_150254_d() {
        StringBuilder formatted = new StringBuilder(text);
        for (Object sibling : siblings) {
            formatted.append(((IChatComponent) sibling).func_150254_d());
        }
        return formatted.toString();
    }

    /**
     * The text followed by the siblings' texts.
     */
    public String func_150260_c() {
        StringBuilder unformatted = new StringBuilder(text);
        for (Object sibling : siblings) {
            unformatted.append(((IChatComponent) sibling).func_150260_c());
        }
        return unformatted.toString();
    }

    @Override
    public String toString() {
        return text;
    }
}
