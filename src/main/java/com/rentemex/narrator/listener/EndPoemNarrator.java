/*
 * When the end-credits screen is initialised, this listener reads the screen's stored poem lines
 * by reflection. It strips formatting codes and markers from each line, joins the lines into one
 * string and speaks it. A flag stops repeats while that screen is initialised again and is cleared
 * when another screen initialises, so the next visit is spoken again.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiWinGame;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.client.event.GuiScreenEvent;

public class EndPoemNarrator {

    /**
     * Reset only by an init event for another screen that arrives while narration is enabled.
     */
    private boolean hasNarratedPoem = false;

    @SubscribeEvent
    public void onInitGuiPost(GuiScreenEvent.InitGuiEvent.Post event) {
        if (!NarratorConfig.enableEndPoemListener || !KeybindHandler.isNarratorEnabled()) {
            return;
        }

        // Init can fire more than once for the same screen, so the flag keeps the poem from being
        // spoken again.
        if (event.gui instanceof GuiWinGame && !hasNarratedPoem) {
            narrateEndPoem((GuiWinGame) event.gui);
            hasNarratedPoem = true;
        } else if (!(event.gui instanceof GuiWinGame)) {
            hasNarratedPoem = false;
        }
    }

    private void narrateEndPoem(GuiWinGame gui) {
        try {
            // Looked up on every call; a null result means nothing is spoken and nothing is
            // logged.
            Field poemLinesField = findField();
            if (poemLinesField != null) {
                poemLinesField.setAccessible(true);
                @SuppressWarnings("unchecked")
                List<String> poemLines = (List<String>) poemLinesField.get(gui);

                if (poemLines != null && !poemLines.isEmpty()) {
                    // Utilizamos una lambda y un stream para convertir y unir las líneas en un solo paso.
                    String combinedText = poemLines.stream()
                            .map(line -> {
                                // Realizamos las modificaciones en la propia línea.
                                String cleanedLine = EnumChatFormatting.func_110646_a(line);
                                // Removes these markers anywhere in the line, not only at its
                                // start.
                                cleanedLine = cleanedLine.replace("[C]", "");
                                cleanedLine = cleanedLine.replace("=", "");
                                // Las secuencias de X se sustituyen por un sonido pronunciable.
                                cleanedLine = cleanedLine.replaceAll("X{2,}", "nnnmmmnnn");
                                // Lines that end up empty still add a separator; e.g. "A", "" and
                                // "B" join to "A  B".
                                return cleanedLine.trim();
                            })
                            .collect(Collectors.joining(" "));

                    // Reproducimos el texto resultante.
                    if (!combinedText.isEmpty()) {
                        // The title and spaces are placed before the poem text.
                        AudioPlayer.speakAsync("Minecraft.    " + combinedText);
                    }
                }
            }
        } catch (Exception e) {
            NarratorConfig.logError("[Narrator] Failed to narrate End Poem: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Walks up from GuiWinGame through its superclasses and returns the first declared field with
     * this name, or null once the hierarchy runs out.
     */
    private Field findField() {
        Class<?> currentClass = GuiWinGame.class;
        while (currentClass != null) {
            try {
                return currentClass.getDeclaredField("field_146582_i");
            } catch (NoSuchFieldException e) {
                currentClass = currentClass.getSuperclass();
            }
        }
        return null;
    }
}
