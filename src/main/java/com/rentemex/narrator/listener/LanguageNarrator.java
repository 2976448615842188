/*
 * Speaks the element under the pointer on the language selection screen once the pointer has
 * stayed on it for a configured delay. On each post-draw event the handler tests the title, then
 * the warning line, then the language list, stopping at the first match and producing a text plus
 * an element key. The list is read by reflection through findField and findMethod, which search up
 * the class hierarchy, and the font renderer comes from findFontRenderer. The key, the hover start
 * time and the last spoken text persist between frames, so each element is spoken at most once per
 * visit.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiLanguage;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.resources.Language;
import net.minecraftforge.client.event.GuiScreenEvent;

public class LanguageNarrator {

    /**
     * Key of the element hovered on the previous frame, such as language_title or
     * language_entry_3; a change of key restarts the timer.
     */
    private String lastHoveredElement = null;
    private long hoverStartTime = -1;
    /**
     * Text already spoken for the current element. It blocks repeats while the pointer stays on
     * that element and is cleared on any element change.
     */
    private String lastNarratedHoverText = null;
    /**
     * Captured in milliseconds when the listener is constructed, so later config changes are not
     * seen by this instance.
     */
    int delay = NarratorConfig.languageNarratorHoverDelay;

    @SubscribeEvent
    public void onGuiScreenDisplayed(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (!NarratorConfig.enableLanguageListener || !KeybindHandler.isNarratorEnabled()) return;
        if (!(event.gui instanceof GuiLanguage)) {
            lastHoveredElement = null;
            hoverStartTime = -1;
            lastNarratedHoverText = null;
            return;
        }

        try {
            GuiLanguage guiLanguage = (GuiLanguage) event.gui;
            FontRenderer fontRenderer = findFontRenderer(guiLanguage);
            // Without a font renderer no widths can be measured, so the frame is skipped and the
            // hover state is left unchanged.
            if (fontRenderer == null) return;

            String narrationText = null;
            String currentHoveredElement = null;

            // --- Логика определения элемента под курсором ---

            // Заголовок
            String titleText = I18n.func_135052_a("options.language");
            int titleWidth = fontRenderer.func_78256_a(titleText);
            // For example, a screen width of 320 and a title width of 60 give titleX = (320 - 60)
            // / 2 - 1 = 129.
            int titleX = (guiLanguage.field_146294_l - titleWidth) / 2 - 1;
            int titleY = 15;
            if (isMouseOver(event.mouseX, event.mouseY, titleX, titleY, titleWidth, fontRenderer.field_78288_b)) {
                narrationText = titleText;
                currentHoveredElement = "language_title";
            }

            // Предупреждение
            if (narrationText == null) {
                String warningText = "(" + I18n.func_135052_a("options.languageWarning") + ")";
                int xCenter = guiLanguage.field_146294_l / 2 - 1;
                // The warning line is anchored to the bottom of the screen; a screen height of 240
                // places it at y 183.
                int yStart = guiLanguage.field_146295_m - 57;
                int textWidth = fontRenderer.func_78256_a(warningText);
                int xStart = xCenter - textWidth / 2;
                if (isMouseOver(event.mouseX, event.mouseY, xStart, yStart, textWidth, fontRenderer.field_78288_b)) {
                    narrationText = warningText;
                    currentHoveredElement = "language_warning";
                }
            }

            // Список языков (самая сложная часть)
            if (narrationText == null) {
                Field languageListField = findField(GuiLanguage.class, "field_146450_f", "field_146450_f");
                if (languageListField != null) {
                    Object languageList = languageListField.get(guiLanguage);

                    // If the list field holds null, getClass throws. The catch below logs the
                    // error and the frame is skipped.
                    Field topField = findField(languageList.getClass(), "field_148153_b", "top");
                    Field bottomField = findField(languageList.getClass(), "field_148154_c", "bottom");

                    if (topField != null && bottomField != null) {
                        int listTop = (int) topField.get(languageList);
                        int listBottom = (int) bottomField.get(languageList);

                        // Only pointer rows between the list's top and bottom edges can hit an
                        // entry.
                        if (event.mouseY >= listTop && event.mouseY <= listBottom) {
                            Method getSlotIndexMethod = findMethod(languageList.getClass());
                            if (getSlotIndexMethod != null) {
                                // The reflected method maps a point to a slot index, with the y
                                // shifted by 2 before the lookup. A negative result is treated as
                                // no entry.
                                int slotIndex = (int) getSlotIndexMethod.invoke(languageList, event.mouseX, event.mouseY + 2);

                                if (slotIndex >= 0) {
                                    Field languageMapField = findField(languageList.getClass(), "field_148177_m", "field_148177_m");
                                    Field languageCodeListField = findField(languageList.getClass(), "field_148176_l", "field_148176_l");

                                    if (languageMapField != null && languageCodeListField != null) {
                                        Map<String, Language> languageMap = (Map<String, Language>) languageMapField.get(languageList);
                                        List<String> languageCodeList = (List<String>) languageCodeListField.get(languageList);

                                        // The index is bounds-checked against the code list before
                                        // use, and a code missing from the map produces no
                                        // narration.
                                        if (slotIndex < languageCodeList.size()) {
                                            String languageCode = languageCodeList.get(slotIndex);
                                            Language language = languageMap.get(languageCode);
                                            if (language != null) {
                                                narrationText = language.toString();
                                                // The slot index is part of the key, so moving
                                                // between rows counts as a new element and restarts
                                                // the timer.
                                                currentHoveredElement = "language_entry_" + slotIndex;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // --- Общая логика запуска таймера ---
            if (currentHoveredElement != null) {
                if (!Objects.equals(currentHoveredElement, lastHoveredElement)) {
                    lastHoveredElement = currentHoveredElement;
                    hoverStartTime = System.currentTimeMillis();
                    lastNarratedHoverText = null;
                } else {
                    // Speaking waits until the delay has elapsed on the same element. The text is
                    // then recorded so that later frames on that element stay silent.
                    if (hoverStartTime != -1 && System.currentTimeMillis() - hoverStartTime >= delay) {
                        if (narrationText != null && !narrationText.equals(lastNarratedHoverText)) {
                            AudioPlayer.speakAsync(narrationText);
                            lastNarratedHoverText = narrationText;
                        }
                    }
                }
            } else {
                // The pointer is over nothing, so all state is cleared and re-entering any element
                // restarts its timer.
                lastHoveredElement = null;
                hoverStartTime = -1;
                lastNarratedHoverText = null;
            }

        } catch (Exception e) {
            NarratorConfig.logError("[Narrator] Failed to narrate language screen: " + e.getMessage());
            e.printStackTrace();
        }
    }

    // --- Вспомогательные методы для поиска полей/методов ---

    private Field findField(Class<?> clazz, String srgName, String deobfName) {
        Class<?> currentClass = clazz;
        while (currentClass != null) {
            try {
                Field field = currentClass.getDeclaredField(srgName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                try {
                    Field field = currentClass.getDeclaredField(deobfName);
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException ex) {
                    currentClass = currentClass.getSuperclass();
                }
            }
        }
        return null;
    }

    /**
     * Searches clazz and its superclasses for a declared method named func_148124_c that takes two
     * ints, and returns null if none has it.
     */
    private Method findMethod(Class<?> clazz) {
        Class<?> currentClass = clazz;
        while (currentClass != null) {
            try {
                Method method = currentClass.getDeclaredMethod("func_148124_c", int.class, int.class);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                currentClass = currentClass.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Reads the font renderer field declared on GuiScreen from the given screen. A missing field
     * or denied access gives null.
     */
    private FontRenderer findFontRenderer(GuiScreen instance) {
        try {
            Field field = findField(GuiScreen.class, "field_146289_q", "fontRendererObj");
            if (field == null) return null;
            return (FontRenderer) field.get(instance);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bounds are inclusive on both sides, so a box of width w covers w + 1 pixel columns.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
