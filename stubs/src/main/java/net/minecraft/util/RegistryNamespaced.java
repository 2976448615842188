// Stand-in for the game's RegistryNamespaced: things registered under a number id and a name, as
// the game's items and blocks are.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

public class RegistryNamespaced {

    private final Map<Integer, Object> byId = new HashMap<Integer, Object>();
    private final Map<String, Object> byName = new HashMap<String, Object>();

    public void func_148756_a(int id, String name, Object thing) {
        byId.put(id, thing);
        byName.put(name.indexOf(':') < 0 ? "minecraft:" + name : name, thing);
    }

    public Object func_148754_a(int id) {
        return byId.get(id);
    }

    /**
     * The id the thing is registered under, -1 when it is not.
     */
    public int func_148757_b(Object thing) {
        for (Map.Entry<Integer, Object> entry : byId.entrySet()) {
            if (entry.getValue() == thing) {
                return entry.getKey();
            }
        }
        return -1;
    }

    public Object func_82594_a(String name) {
        return byName.get(name.indexOf(':') < 0 ? "minecraft:" + name : name);
    }
}
