// Stand-in for the game's ChatComponentText: a chat component holding plain text.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public class ChatComponentText implements IChatComponent {

    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    public String func_150261_e() {
        return text;
    }

    public ChatStyle func_150256_b() {
        return null;
    }

    public List func_150253_a() {
        return new ArrayList();
    }

    public String func_150254_d() {
        return text;
    }

    public String func_150260_c() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
