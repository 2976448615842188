// Stand-in for the game's JsonToNBT: parses NBT written as text, as in an item hover event, e.g.
// {id:276s,Count:1b,tag:{display:{Name:"Excalibur",Lore:["Sharp"]}}}. Numbers take the type of
// their suffix (b, s, L, f, d; plain whole numbers are ints, others doubles); true and false are
// bytes; any other bare word is a string.
package net.minecraft.nbt;

public class JsonToNBT {

    public static NBTBase func_150315_a(String text) throws NBTException {
        String json = text.trim();
        if (!json.startsWith("{")) {
            throw new NBTException("Invalid tag encountered, expected '{' as first char.");
        }
        JsonToNBT parser = new JsonToNBT(json);
        NBTBase tag = parser.value();
        parser.skipSpace();
        if (parser.pos < json.length()) {
            throw new NBTException("Unexpected text after the tag: " + json.substring(parser.pos));
        }
        return tag;
    }

    private final String json;
    private int pos;

    private JsonToNBT(String json) {
        this.json = json;
    }

    private NBTBase value() throws NBTException {
        skipSpace();
        if (peek() == '{') {
            pos++;
            NBTTagCompound compound = new NBTTagCompound();
            while (!next('}')) {
                String key = peek() == '"' ? quoted() : word(':');
                if (!next(':')) {
                    throw new NBTException("Unable to locate name/value separator for string: " + key);
                }
                compound.func_74782_a(key, value());
                separator('}');
            }
            return compound;
        }
        // A bracketed run of whole numbers, such as [1,2,3], becomes a list of int tags in this
        // stub, while the game reads it as an int array tag.
        if (peek() == '[') {
            pos++;
            NBTTagList list = new NBTTagList();
            while (!next(']')) {
                // Elements may carry their index, as "0:value".
                int start = pos;
                while (pos < json.length() && Character.isDigit(json.charAt(pos))) {
                    pos++;
                }
                if (pos == start || !next(':')) {
                    pos = start;
                }
                list.func_74742_a(value());
                separator(']');
            }
            return list;
        }
        if (peek() == '"') {
            return new NBTTagString(quoted());
        }
        return primitive(word(',').trim());
    }

    private static NBTBase primitive(String word) {
        try {
            if (word.matches("[-+]?[0-9]+[bB]")) {
                return new NBTBase.NBTPrimitive((byte) 1, Byte.parseByte(word.substring(0, word.length() - 1)));
            } else if (word.matches("[-+]?[0-9]+[sS]")) {
                return new NBTBase.NBTPrimitive((byte) 2, Short.parseShort(word.substring(0, word.length() - 1)));
            } else if (word.matches("[-+]?[0-9]+")) {
                return new NBTBase.NBTPrimitive((byte) 3, Integer.parseInt(word));
            } else if (word.matches("[-+]?[0-9]+[lL]")) {
                return new NBTBase.NBTPrimitive((byte) 4, Long.parseLong(word.substring(0, word.length() - 1)));
            } else if (word.matches("[-+]?[0-9]*\\.?[0-9]+[fF]")) {
                return new NBTBase.NBTPrimitive((byte) 5, Float.parseFloat(word.substring(0, word.length() - 1)));
            } else if (word.matches("[-+]?[0-9]*\\.?[0-9]+[dD]?")) {
                return new NBTBase.NBTPrimitive((byte) 6, Double.parseDouble(word.replaceAll("[dD]$", "")));
            } else if (word.equalsIgnoreCase("true") || word.equalsIgnoreCase("false")) {
                return new NBTBase.NBTPrimitive((byte) 1, (byte) (Boolean.parseBoolean(word) ? 1 : 0));
            }
        } catch (NumberFormatException e) {
            // Out of range for its type: kept as text, as the game does.
        }
        return new NBTTagString(word);
    }

    private String quoted() throws NBTException {
        StringBuilder text = new StringBuilder();
        for (pos++; pos < json.length(); pos++) {
            char c = json.charAt(pos);
            // Here a backslash escapes any following character and is dropped; the game's parser
            // only turns \" into a quote and keeps other backslashes.
            if (c == '\\' && pos + 1 < json.length()) {
                text.append(json.charAt(++pos));
            } else if (c == '"') {
                pos++;
                return text.toString();
            } else {
                text.append(c);
            }
        }
        throw new NBTException("Unbalanced quotation: " + json);
    }

    /**
     * The text up to the stop character or the end of the enclosing tag.
     */
    private String word(char stop) throws NBTException {
        int start = pos;
        while (pos < json.length() && json.charAt(pos) != stop && json.charAt(pos) != ',' && json.charAt(pos) != '}' && json.charAt(pos) != ']') {
            pos++;
        }
        if (pos >= json.length()) {
            throw new NBTException("Unbalanced brackets: " + json);
        }
        return json.substring(start, pos).trim();
    }

    private void separator(char close) throws NBTException {
        skipSpace();
        if (!next(',') && peek() != close) {
            throw new NBTException("Expected ',' or '" + close + "' at " + pos + ": " + json);
        }
    }

    private boolean next(char c) {
        skipSpace();
        if (pos < json.length() && json.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private char peek() throws NBTException {
        skipSpace();
        if (pos >= json.length()) {
            throw new NBTException("Unbalanced brackets: " + json);
        }
        return json.charAt(pos);
    }

    private void skipSpace() {
        while (pos < json.length() && Character.isWhitespace(json.charAt(pos))) {
            pos++;
        }
    }
}
