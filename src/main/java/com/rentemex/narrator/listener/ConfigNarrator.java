/*
 * Narrates Forge config screens while the mouse rests on one element. On each post-draw event,
 * onPostDrawScreen checks, in order, the three centred title lines, the screen's button list and
 * the entry-list row under the mouse, and keeps the first match. narrateElement then times how
 * long that element stays hovered. Once the hover outlasts the delay, it builds a text from the
 * element's kind and speaks it once through AudioPlayer. Nearly all screen data is read by
 * reflection through findFieldInHierarchy and findMethodInHierarchy, and read failures mostly
 * become null. The three instance fields carry hover state between frames and are cleared whenever
 * a non-config screen is drawn.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.client.config.GuiConfig;
import cpw.mods.fml.client.config.GuiConfigEntries;
import cpw.mods.fml.client.config.GuiEditArray;
import cpw.mods.fml.client.config.GuiSelectString;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraftforge.client.event.GuiScreenEvent;

public class ConfigNarrator {

    /**
     * Non-null once the current hover has been spoken. narrateElement speaks only while this is
     * null, so each hovered element is narrated once until the hover target changes.
     */
    private String lastNarratedText = null;
    /**
     * Time in milliseconds when currentHoveredElement started being hovered; -1 when nothing is
     * tracked.
     */
    private long hoverStartTime = -1;
    /**
     * Element found on the previous frame: a config_title_ key string, a GuiButton or a list entry
     * object. Each frame compares against it to decide whether to restart the hover timer.
     */
    private Object currentHoveredElement = null;

    /**
     * Button labels equal to these glyphs, once formatting is stripped, are narrated through the
     * undo and reset tooltip keys instead of the glyph itself.
     */
    private static final String UNDO_CHAR = "↶";
    private static final String COMET_CHAR = "☄";

    /**
     * Hover delay in milliseconds, read from NarratorConfig once when this listener is
     * constructed. Narration waits until the hover has lasted longer than this.
     */
    int delay = NarratorConfig.configNarratorHoverDelay;

    private final Minecraft mc = Minecraft.func_71410_x();

    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        // While either the config listener setting or the narrator toggle is off, this returns at
        // once and leaves hover state untouched.
        if (!NarratorConfig.enableConfigListener || !KeybindHandler.isNarratorEnabled()) return;

        boolean isConfigScreen = event.gui instanceof GuiConfig
                || event.gui instanceof GuiEditArray
                || event.gui instanceof GuiSelectString;

        // Any other screen resets hover state, so a later config screen starts timing afresh and
        // can narrate the same element again.
        if (!isConfigScreen) {
            currentHoveredElement = null;
            hoverStartTime = -1;
            lastNarratedText = null;
            return;
        }

        GuiScreen currentGui = event.gui;
        Object hoveredElement = null;
        int mouseX = event.mouseX;
        int mouseY = event.mouseY;

        try {
            String title1Text = null;
            String title2Text = null;
            String title3Text = null;
            
            // Each title field is looked up by name up the class hierarchy. A screen class lacking
            // one leaves that text null, and the matching title check is skipped.
            Field titleField = findFieldInHierarchy(currentGui.getClass(), "title");
            Field title2Field = findFieldInHierarchy(currentGui.getClass(), "titleLine2");
            Field title3Field = findFieldInHierarchy(currentGui.getClass(), "titleLine3");

            if (titleField != null) {
                titleField.setAccessible(true);
                title1Text = (String) titleField.get(currentGui);
            }
            if (title2Field != null) {
                title2Field.setAccessible(true);
                title2Text = (String) title2Field.get(currentGui);
            }
            if (title3Field != null) {
                title3Field.setAccessible(true);
                title3Text = (String) title3Field.get(currentGui);
            }
            
            // Width of the ellipsis suffix. It is reserved when a line is cut, so the shortened
            // text plus "..." stays within the screen width minus 6.
            final int elipsisWidth = mc.field_71466_p.func_78256_a("...");

            // Title lines are tested from the third upward, and each later test runs only while
            // nothing is found. Where the inclusive boxes touch, the lower line therefore wins.
            if (title3Text != null && !title3Text.isEmpty()) {
                String displayedTitle3 = title3Text;
                if (mc.field_71466_p.func_78256_a(displayedTitle3) > currentGui.field_146294_l - 6) {
                    // The hit box below is computed from this possibly shortened text, not from
                    // the full string.
                    displayedTitle3 = mc.field_71466_p.func_78269_a(displayedTitle3, currentGui.field_146294_l - 6 - elipsisWidth).trim() + "...";
                }
                int title3Width = mc.field_71466_p.func_78256_a(displayedTitle3);
                // Centres the box. For a screen width of 320 and a text width of 100: x = 160 - 50
                // - 1 = 109.
                int title3X = currentGui.field_146294_l / 2 - title3Width / 2 - 1;
                // Fixed offsets 7, 17 and 27 place the three title lines ten pixels apart.
                int title3Y = 27;
                if (isMouseOver(title3X, title3Y, title3Width, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
                    hoveredElement = "config_title_3";
                }
            }
            
            if (title2Text != null && !title2Text.isEmpty() && hoveredElement == null) {
                String displayedTitle2 = title2Text;
                if (mc.field_71466_p.func_78256_a(displayedTitle2) > currentGui.field_146294_l - 6) {
                    displayedTitle2 = mc.field_71466_p.func_78269_a(displayedTitle2, currentGui.field_146294_l - 6 - elipsisWidth).trim() + "...";
                }
                int title2Width = mc.field_71466_p.func_78256_a(displayedTitle2);
                int title2X = currentGui.field_146294_l / 2 - title2Width / 2 - 1;
                int title2Y = 17;
                if (isMouseOver(title2X, title2Y, title2Width, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
                    hoveredElement = "config_title_2";
                }
            }
            
            // The first title line is never shortened, so its hit box uses the full text width.
            if (title1Text != null && !title1Text.isEmpty() && hoveredElement == null) {
                int title1Width = mc.field_71466_p.func_78256_a(title1Text);
                int title1X = currentGui.field_146294_l / 2 - title1Width / 2 - 1;
                int title1Y = 7;
                if (isMouseOver(title1X, title1Y, title1Width, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
                    hoveredElement = "config_title_1";
                }
            }

            if (hoveredElement == null) {
                // Looked up on GuiScreen itself under either of two names; the first name found
                // wins.
                Field buttonListField = findFieldInHierarchy(GuiScreen.class, "buttonList", "field_146292_n");
                if (buttonListField != null) {
                    buttonListField.setAccessible(true);
                    @SuppressWarnings("unchecked")
                    List<GuiButton> buttonList = (List<GuiButton>) buttonListField.get(currentGui);
                    if (buttonList != null) {
                        // The first button whose inclusive bounds contain the mouse is taken, and
                        // any later overlapping button is ignored.
                        for (GuiButton button : buttonList) {
                            if (isMouseOver(button, mouseX, mouseY)) {
                                hoveredElement = button;
                                break;
                            }
                        }
                    }
                }
            }

            if (hoveredElement == null) {
                // Either field name is accepted, so one path serves every supported screen whose
                // list uses one of them.
                Field listField = findFieldInHierarchy(currentGui.getClass(), "entryList", "entriesList");
                if (listField != null) {
                    listField.setAccessible(true);
                    Object entryList = listField.get(currentGui);
                    if (entryList != null) {
                        // Slot index under the mouse, negative when none
                        Method getIndexMethod = findMethodInHierarchy(entryList.getClass(), "func_148124_c", int.class, int.class);
                        if (getIndexMethod != null) {
                            getIndexMethod.setAccessible(true);
                            // A negative index means no row is under the mouse. An index past the
                            // end of listEntries is also ignored below.
                            int slotIndex = (Integer) getIndexMethod.invoke(entryList, mouseX, mouseY);
                            if (slotIndex >= 0) {
                                Field entriesField = findFieldInHierarchy(entryList.getClass(), "listEntries");
                                if (entriesField != null) {
                                    entriesField.setAccessible(true);
                                    List<?> entries = (List<?>) entriesField.get(entryList);
                                    if (slotIndex < entries.size()) {
                                        hoveredElement = entries.get(slotIndex);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A reflection failure stops the search. narrateElement still runs with whatever was
            // found before the failure.
            NarratorConfig.logError("[Narrator] Failed to access config elements: " + e.getMessage());
            e.printStackTrace();
        }

        // Runs on every config-screen frame, even when nothing is hovered, so a null result clears
        // the tracked element and its timer.
        narrateElement(hoveredElement, mouseX, mouseY);
    }

    /**
     * Walks from clazz up through each superclass, trying every name in order on each class, and
     * returns the first declared field found, or null. Because getDeclaredField is used per class,
     * private fields of superclasses are reachable. A match on a lower class wins over any name on
     * a parent: with names "buttonList" and "field_146292_n", only the second on the subclass and
     * the first on its parent, the subclass's field is returned.
     */
    private Field findFieldInHierarchy(Class<?> clazz, String... possibleFieldNames) {
        while (clazz != null) {
            for (String fieldName : possibleFieldNames) {
                try {
                    return clazz.getDeclaredField(fieldName);
                } catch (NoSuchFieldException e) {

                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * Same upward walk for a method with exactly these parameter types. The first class that
     * declares it supplies the Method; otherwise null.
     */
    private Method findMethodInHierarchy(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        while (clazz != null) {
            try {
                return clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Restarts the timer whenever the hovered element differs from last frame's by Objects.equals,
     * then stays silent until more than delay milliseconds have passed. The text is then chosen by
     * element kind: buttons, IConfigEntry rows, edit-array and select-string entries matched by
     * class name, and title keys. lastNarratedText ensures speakAsync fires only once per hover.
     */
    private void narrateElement(Object hoveredElement, int mouseX, int mouseY) {

        if (!Objects.equals(hoveredElement, currentHoveredElement)) {
            currentHoveredElement = hoveredElement;
            hoverStartTime = System.currentTimeMillis();
            lastNarratedText = null;
        }

        // With delay 500 and a hover that started at t=1000, every frame up to t=1500 returns
        // here. The first frame after 1500 narrates.
        if (hoveredElement == null || System.currentTimeMillis() - hoverStartTime <= delay) {
            return;
        }

        String narrationText = null;

        final GuiScreen guiScreen = Minecraft.func_71410_x().field_71462_r;

        if (hoveredElement instanceof GuiButton) {
            narrationText = getNarrationForButton((GuiButton) hoveredElement);
        } else if (hoveredElement instanceof GuiConfigEntries.IConfigEntry) {
            narrationText = getNarrationForConfigEntry(
                    (GuiConfigEntries.IConfigEntry) hoveredElement, mouseX, mouseY);
        } else {
            String entryClassName = hoveredElement.getClass().getName();
            // Matched by nested class name. These checks run only after the GuiButton and
            // IConfigEntry tests have failed.
            if (entryClassName.contains("GuiEditArrayEntries$")) {
                narrationText = getNarrationForArrayEntry(hoveredElement, mouseX, mouseY);
            } else if (entryClassName.contains("GuiSelectStringEntries$")) {
                narrationText = getNarrationForSelectStringEntry(hoveredElement);
            }
        }

        if (narrationText == null && hoveredElement instanceof String && ((String) hoveredElement).startsWith("config_title_")) {
            
            // getTitleText treats an empty string as missing, matching the hover test that skips
            // empty titles.
            final boolean title3Exists = getTitleText(guiScreen, "titleLine3") != null;
            final boolean title2Exists = getTitleText(guiScreen, "titleLine2") != null;
            
            String lastTitleElement = "config_title_1";
            if (title3Exists) {
                lastTitleElement = "config_title_3";
            } else if (title2Exists) {
                lastTitleElement = "config_title_2";
            }

            String titleFieldName = null;
            String currentTitleText = null;

            if ("config_title_3".equals(hoveredElement)) {
                titleFieldName = "titleLine3";
                if (lastTitleElement.equals("config_title_3")) {
                    String tooltip = getTooltip(guiScreen);
                    if (tooltip != null && !tooltip.isEmpty()) {
                        narrationText = tooltip;
                    }
                }
                currentTitleText = getTitleText(guiScreen, titleFieldName);
            } else if ("config_title_2".equals(hoveredElement)) {
                titleFieldName = "titleLine2";
                if (lastTitleElement.equals("config_title_2")) {
                    String tooltip = getTooltip(guiScreen);
                    if (tooltip != null && !tooltip.isEmpty()) {
                        narrationText = tooltip;
                    }
                }
                currentTitleText = getTitleText(guiScreen, titleFieldName);
            } else if ("config_title_1".equals(hoveredElement)) {
                titleFieldName = "title";
                if (lastTitleElement.equals("config_title_1")) {
                    String tooltip = getTooltip(guiScreen);
                    if (tooltip != null && !tooltip.isEmpty()) {
                        narrationText = tooltip;
                    }
                }
                currentTitleText = getTitleText(guiScreen, titleFieldName);
            }

            if (narrationText == null && currentTitleText != null) {
                narrationText = currentTitleText;
            }
        }

        // Formatting codes are stripped before speaking. The stripped text is stored so later
        // frames of the same hover stay silent.
        if (narrationText != null && !narrationText.trim().isEmpty()) {
            String cleanedText = EnumChatFormatting.func_110646_a(narrationText);
            if(lastNarratedText == null) {
                AudioPlayer.speakAsync(cleanedText);
                lastNarratedText = cleanedText;
            }
        }
    }

    /**
     * Reads one title field from the screen. Returns null for a null screen, a missing field,
     * empty text or any reflection error.
     */
    private String getTitleText(GuiScreen guiScreen, String fieldName) {
        if (guiScreen == null) return null;
        
        try {
            Field titleField = findFieldInHierarchy(guiScreen.getClass(), fieldName);
            if (titleField == null) return null;
            
            titleField.setAccessible(true);
            String text = (String) titleField.get(guiScreen);
            return (text != null && !text.isEmpty()) ? text : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Joins every element of the screen's toolTip list with single spaces. Returns null when the
     * field is absent, not a List or unreadable. An empty list yields an empty string, which
     * callers treat as no tooltip.
     */
    private String getTooltip(GuiScreen guiScreen) {
        try {
            Field tooltipField = findFieldInHierarchy(guiScreen.getClass(), "toolTip");
            if (tooltipField == null) return null;
            
            tooltipField.setAccessible(true);
            Object tooltipObj = tooltipField.get(guiScreen);
            
            if (!(tooltipObj instanceof List)) return null;
            
            List<?> lines = (List<?>) tooltipObj;
            StringBuilder sb = new StringBuilder();
            for (Object line : lines) {
                sb.append(line.toString()).append(" ");
            }
            
            return sb.toString().trim();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The entry's value field holds an object whose getValue method is invoked. The result is
     * narrated only when it is a String; anything else, or any error, gives null.
     */
    private String getNarrationForSelectStringEntry(Object entry) {
        try {
            Field valueEntryField = findFieldInHierarchy(entry.getClass(), "value");

            if (valueEntryField == null) return null;

            valueEntryField.setAccessible(true);
            Object mapEntry = valueEntryField.get(entry);
            // Only declared methods are searched, starting at the held object's own class.
            Method getValue = findMethodInHierarchy(mapEntry.getClass(), "getValue");

            if (getValue == null) return null;

            getValue.setAccessible(true);
            Object result = getValue.invoke(mapEntry);

            if (!(result instanceof String)) return null;

            return (String) result;
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Priority order: a hovered "+" or "x" button maps to the add-above or remove tooltip key.
     * Next, a hovered text field with text gives that text. Next comes the value or entryValue
     * field, stripped of formatting. Finally a NewEntry row reads the add key, and anything else
     * gives null.
     */
    private String getNarrationForArrayEntry(Object entry, int mouseX, int mouseY) {
        List<GuiButton> buttons = findButtonsInEntry(entry);
        for (GuiButton button : buttons) {
            if (isMouseOver(button, mouseX, mouseY)) {
                // On edit-array and select-string screens, getNarrationForButton skips its tooltip
                // expansion and returns the trimmed, stripped label, so "+" and "x" compare
                // directly.
                if("+".equals(getNarrationForButton(button))) {
                    return StatCollector.func_74838_a("fml.configgui.tooltip.addNewEntryAbove");
                } else if("x".equals(getNarrationForButton(button))) {
                    return StatCollector.func_74838_a("fml.configgui.tooltip.removeEntry");
                }
            }
        }

        GuiTextField textField = findTextFieldInEntry(entry);
        if (textField != null && isMouseOver(textField, mouseX, mouseY)) {
            String value = textField.func_146179_b();
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }

        Field valueField = findFieldInHierarchy(entry.getClass(), "value", "entryValue");
        if (valueField != null) {
            try {
                valueField.setAccessible(true);
                Object value = valueField.get(entry);
                if (value != null) {
                    String narration = value.toString();
                    // Longer values are cut to 50 characters plus "...": a 60-character value
                    // becomes its first 50 characters followed by the ellipsis.
                    if (narration.length() > 50) {
                        narration = narration.substring(0, 50) + "...";
                    }
                    return EnumChatFormatting.func_110646_a(narration);
                }
            } catch (Exception e) {

            }
        }

        // The simple class name must equal NewEntry exactly.
        return entry.getClass().getSimpleName().equals("NewEntry") ? StatCollector.func_74838_a("fml.configgui.tooltip.add") : null;
    }

    /**
     * Checks in order: undo or reset glyph buttons, any other hovered button, a hovered text field
     * with text, the entry's tooltip, and finally the StatCollector lookup of its name.
     */
    private String getNarrationForConfigEntry(GuiConfigEntries.IConfigEntry entry, int mouseX, int mouseY) {

        List<GuiButton> buttons = findButtonsInEntry(entry);
        for (GuiButton button : buttons) {
            if (isMouseOver(button, mouseX, mouseY)) {
                String buttonText = getButtonText(button);
                if (buttonText != null) {
                    String cleanedText = EnumChatFormatting.func_110646_a(buttonText);

                    // The label is compared after stripping formatting, so coloured glyphs still
                    // match.
                    if (cleanedText.equals(UNDO_CHAR)) {
                        return StatCollector.func_74838_a("fml.configgui.tooltip.undoChanges");
                    } else if (cleanedText.equals(COMET_CHAR)) {
                        return StatCollector.func_74838_a("fml.configgui.tooltip.resetToDefault");
                    }
                }
            }
        }

        for (GuiButton button : buttons) {
            if (isMouseOver(button, mouseX, mouseY)) {
                // When getLabelWidth reports 0, the entry's tooltip is tried before the button's
                // own label.
                if(entry.getLabelWidth() == 0) {
                    String tooltip = getNarrationFromTooltip(entry);
                    if (tooltip != null && !tooltip.isEmpty()) {
                        return tooltip;
                    }
                }

                return getNarrationForButton(button);
            }
        }

        GuiTextField textField = findTextFieldInEntry(entry);
        if (textField != null && isMouseOver(textField, mouseX, mouseY)) {
            String value = textField.func_146179_b();
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }

        // Reached when no button and no non-empty text field is under the mouse.
        String tooltip = getNarrationFromTooltip(entry);
        if (tooltip != null && !tooltip.isEmpty()) {
            return tooltip;
        } else {
            return getNarrationFromName(entry);
        }
    }

    /**
     * The field is looked up on GuiButton itself under either name and read from the given button.
     * Any failure gives null.
     */
    private String getButtonText(GuiButton button) {
        try {
            Field displayStringField = findFieldInHierarchy(GuiButton.class, "displayString", "field_146126_j");
            if (displayStringField == null) return null;

            displayStringField.setAccessible(true);
            return (String) displayStringField.get(button);
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Returns null for a null or empty label. Outside edit-array and select-string screens, a
     * label equal to the StatCollector text for undo, reset or apply-globally gets its longer
     * tooltip appended after ". ". Otherwise the trimmed label is returned without formatting.
     */
    private String getNarrationForButton(GuiButton button) {
        String buttonText = getButtonText(button);
        if (buttonText == null || buttonText.isEmpty()) return null;

        String trimmedText = buttonText.trim();

        if (mc.field_71462_r instanceof GuiSelectString || mc.field_71462_r instanceof GuiEditArray);
        else if (trimmedText.equals(StatCollector.func_74838_a("fml.configgui.tooltip.undoChanges"))) {
            return StatCollector.func_74838_a("fml.configgui.tooltip.undoChanges") + ". " + StatCollector.func_74838_a("fml.configgui.tooltip.undoAll");
        } else if (trimmedText.equals(StatCollector.func_74838_a("fml.configgui.tooltip.resetToDefault"))) {
            return StatCollector.func_74838_a("fml.configgui.tooltip.resetToDefault") + ". " + StatCollector.func_74838_a("fml.configgui.tooltip.resetAll");
        } else if (trimmedText.equals(StatCollector.func_74838_a("fml.configgui.applyGlobally"))) {
            return StatCollector.func_74838_a("fml.configgui.applyGlobally") + ". " + StatCollector.func_74838_a("fml.configgui.tooltip.applyGlobally");
        }

        return EnumChatFormatting.func_110646_a(trimmedText);
    }

    /**
     * Collects every non-null GuiButton-typed field value of the entry, subclass fields first and
     * then each superclass in turn. Fields that fail to read are skipped. An entry with no buttons
     * yields an empty list, never null.
     */
    private List<GuiButton> findButtonsInEntry(Object entry) {
        List<GuiButton> buttons = new ArrayList<>();
        Class<?> clazz = entry.getClass();
        while (clazz != null) {
            for (Field field : clazz.getDeclaredFields()) {
                if (GuiButton.class.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        Object fieldValue = field.get(entry);
                        if (fieldValue instanceof GuiButton) {
                            buttons.add((GuiButton) fieldValue);
                        }
                    } catch (Exception e) {

                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return buttons;
    }

    /**
     * Joins the entry's toolTip lines with spaces. Returns null when the field is missing, null,
     * empty or unreadable.
     */
    private String getNarrationFromTooltip(GuiConfigEntries.IConfigEntry entry) {
        Field tooltipField = findFieldInHierarchy(entry.getClass(), "toolTip");
        if (tooltipField != null) {
            try {
                tooltipField.setAccessible(true);
                @SuppressWarnings("unchecked")
                List<String> tooltipLines = (List<String>) tooltipField.get(entry);
                if (tooltipLines == null || tooltipLines.isEmpty())
                    return null;

                StringBuilder tooltipBuilder = new StringBuilder();
                for (String line : tooltipLines) {
                    tooltipBuilder.append(line).append(" ");
                }

                return tooltipBuilder.toString().trim();
            } catch (Exception e) {

            }
        }

        return null;
    }

    /**
     * Passes the entry's name field through StatCollector. A missing, null or empty name, or any
     * error, gives null.
     */
    private String getNarrationFromName(GuiConfigEntries.IConfigEntry entry) {
        try {
            Field nameField = findFieldInHierarchy(entry.getClass(), "name");
            if (nameField == null) return null;

            nameField.setAccessible(true);
            String name = (String) nameField.get(entry);
            if (name == null || name.isEmpty()) return null;

            return StatCollector.func_74838_a(name);
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Returns the first non-null GuiTextField-typed field found while walking up from the entry's
     * class, or null when there is none.
     */
    private GuiTextField findTextFieldInEntry(Object entry) {
        Class<?> clazz = entry.getClass();
        while (clazz != null) {
            for (Field field : clazz.getDeclaredFields()) {
                if (GuiTextField.class.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        Object fieldValue = field.get(entry);
                        if (fieldValue instanceof GuiTextField) {
                            return (GuiTextField) fieldValue;
                        }
                    } catch (Exception e) {

                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * Inclusive on both ends of each axis, so the box spans one pixel more than the stored extent:
     * an origin of 10 with an extent of 200 accepts 10 through 210.
     */
    private boolean isMouseOver(GuiButton button, int mouseX, int mouseY) {
        return mouseX >= button.field_146128_h
                && mouseX <= button.field_146128_h + button.field_146120_f
                && mouseY >= button.field_146129_i
                && mouseY <= button.field_146129_i + button.field_146121_g;
    }

    /**
     * Same inclusive test against the text field's stored origin and extents.
     */
    private boolean isMouseOver(GuiTextField textField, int mouseX, int mouseY) {
        return mouseX >= textField.field_146209_f
                && mouseX <= textField.field_146209_f + textField.field_146218_h
                && mouseY >= textField.field_146210_g
                && mouseY <= textField.field_146210_g + textField.field_146219_i;
    }

    /**
     * Inclusive rectangle test used for the title lines: with x=109 and width 100, mouseX from 109
     * through 209 matches.
     */
    private boolean isMouseOver(int x, int y, int width, int height, int mouseX, int mouseY) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
