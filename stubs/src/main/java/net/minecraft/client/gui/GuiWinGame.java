// Stand-in for the game's GuiWinGame: the end poem and credits screen.
package net.minecraft.client.gui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GuiWinGame extends GuiScreen {

    private static final String OBFUSCATED_MARK = "\u00a7f\u00a7k\u00a7a\u00a7b";

    private List field_146582_i;

    /**
     * Reads the poem (texts/end.txt) and then the credits (texts/credits.txt) from the game's
     * assets into the lines to scroll, wrapped to 274 pixels, a blank line after each text line
     * and eight between the poem and the credits. The poem's mark "§f§k§a§b" becomes a few
     * scrambled "X"s.
     */
    @Override
    public void func_73866_w_() {
        if (field_146582_i != null) {
            return;
        }
        field_146582_i = new ArrayList();
        try {
            Random random = new Random(8124371L);
            for (String line : read("end.txt")) {
                for (int at; (at = line.indexOf(OBFUSCATED_MARK)) >= 0; ) {
                    line = line.substring(0, at) + "\u00a7f\u00a7k" + "XXXXXXXX".substring(0, random.nextInt(4) + 3) + line.substring(at + OBFUSCATED_MARK.length());
                }
                field_146582_i.addAll(field_146289_q.func_78271_c(line, 274));
                field_146582_i.add("");
            }
            for (int i = 0; i < 8; i++) {
                field_146582_i.add("");
            }
            for (String line : read("credits.txt")) {
                field_146582_i.addAll(field_146289_q.func_78271_c(line.replaceAll("\t", "    "), 274));
                field_146582_i.add("");
            }
        } catch (IOException e) {
            System.out.println("Couldn't load credits: " + e);
        }
    }

    private static List<String> read(String name) throws IOException {
        List<String> lines = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(GuiWinGame.class.getResourceAsStream("/assets/minecraft/texts/" + name), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        return lines;
    }
}
