// Stand-in for the game's PlayerUsageSnooper: the statistics the game collects about itself.
package net.minecraft.profiler;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerUsageSnooper {

    private final Map<String, Object> field_152774_b = new LinkedHashMap<String, Object>();

    /**
     * Records a statistic of the client, as the game does for its version, system and settings.
     */
    public void func_152768_a(String key, Object value) {
        field_152774_b.put(key, value);
    }

    /**
     * Every statistic with its value as text.
     */
    public Map<String, String> func_76465_c() {
        Map<String, String> stats = new LinkedHashMap<String, String>();
        for (Map.Entry<String, Object> entry : field_152774_b.entrySet()) {
            stats.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return stats;
    }
}
