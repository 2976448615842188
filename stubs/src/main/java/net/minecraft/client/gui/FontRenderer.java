// Stand-in for the game's FontRenderer: every glyph is 6 pixels wide and a line 9 pixels high;
// formatting codes ("§" and one character) take no width. Nothing is drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {

    public static final int GLYPH_WIDTH = 6;

    public int field_78288_b = 9;

    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else {
                width += GLYPH_WIDTH;
            }
        }
        return width;
    }

    /**
     * Wraps the text to the width, breaking after the last space that fits (or inside a word
     * longer than the width) and at each newline.
     */
    public List<String> func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<String>();
        for (String paragraph : text.split("\n", -1)) {
            String rest = paragraph;
            while (func_78256_a(rest) > width) {
                int end = 1;
                while (end < rest.length() && func_78256_a(rest.substring(0, end + 1)) <= width) {
                    end++;
                }
                int space = rest.lastIndexOf(' ', end);
                if (space > 0) {
                    end = space;
                }
                lines.add(rest.substring(0, end));
                rest = rest.substring(end).replaceFirst("^ ", "");
            }
            lines.add(rest);
        }
        return lines;
    }

    /**
     * The longest start of the text that fits in the width; formatting codes are kept.
     */
    public String func_78269_a(String text, int width) {
        StringBuilder fitting = new StringBuilder();
        int used = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) {
                fitting.append(text, i, i + 2);
                i++;
            } else if (used + GLYPH_WIDTH > width) {
                break;
            } else {
                used += GLYPH_WIDTH;
                fitting.append(text.charAt(i));
            }
        }
        return fitting.toString();
    }
}
