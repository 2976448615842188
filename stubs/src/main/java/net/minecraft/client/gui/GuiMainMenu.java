// Stand-in for the game's GuiMainMenu: the title screen with its splash text.
package net.minecraft.client.gui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GuiMainMenu extends GuiScreen {

    private static final Random field_73976_a = new Random();
    private String field_73975_c;

    /**
     * Picks the splash text at random from the non-blank lines of the game's
     * assets/minecraft/texts/splashes.txt; "missingno" when there are none.
     */
    public GuiMainMenu() {
        field_73975_c = "missingno";
        List<String> splashes = new ArrayList<String>();
        InputStream in = GuiMainMenu.class.getClassLoader().getResourceAsStream("assets/minecraft/texts/splashes.txt");
        if (in != null) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (!line.isEmpty()) {
                        splashes.add(line);
                    }
                }
            } catch (IOException e) {
                // The splash stays "missingno", as in the game.
            }
        }
        if (!splashes.isEmpty()) {
            field_73975_c = splashes.get(field_73976_a.nextInt(splashes.size()));
        }
    }
}
