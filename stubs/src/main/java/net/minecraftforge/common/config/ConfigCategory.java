// Stand-in for Forge's ConfigCategory: a named section of a config file, with its comment and
// its properties in name order.
package net.minecraftforge.common.config;

import java.util.Map;
import java.util.TreeMap;

public class ConfigCategory {

    private final String name;
    public String comment;
    final Map<String, Property> properties = new TreeMap<String, Property>();

    public ConfigCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Property get(String key) {
        return properties.get(key);
    }

    public void put(String key, Property property) {
        properties.put(key, property);
    }

    public Map<String, Property> getValues() {
        return properties;
    }
}
