// Stand-in for the game's ChatComponentTranslation: a chat component whose text is a translation
// key with its arguments, translated when read.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public class ChatComponentTranslation implements IChatComponent {

    private final String key;
    private final Object[] formatArgs;

    public ChatComponentTranslation(String key, Object... formatArgs) {
        this.key = key;
        this.formatArgs = formatArgs;
    }

    public String func_150268_i() {
        return key;
    }

    /**
     * The translated text, with each argument that is a component given as its own text.
     */
    public String func_150261_e() {
        Object[] args = new Object[formatArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = formatArgs[i] instanceof IChatComponent ? ((IChatComponent) formatArgs[i]).func_150261_e() : formatArgs[i];
        }
        return StatCollector.func_74837_a(key, args);
    }

    public ChatStyle func_150256_b() {
        return null;
    }

    public List func_150253_a() {
        return new ArrayList();
    }

    public String func_150254_d() {
        return func_150261_e();
    }

    public String func_150260_c() {
        return func_150261_e();
    }

    @Override
    public String toString() {
        return func_150261_e();
    }
}
