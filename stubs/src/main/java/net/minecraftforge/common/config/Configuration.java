// Stand-in for Forge's Configuration: reads and writes a config file of categories, comments and
// typed key=value lines:
//
//   # A category comment
//   general {
//       # A property comment
//       I:cacheMaxSizeMB=1000
//   }
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Configuration {

    private final File file;
    private final Map<String, ConfigCategory> categories = new TreeMap<String, ConfigCategory>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
        load();
    }

    /**
     * Reads the file again from disk; what was only in memory is dropped.
     */
    public void load() {
        categories.clear();
        changed = false;
        if (!file.isFile()) {
            return;
        }
        try {
            ConfigCategory category = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // Only flat categories and one-line values are read. A nested category is read as
                // a separate one, and after its closing brace the outer category's remaining lines
                // are dropped. Forge's list entries, written as a '<' to '>' block, are not read.
                if (line.endsWith("{")) {
                    String name = line.substring(0, line.length() - 1).trim().replace("\"", "");
                    category = new ConfigCategory(name);
                    categories.put(name, category);
                } else if (line.equals("}")) {
                    category = null;
                } else if (category != null && line.indexOf('=') > 0) {
                    String key = line.substring(0, line.indexOf('='));
                    Property.Type type = Property.Type.STRING;
                    if (key.length() > 2 && key.charAt(1) == ':') {
                        type = Property.Type.of(key.charAt(0));
                        key = key.substring(2);
                    }
                    category.put(key, new Property(key, line.substring(line.indexOf('=') + 1), type));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + file, e);
        }
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n\n");
        for (ConfigCategory category : categories.values()) {
            appendComment(out, "", category.comment);
            out.append(category.getName()).append(" {\n");
            for (Property property : category.properties.values()) {
                appendComment(out, "    ", property.comment);
                out.append("    ").append(property.getType().id).append(':').append(property.getName())
                        .append('=').append(property.getString()).append("\n\n");
                property.changed = false;
            }
            out.append("}\n\n");
        }
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + file, e);
        }
        changed = false;
    }

    private static void appendComment(StringBuilder out, String indent, String comment) {
        if (comment != null) {
            for (String line : comment.split("\n")) {
                out.append(indent).append("# ").append(line).append('\n');
            }
        }
    }

    /**
     * Whether an entry was added or a value changed since the last load or save.
     */
    public boolean hasChanged() {
        if (changed) {
            return true;
        }
        for (ConfigCategory category : categories.values()) {
            for (Property property : category.properties.values()) {
                if (property.changed) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setCategoryComment(String category, String comment) {
        getCategory(category).comment = comment;
    }

    public Set<String> getCategoryNames() {
        return categories.keySet();
    }

    public ConfigCategory getCategory(String name) {
        ConfigCategory category = categories.get(name);
        if (category == null) {
            category = new ConfigCategory(name);
            categories.put(name, category);
            changed = true;
        }
        return category;
    }

    public Property get(String category, String key, int defaultValue, String comment) {
        return get(category, key, String.valueOf(defaultValue), comment, Property.Type.INTEGER);
    }

    public Property get(String category, String key, boolean defaultValue, String comment) {
        return get(category, key, String.valueOf(defaultValue), comment, Property.Type.BOOLEAN);
    }

    public Property get(String category, String key, String defaultValue) {
        return get(category, key, defaultValue, null, Property.Type.STRING);
    }

    private Property get(String categoryName, String key, String defaultValue, String comment, Property.Type type) {
        ConfigCategory category = getCategory(categoryName);
        Property property = category.get(key);
        if (property == null || property.getType() != type) {
            property = new Property(key, property == null ? defaultValue : property.getString(), type);
            category.put(key, property);
            changed = true;
        }
        property.comment = comment;
        return property;
    }
}
