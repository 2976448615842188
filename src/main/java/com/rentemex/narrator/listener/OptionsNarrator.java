/*
 * Speaks the text or option button under the mouse on several settings screens. After each screen
 * draw it works out where known labels and list rows sit and compares the mouse position with
 * those boxes, reading private screen state by reflection. Each frame it finds at most one hovered
 * string for the current screen type and passes it to narrateTextLogic. On GuiVideoSettings it
 * also searches the option rows for a hovered button and passes it to narrateButton. Text and
 * buttons keep separate state, and each is spoken through AudioPlayer.speakAsync once the same
 * target has stayed hovered for delay milliseconds.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenOptionsSounds;
import net.minecraft.client.gui.GuiSlot;
import net.minecraft.client.gui.GuiSnooper;
import net.minecraft.client.gui.GuiVideoSettings;
import net.minecraft.client.gui.ScreenChatOptions;
import net.minecraft.client.gui.stream.GuiStreamUnavailable;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.client.event.GuiScreenEvent;

public class OptionsNarrator {
    
    /**
     * Cleaned label of the button already spoken during the current hover; it stays null until
     * then, which is what limits narrateButton to one narration per hover.
     */
    private String lastNarratedButtonText = null;
    /**
     * Time in milliseconds when currentHoveredButton became hovered; -1 while no button is
     * hovered.
     */
    private long buttonHoverStartTime = -1L;
    /**
     * Compared by reference, so a different button object with the same label starts a new hover.
     */
    private GuiButton currentHoveredButton = null;
    
    /**
     * Hover text seen on the previous frame; a change restarts the timer in textHoverStartTime.
     */
    private String lastHoveredText = null;
    private long textHoverStartTime = -1L;
    /**
     * Text already spoken for the current hover, which blocks a repeat on every later frame.
     */
    private String lastNarratedText = null;
    
    /**
     * Hover delay in milliseconds, shared by text and buttons; the int is copied from the config
     * when the instance is created, so later config changes reach only new instances.
     */
    int delay = NarratorConfig.optionsNarratorHoverDelay;
    
    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        // Returning here leaves text and button state untouched, so a hover that was in progress
        // carries on from its old start time if narration is turned back on.
        if (!NarratorConfig.enableOptionsListener || !KeybindHandler.isNarratorEnabled()) return;
        if (event.gui == null) return;

        // Holds the single string found this frame; later checks either skip when it is set or
        // overwrite it.
        String hoveredText = null;

        if (event.gui instanceof GuiSnooper) {
            GuiSnooper gui = (GuiSnooper) event.gui;
            FontRenderer fontRenderer = findFontRenderer(gui);
            if (fontRenderer != null) {
                try {
                    // Each description line is tested against its own box, but a hit on any line
                    // yields the whole description, with every line passed through func_110646_a
                    // and joined with single spaces.
                    Field snooperDescLinesField = findField(GuiSnooper.class, "field_146607_r");
                    snooperDescLinesField.setAccessible(true);
                    String[] descLines = (String[]) snooperDescLinesField.get(gui);
                    String finalDesc = Arrays.stream(descLines).map(EnumChatFormatting::func_110646_a).collect(Collectors.joining(" "));
                    
                    // Line i starts at y 21 + i * field_78288_b, and x places the line's measure
                    // in the middle of a block of field_146294_l minus 30. Example: field_146294_l
                    // 400 gives totalWidth 370, and a line measuring 100 starts at 15 + 135 - 1 =
                    // 149.
                    int descY = 21;
                    final int totalWidth = gui.field_146294_l - 30;
                    for (int i = 0; i < descLines.length; i++) {
                        String line = descLines[i];
                        int lineY = descY + i * fontRenderer.field_78288_b;
                        int lineWidth = fontRenderer.func_78256_a(line);
                        int startX = (gui.field_146294_l - totalWidth) / 2 + (totalWidth - lineWidth) / 2 - 1;
                        if (isMouseOver(event.mouseX, event.mouseY, startX, lineY, lineWidth, fontRenderer.field_78288_b)) {
                            hoveredText = finalDesc;
                            break;
                        }
                    }

                    if (hoveredText == null) {
                        // The title row at y 7 is tried only when no description line matched.
                        if (isMouseOverTitle(event.gui, "options.snooper.title", 7, event.mouseX, event.mouseY)) {
                            hoveredText = I18n.func_135052_a("options.snooper.title");
                        }
                    }

                    if (hoveredText == null) {
                        // The key/value list is checked last; keys and values are read as parallel
                        // lists indexed by the same i.
                        Field snooperListField = findField(GuiSnooper.class, "field_146606_s");
                        snooperListField.setAccessible(true);
                        GuiSlot snooperList = (GuiSlot) snooperListField.get(gui);
                        
                        Field keysField = findField(GuiSnooper.class, "field_146604_g");
                        keysField.setAccessible(true);
                        Field valuesField = findField(GuiSnooper.class, "field_146609_h");
                        valuesField.setAccessible(true);
                        // The three-argument findField searches only GuiSlot itself, trying the
                        // readable name first and the SRG name second.
                        Field scrollDistanceField = findField(GuiSlot.class, "amountScrolled", "field_148169_q");
                        scrollDistanceField.setAccessible(true);
                        Field topField = findField(GuiSlot.class, "top", "field_148153_b");
                        Field bottomField = findField(GuiSlot.class, "bottom", "field_148154_c");

                        // Without top and bottom no row can be bounds-checked, so the list is
                        // skipped.
                        if (topField != null && bottomField != null) {
                            List<String> keys = (List<String>) keysField.get(gui);
                            List<String> values = (List<String>) valuesField.get(gui);
                            float scrollDistance = (float) scrollDistanceField.get(snooperList);
                            int top = (int) topField.get(snooperList);
                            int bottom = (int) bottomField.get(snooperList);
                            int slotHeight = fontRenderer.field_78288_b + 1;
                            int itemX = 9;

                            for (int i = 0; i < keys.size(); i++) {
                                String key = keys.get(i);
                                String value = values.get(i);
                                String combinedText = key + ": " + value;
                                // Row i sits at field_148153_b + 4 + i * slotHeight and is moved
                                // up by the scroll amount. Example: field_148153_b 32,
                                // field_78288_b 9 (so slotHeight 10), i 2 and scroll 5.0 give
                                // itemY 56 and renderY 51.
                                int itemY = snooperList.field_148153_b + 4 + i * slotHeight;
                                int renderY = (int) (itemY - scrollDistance);
                                // The hit box starts at x 9, is 220 plus the value's measure wide
                                // and one text row high.
                                int itemWidth = 220 + fontRenderer.func_78256_a(value);
                                int itemHeight = fontRenderer.field_78288_b;
                                
                                // Rows only partly inside top..bottom are ignored, so a row cut
                                // off at the list edge is never narrated.
                                if (renderY >= top && renderY + itemHeight <= bottom && isMouseOver(event.mouseX, event.mouseY, itemX, renderY, itemWidth, itemHeight)) {
                                    hoveredText = EnumChatFormatting.func_110646_a(combinedText);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any reflection or cast failure ends the GuiSnooper checks for this frame;
                    // hoveredText keeps whatever was set before the failure.
                    NarratorConfig.logError("[Narrator] Error accessing GuiSnooper fields: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        } else {
            // Titles are tested at fixed y positions per screen: 14 for GuiOptions and the sounds
            // screen, 4 for video settings.
            if (event.gui instanceof GuiOptions && isMouseOverTitle(event.gui, "options.title", 14, event.mouseX, event.mouseY)) {
                hoveredText = I18n.func_135052_a("options.title");
            }
            
            if (event.gui instanceof GuiScreenOptionsSounds && isMouseOverTitle(event.gui, "options.sounds.title", 14, event.mouseX, event.mouseY)) {
                hoveredText = I18n.func_135052_a("options.sounds.title");
            }
            
            if (event.gui instanceof GuiVideoSettings && isMouseOverTitle(event.gui, "options.videoTitle", 4, event.mouseX, event.mouseY)) {
                hoveredText = I18n.func_135052_a("options.videoTitle");
            }
            
            if (event.gui instanceof ScreenChatOptions) {
                try {
                    // The first title's y is field_146397_s plus 7; the second title at y 19 is
                    // tried only when the first did not match, including when the field lookup
                    // failed.
                    Field titleYField = findField(ScreenChatOptions.class, "field_146397_s");
                    if (titleYField != null) {
                        int titleY = (int)titleYField.get(event.gui) + 7;
                        if (isMouseOverTitle(event.gui, "options.multiplayer.title", titleY, event.mouseX, event.mouseY)) {
                            hoveredText = I18n.func_135052_a("options.multiplayer.title");
                        }
                    }
                } catch (Exception e) {
                    NarratorConfig.logError("[Narrator] Error accessing ScreenChatOptions fields: " + e.getMessage());
                    e.printStackTrace();
                }
                
                if (hoveredText == null && isMouseOverTitle(event.gui, "options.chat.title", 19, event.mouseX, event.mouseY)) {
                    hoveredText = I18n.func_135052_a("options.chat.title");
                }
            }

            if (event.gui instanceof GuiStreamUnavailable) {
                try {
                    GuiStreamUnavailable gui = (GuiStreamUnavailable) event.gui;
                    FontRenderer fontRenderer = findFontRenderer(gui);
                    if (fontRenderer != null) {
                        Field reasonListField = findField(GuiStreamUnavailable.class, "field_152323_r");

                        List<String> reasonList = null;
                        if (reasonListField != null) {
                            reasonList = (List<String>) reasonListField.get(gui);
                        }

                        if (reasonList != null) {
                            int textHeight = fontRenderer.field_78288_b;
                            // reasonTop is half of 0.85 * field_146295_m minus half the block
                            // height, but never less than 50. Example: field_146295_m 240, two
                            // reasons and field_78288_b 9 give 102 - 9 = 93, so the title row sits
                            // at 93 - 18 - 1 = 74.
                            int reasonTop = Math.max((int)(gui.field_146295_m * 0.85D / 2.0D - (float)(reasonList.size() * textHeight) / 2.0F), 50);
                            String titleText = I18n.func_135052_a("stream.unavailable.title");
                            int titleY = reasonTop - textHeight * 2 - 1;
                            int titleWidth = fontRenderer.func_78256_a(titleText);
                            int titleX = (gui.field_146294_l - titleWidth) / 2 - 1;
                            
                            // The title takes priority; as with the snooper text, a hit on any
                            // reason line returns all reasons joined with spaces.
                            if (isMouseOver(event.mouseX, event.mouseY, titleX, titleY, titleWidth, textHeight)) {
                                hoveredText = EnumChatFormatting.func_110646_a(titleText);
                            } else {
                                StringBuilder fullReasonText = new StringBuilder();
                                for(String text : reasonList) fullReasonText.append(text).append(" ");
                                String finalReason = EnumChatFormatting.func_110646_a(fullReasonText.toString().trim());
                                
                                for (int i = 0; i < reasonList.size(); i++) {
                                    String text = reasonList.get(i);
                                    int textWidth = fontRenderer.func_78256_a(text);
                                    int textX = (gui.field_146294_l - textWidth) / 2 - 1;
                                    // Row i starts at reasonTop + i * textHeight - 1, with x
                                    // worked out the same way as the title's.
                                    int textY = reasonTop + i * textHeight - 1;
                                    if (isMouseOver(event.mouseX, event.mouseY, textX, textY, textWidth, textHeight)) {
                                        hoveredText = finalReason;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    NarratorConfig.logError("[Narrator] Error accessing GuiStreamUnavailable fields: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        
        // Called every frame, including with null, so moving off all text clears the text timer at
        // once.
        narrateTextLogic(hoveredText);
        
        // Button narration runs only on GuiVideoSettings with enableButtonListener; any other
        // screen, or a failure, resets the button state so a later hover starts a fresh timer.
        if (event.gui instanceof GuiVideoSettings && NarratorConfig.enableButtonListener) {
            try {
                GuiVideoSettings guiScreen = (GuiVideoSettings) event.gui;
                GuiButton hoveredButton = null;

                Field optionsListField = findField(GuiVideoSettings.class, "optionsRowList", "field_146501_h");
                
                if (optionsListField != null) {
                    optionsListField.setAccessible(true);
                    GuiListExtended optionsRowList = (GuiListExtended) optionsListField.get(guiScreen);
                    
                    if (optionsRowList != null) {
                        // Each method is looked up by its SRG name first and its readable name
                        // second, only among methods declared on the exact class given.
                        Method getSizeMethod = findMethod(GuiSlot.class, new String[]{"func_148127_b", "getSize"});
                        Method getListEntryMethod = findMethod(GuiListExtended.class, new String[]{"func_148180_b", "getListEntry"}, int.class);

                        if (getSizeMethod != null && getListEntryMethod != null) {
                            getSizeMethod.setAccessible(true);
                            getListEntryMethod.setAccessible(true);

                            int size = (int) getSizeMethod.invoke(optionsRowList);
                            for (int i = 0; i < size; i++) {
                                GuiListExtended.IGuiListEntry entry = (GuiListExtended.IGuiListEntry) getListEntryMethod.invoke(optionsRowList, i);
                                // Buttons are found by scanning each row's own declared fields
                                // whose type is exactly GuiButton; fields typed as a subclass, or
                                // inherited from a parent class, are not seen.
                                for (Field field : entry.getClass().getDeclaredFields()) {
                                    if (field.getType().equals(GuiButton.class)) {
                                        field.setAccessible(true);
                                        GuiButton button = (GuiButton) field.get(entry);
                                        // Only buttons whose field_146124_l is true are
                                        // considered; the first one under the mouse ends both
                                        // loops.
                                        if (button != null && button.field_146124_l) {
                                            if (isMouseOver(button, event.mouseX, event.mouseY)) {
                                                hoveredButton = button;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (hoveredButton != null) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // Passing null when nothing is hovered clears the button state inside
                // narrateButton.
                narrateButton(hoveredButton);
            } catch (Exception e) {
                NarratorConfig.logError("[Narrator] Error accessing optionsRowList or its entries: " + e.getMessage());
                e.printStackTrace();
                resetButtonState();
            }
        } else {
            resetButtonState();
        }
    }

    /**
     * Title x is half of field_146294_l minus the text's measure, less one. Example:
     * field_146294_l 320 and a measure of 60 give 129. The box is one text row high from titleY,
     * and the method returns false when the font renderer can't be read.
     */
    private boolean isMouseOverTitle(GuiScreen screen, String titleKey, int titleY, int mouseX, int mouseY) {
        String titleText = I18n.func_135052_a(titleKey);
        FontRenderer fontRenderer = findFontRenderer(screen);
        if (fontRenderer == null) return false;
        int titleWidth = fontRenderer.func_78256_a(titleText);
        int titleX = (screen.field_146294_l - titleWidth) / 2 - 1;
        return isMouseOver(mouseX, mouseY, titleX, titleY, titleWidth, fontRenderer.field_78288_b);
    }

    /**
     * A new text needs at least two frames: the first records the start time, and later frames
     * compare the elapsed time with delay. Example with delay 500: text first seen at t 1000 is
     * spoken on the first frame at or after t 1500, then not again until the text changes or
     * becomes null.
     */
    private void narrateTextLogic(String currentHoveredText) {
        if (currentHoveredText != null) {
            if (!Objects.equals(currentHoveredText, lastHoveredText)) {
                lastHoveredText = currentHoveredText;
                textHoverStartTime = System.currentTimeMillis();
                lastNarratedText = null;
            } else if (System.currentTimeMillis() - textHoverStartTime >= delay) {
                if (!currentHoveredText.equals(lastNarratedText)) {
                    AudioPlayer.speakAsync(currentHoveredText);
                    lastNarratedText = currentHoveredText;
                }
            }
        } else {
            resetTextState();
        }
    }

    /**
     * Uses the same timing as narrateTextLogic, but the label is read by reflection only after the
     * delay has passed. It is spoken only while lastNarratedButtonText is null, so a label that
     * changes during the hover is not spoken again.
     */
    private void narrateButton(GuiButton hoveredButton) {
        if (hoveredButton != null) {
            if (hoveredButton != currentHoveredButton) {
                currentHoveredButton = hoveredButton;
                buttonHoverStartTime = System.currentTimeMillis();
                lastNarratedButtonText = null;
            } 
            else {
                if (System.currentTimeMillis() - buttonHoverStartTime >= delay) {
                    String buttonText = null;
                    try {
                        Field displayStringField = findField(GuiButton.class, "displayString", "field_146126_j");
                        if (displayStringField != null) {
                            displayStringField.setAccessible(true);
                            buttonText = (String) displayStringField.get(hoveredButton);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (buttonText != null) {
                        String cleanedText = EnumChatFormatting.func_110646_a(buttonText).trim();
                        // A label that is empty after cleaning is never spoken, and it is read
                        // again on every later frame of the hover.
                        if (!cleanedText.isEmpty() && lastNarratedButtonText == null) {
                            AudioPlayer.speakAsync(cleanedText);
                            lastNarratedButtonText = cleanedText;
                        }
                    }
                }
            }
        } else {
            resetButtonState();
        }
    }
    
    /**
     * -1 marks that no text timer is running.
     */
    private void resetTextState() {
        lastHoveredText = null;
        textHoverStartTime = -1L;
        lastNarratedText = null;
    }
    
    private void resetButtonState() {
        currentHoveredButton = null;
        buttonHoverStartTime = -1L;
        lastNarratedButtonText = null;
    }
    
    /**
     * Looks up the font renderer field declared on GuiScreen itself and returns null when the
     * lookup or access fails; callers then treat the frame as having nothing hovered.
     */
    private FontRenderer findFontRenderer(GuiScreen screen) {
        try {
            Field fontRendererField = findField(GuiScreen.class, "fontRendererObj", "field_146289_q");
            if (fontRendererField == null) return null;
            fontRendererField.setAccessible(true);
            return (FontRenderer) fontRendererField.get(screen);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Both edges are inclusive, so the box covers width + 1 pixels. Example: x 10 and width 5
     * accept mouseX 10 through 15.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Unlike the other overload, the far edges are exclusive: x 10 with field_146120_f 5 accepts
     * mouseX 10 through 14.
     */
    private boolean isMouseOver(GuiButton button, int mouseX, int mouseY) {
        return mouseX >= button.field_146128_h
            && mouseX <= button.field_146128_h + button.field_146120_f - 1
            && mouseY >= button.field_146129_i
            && mouseY <= button.field_146129_i + button.field_146121_g - 1;
    }

    /**
     * Checks only fields declared on clazz itself, not its superclasses, and does not make the
     * field accessible, so callers call setAccessible themselves.
     */
    private Field findField(Class<?> clazz, String deobfName, String srgName) {
        try {
            // Сначала пытаемся найти поле по его понятному, читаемому имени.
            return clazz.getDeclaredField(deobfName); 
        } catch (NoSuchFieldException e) {
            try {
                // Если не вышло, то используем SRG-имя.
                return clazz.getDeclaredField(srgName); 
            } catch (NoSuchFieldException ex) {
                // Если и это не помогло, то поле просто не найдено.
                return null; 
            }
        }
    }

    /**
     * Walks from clazz up through each superclass until one declares a field with this name, and
     * returns that field already made accessible; returns null if no class in the chain declares
     * it.
     */
    private Field findField(Class<?> clazz, String srgName) {
        Class<?> currentClass = clazz;
        while (currentClass != null) {
            try {
                Field field = currentClass.getDeclaredField(srgName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                currentClass = currentClass.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Tries each name in order and returns the first method declared on clazz with exactly these
     * parameter types; returns null when none match, and inherited methods are never found.
     */
    private Method findMethod(Class<?> clazz, String[] names, Class<?>... parameterTypes) {
        for (String name : names) {
            try {
                return clazz.getDeclaredMethod(name, parameterTypes);
            } catch (NoSuchMethodException e) {
                // метод не найден, пробуем следующий
            }
        }
        return null;
    }
}
