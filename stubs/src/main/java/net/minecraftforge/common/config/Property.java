// Stand-in for Forge's Property: one key=value entry of a config file, with its type and comment.
package net.minecraftforge.common.config;

public class Property {

    public enum Type {
        /**
         * Forge's Property.Type also has DOUBLE and other types. Here only these three exist, so a
         * D: entry reads back as a string through of.
         */
        STRING('S'), INTEGER('I'), BOOLEAN('B');

        final char id;

        Type(char id) {
            this.id = id;
        }

        static Type of(char id) {
            for (Type type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return STRING;
        }
    }

    private final String name;
    private final Type type;
    private String value;
    public String comment;
    boolean changed;

    public Property(String name, String value, Type type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public String getString() {
        return value;
    }

    public int getInt(int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(boolean defaultValue) {
        if (value.trim().equalsIgnoreCase("true") || value.trim().equalsIgnoreCase("false")) {
            return Boolean.parseBoolean(value.trim());
        }
        return defaultValue;
    }

    public void set(String value) {
        if (!value.equals(this.value)) {
            this.value = value;
            changed = true;
        }
    }

    public boolean hasChanged() {
        return changed;
    }
}
