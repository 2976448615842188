/*
 * Narrates the text under the mouse on the multiplayer server list, the direct-connect screen and
 * the add-server screen, driven by a Forge post-draw event that fires after each screen draw. On
 * each call, onPostDrawScreen turns the LWJGL mouse position into GUI coordinates, checks fixed
 * label rectangles first, then reads private fields and methods of the screens through findField
 * and findMethod, and settles on at most one piece of text. A hover timer then requires the same
 * target for delay milliseconds before passing the text to AudioPlayer.speakAsync. Hover state is
 * kept in instance fields between frames and is cleared when the event reports a different screen
 * object.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenAddServer;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ServerListEntryLanDetected;
import net.minecraft.client.gui.ServerListEntryLanScan;
import net.minecraft.client.gui.ServerListEntryNormal;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.network.LanServerDetector;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraftforge.client.event.GuiScreenEvent;

import org.lwjgl.input.Mouse;

/**
 * This class handles narration for the Multiplayer menu screen, including
 * server lists and the Direct Connect screen.
 */
public class MultiplayerNarrator {

    /**
     * Content key of the current multiplayer-list target; for tooltips and server entries it is
     * the narration text itself, so a change in that text restarts the timer.
     */
    private String lastHoveredElement = null;
    /**
     * Time the current multiplayer-list target was first seen, or -1 once it has been spoken, so
     * each target is spoken at most once while it stays hovered.
     */
    private long lastHoverTime = -1;
    /**
     * Last text spoken on the direct-connect and add-server screens; it is reset to null whenever
     * the hovered element changes or nothing is hovered.
     */
    private String lastNarratedTextField = null;
    /**
     * Start of the hover on the direct-connect and add-server screens, or -1 after the timer has
     * fired; both screens share this field with the two fields around it.
     */
    private long textFieldHoverStartTime = -1;
    /**
     * Compared by reference with !=, not equals; a string literal ID is the same object on every
     * frame, so the timer keeps running while that element stays hovered.
     */
    private Object currentHoveredTextFieldElement = null; // String ID of the hovered element
    /**
     * Read from NarratorConfig once, when the instance is created, so later config changes do not
     * reach an existing listener.
     */
    int delay = NarratorConfig.multiplayerNarratorHoverDelay; // ms
    private GuiScreen lastGui = null;

    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        // Returns before any state is touched, so while narration is off the hover fields keep
        // their old values until the screen object changes.
        if (!NarratorConfig.enableMultiplayerListener || !KeybindHandler.isNarratorEnabled()) return;

        GuiScreen currentGui = event.gui;

        // A new screen object clears both timers, so a hover that began on the previous screen
        // cannot fire on this one.
        if (currentGui != lastGui) {
            lastHoveredElement = null;
            lastHoverTime = -1;
            lastNarratedTextField = null;
            textFieldHoverStartTime = -1;
            currentHoveredTextFieldElement = null;
            lastGui = currentGui;
        }

        // Scales the raw X by field_146294_l over field_71443_c using integer division; for
        // example 800 * 427 / 854 gives 400.
        int mouseX = Mouse.getX() * currentGui.field_146294_l / currentGui.field_146297_k.field_71443_c;
        // Flips Y, because Mouse.getY() counts upward from the bottom; with field_146295_m 240,
        // field_71440_d 480 and a raw Y of 0, the result is 240 - 0 - 1 = 239.
        int mouseY = currentGui.field_146295_m - Mouse.getY() * currentGui.field_146295_m / currentGui.field_146297_k.field_71440_d - 1;

        // All Multiplayer-related logic in one place
        if (currentGui instanceof GuiMultiplayer) {
            GuiMultiplayer gui = (GuiMultiplayer) currentGui;
            long currentTime = System.currentTimeMillis();
            String narrationText = null;
            Object hoveredElement = null;

            // Narrate the Title
            String titleText = StatCollector.func_74838_a("multiplayer.title");
            int titleWidth = gui.field_146297_k.field_71466_p.func_78256_a(titleText);
            // Centres the title; with field_146294_l 427 and a text width of 100 this gives 213 -
            // 50 - 1 = 162.
            int titleX = gui.field_146294_l / 2 - titleWidth / 2 - 1;
            int titleY = 19;
            if (isMouseOver(titleX, titleY, titleWidth, gui.field_146297_k.field_71466_p.field_78288_b, mouseX, mouseY)) {
                narrationText = titleText;
                hoveredElement = "multiplayerTitle";
            }

            // Narrate the Server List or Tooltip
            if (hoveredElement == null) {
                // Attempt to get hovered element from the tooltip
                try {
                    // The same name is passed twice, so findField looks for only one name in each
                    // class it checks; if the name is not found, this step is skipped.
                    Field tooltipField = findField(GuiMultiplayer.class, "field_146812_y", "field_146812_y");
                    if (tooltipField != null) {
                        tooltipField.setAccessible(true);
                        String tooltipText = (String) tooltipField.get(gui);
                        if (tooltipText != null && !tooltipText.isEmpty()) {
                            // The tooltip lines are joined with commas, so "a\nb" becomes "a, b"
                            // before func_110646_a is applied to the result.
                            List<String> tooltipLines = Lists.newArrayList(Splitter.on("\n").split(tooltipText));
                            narrationText = EnumChatFormatting.func_110646_a(String.join(", ", tooltipLines));
                            // Using the text as the key makes a different tooltip count as a new
                            // hover, which restarts the timer.
                            hoveredElement = narrationText;
                        }
                    }
                } catch (Exception e) {
                    NarratorConfig.logError("[Narrator] Failed to get hovered element info from tooltip field: " + e.getMessage());
                    e.printStackTrace();
                }
            }

            // If no tooltip was found, try to get text from the server list
            if (hoveredElement == null) {
                // Any failure in this chain, such as a null list or a failed cast, ends up in the
                // catch at the bottom; it is logged and this frame narrates nothing.
                try {
                    Field selectionListField = findField(GuiMultiplayer.class, "field_146803_h", "serverListSelector");
                    if (selectionListField != null) {
                        selectionListField.setAccessible(true);
                        Object serverSelectionList = selectionListField.get(gui);
                        // Get the list's bounds and scroll state
                        Field topField = findField(serverSelectionList.getClass(), "field_148153_b", "top");
                        Field bottomField = findField(serverSelectionList.getClass(), "field_148154_c", "bottom");
                        Field leftField = findField(serverSelectionList.getClass(), "field_148152_e", "left");
                        Field rightField = findField(serverSelectionList.getClass(), "field_148151_d", "right");
                        Field slotHeightField = findField(serverSelectionList.getClass(), "field_148149_f", "slotHeight");
                        Field amountScrolledField = findField(serverSelectionList.getClass(), "field_148169_q", "amountScrolled");

                        // Each bound falls back to a fixed value when its field cannot be found,
                        // so the hit test still runs; the fallback bottom is field_146295_m minus
                        // 64.
                        int top = topField != null ? ((Number) topField.get(serverSelectionList)).intValue() : 32;
                        int bottom = bottomField != null ? ((Number) bottomField.get(serverSelectionList)).intValue() : gui.field_146295_m - 64;
                        int left = leftField != null ? ((Number) leftField.get(serverSelectionList)).intValue() : 0;
                        int right = rightField != null ? ((Number) rightField.get(serverSelectionList)).intValue() : gui.field_146294_l;
                        int slotHeight = slotHeightField != null ? ((Number) slotHeightField.get(serverSelectionList)).intValue() : 36;
                        float amountScrolled = 0;
                        // The scroll value is read only when it is a Number; otherwise it stays 0,
                        // which treats the list as unscrolled.
                        if (amountScrolledField != null) {
                            Object scrollValue = amountScrolledField.get(serverSelectionList);
                            if (scrollValue instanceof Number) amountScrolled = ((Number) scrollValue).floatValue();
                        }

                        // The edges are inclusive, and the slot lookup runs only when the mouse is
                        // inside the list rectangle.
                        if (mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom) {
                            Method getSlotIndexMethod = findMethod(serverSelectionList.getClass(), "func_148124_c", "getSlotIndexFromScreenCoords", int.class, int.class);
                            if (getSlotIndexMethod != null) {
                                getSlotIndexMethod.setAccessible(true);
                                // The list's own method maps the coordinates to a slot; a negative
                                // or non-numeric result leaves slotIndex at -1, and then nothing
                                // is narrated.
                                Object idxObj = getSlotIndexMethod.invoke(serverSelectionList, mouseX, mouseY);
                                int slotIndex = -1;
                                if (idxObj instanceof Number) slotIndex = ((Number) idxObj).intValue();

                                if (slotIndex >= 0) {
                                    // Works out where the slot is drawn: with top 32, slot 2,
                                    // height 36 and 10.5 scrolled, the cast truncates to 10 and
                                    // gives 32 + 72 - 10 = 94, so slotBottom is 130.
                                    int slotTop = top + slotIndex * slotHeight - (int) amountScrolled;
                                    int slotBottom = slotTop + slotHeight;
                                    // Accepts the slot only if some part of it lies between top
                                    // and bottom, so a row scrolled fully out of view is not
                                    // narrated.
                                    if (slotBottom > top && slotTop < bottom) {
                                        Method getListEntryMethod = findMethod(serverSelectionList.getClass(), "func_148180_b", "getListEntry", int.class);
                                        if (getListEntryMethod != null) {
                                            getListEntryMethod.setAccessible(true);
                                            // The cast fails for entries that are not
                                            // IGuiListEntry; the outer catch handles that.
                                            GuiListExtended.IGuiListEntry entry = (GuiListExtended.IGuiListEntry) getListEntryMethod.invoke(serverSelectionList, slotIndex);

                                            if (entry instanceof ServerListEntryNormal) {
                                                Field serverDataField = findField(entry.getClass(), "field_148301_e", "field_148301_e");
                                                if (serverDataField != null) {
                                                    ServerData serverData = (ServerData) serverDataField.get(entry);
                                                    String motd = EnumChatFormatting.func_110646_a(serverData.field_78843_d);
                                                    String name = EnumChatFormatting.func_110646_a(serverData.field_78847_a);
                                                    String popInfo = EnumChatFormatting.func_110646_a(serverData.field_78846_c);
                                                    // Reads name, then motd; popInfo is appended only
                                                    // when it is present and not empty, for example
                                                    // "Name, Motd, 3/20".
                                                    narrationText = name + ", " + motd;
                                                    if (popInfo != null && !popInfo.isEmpty()) {
                                                        narrationText += ", " + popInfo;
                                                    }
                                                    hoveredElement = narrationText;
                                                }
                                            }
                                            else if (entry instanceof ServerListEntryLanDetected) {
                                                Field lanServerField = findField(entry.getClass(), "field_148291_b", "field_148291_b");
                                                if (lanServerField != null) {
                                                    LanServerDetector.LanServer lanServer = (LanServerDetector.LanServer) lanServerField.get(entry);
                                                    // findMethod does not call setAccessible on the
                                                    // methods it returns; they are invoked here as they
                                                    // are found.
                                                    Method motdMethod = findMethod(lanServer.getClass(), "func_77487_a", "getServerMotd");
                                                    Method ipPortMethod = findMethod(lanServer.getClass(), "func_77488_b", "getServerIpPort");
                                                    if (motdMethod != null && ipPortMethod != null) {
                                                        String motd = (String) motdMethod.invoke(lanServer);
                                                        motd = EnumChatFormatting.func_110646_a(motd);
                                                        String ipPort = (String) ipPortMethod.invoke(lanServer);
                                                        // A fixed translated prefix comes first, so LAN
                                                        // entries read as prefix, motd, address.
                                                        narrationText = StatCollector.func_74838_a("lanServer.title") + ", " + motd + ", " + ipPort;
                                                        hoveredElement = narrationText;
                                                    }
                                                }
                                            }
                                            else if (entry instanceof ServerListEntryLanScan) {
                                                String scanText = StatCollector.func_74838_a("lanServer.scanning");
                                                int scanWidth = gui.field_146297_k.field_71466_p.func_78256_a(scanText);
                                                int scanX = gui.field_146294_l / 2 - scanWidth / 2 - 1;
                                                // The scanning text is treated as vertically centred
                                                // in its slot; hovering elsewhere in the row
                                                // narrates nothing.
                                                int scanY = slotTop + slotHeight / 2 - gui.field_146297_k.field_71466_p.field_78288_b / 2 + 1;
                                                if (isMouseOver(scanX, scanY, scanWidth, gui.field_146297_k.field_71466_p.field_78288_b, mouseX, mouseY)) {
                                                    narrationText = scanText;
                                                    hoveredElement = narrationText;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    NarratorConfig.logError("[Narrator] Failed to narrate server: " + e.getMessage());
                    e.printStackTrace();
                }
            }

            // Handle the single hover timer for all elements on this screen
            if (hoveredElement != null) {
                // Equality is by content here, unlike the reference checks used by the other two
                // screens.
                if (!hoveredElement.equals(lastHoveredElement)) {
                    lastHoveredElement = (String) hoveredElement;
                    lastHoverTime = currentTime;
                } else if (lastHoverTime != -1 && (currentTime - lastHoverTime >= delay)) {
                    AudioPlayer.speakAsync(narrationText);
                    // Setting -1 stops any repeat until the target changes or the mouse leaves it.
                    lastHoverTime = -1;
                }
            } else {
                lastHoveredElement = null;
                lastHoverTime = -1;
            }
        }

        // Handle narration for GuiScreenServerList (Direct Connect)
        if (currentGui.getClass().getName().contains("GuiScreenServerList")) {
            long currentTime = System.currentTimeMillis();
            String narrationText = null;
            Object hoveredElementId = null;

            // Narrate the screen title
            String titleText = StatCollector.func_74838_a("selectServer.direct");
            int titleWidth = currentGui.field_146297_k.field_71466_p.func_78256_a(titleText);
            int titleX = currentGui.field_146294_l / 2 - titleWidth / 2 - 1;
            int titleY = 19;
            if (isMouseOver(titleX, titleY, titleWidth, currentGui.field_146297_k.field_71466_p.field_78288_b, mouseX, mouseY)) {
                narrationText = titleText;
                hoveredElementId = "directConnectTitle";
            }

            // Narrate the server address label
            if (hoveredElementId == null) {
                String labelText = StatCollector.func_74838_a("addServer.enterIp");
                int labelWidth = currentGui.field_146297_k.field_71466_p.func_78256_a(labelText);
                // The label's left edge is 101 left of the horizontal midpoint, while its width
                // comes from the rendered text.
                int labelX = currentGui.field_146294_l / 2 - 101;
                int labelY = 99;
                if (isMouseOver(labelX, labelY, labelWidth, currentGui.field_146297_k.field_71466_p.field_78288_b, mouseX, mouseY)) {
                    narrationText = labelText;
                    hoveredElementId = "directConnectLabel";
                }
            }

            // Narrate the text field only if the mouse is over it and it has content
            if (hoveredElementId == null) {
                try {
                    Field serverTextField = findField(currentGui.getClass(), "field_146302_g", "field_146302_g");
                    if (serverTextField != null) {
                        GuiTextField textField = (GuiTextField) serverTextField.get(currentGui);
                        // Requires a non-null, visible field that contains something other than
                        // whitespace; an empty field counts as nothing hovered, which resets the
                        // timer.
                        if (textField != null && isMouseOver(textField, mouseX, mouseY) && !textField.func_146179_b().trim().isEmpty()) {
                            narrationText = textField.func_146179_b();
                            hoveredElementId = "directConnectField";
                        }
                    }
                } catch (Exception e) {
                    NarratorConfig.logError("[Narrator] Failed to narrate Direct Connect field: " + e.getMessage());
                }
            }

            if (hoveredElementId != null) {
                // A new element ID restarts the timer and clears the last spoken text, so the same
                // text on a different element is spoken again.
                if (currentHoveredTextFieldElement != hoveredElementId) {
                    currentHoveredTextFieldElement = hoveredElementId;
                    textFieldHoverStartTime = currentTime;
                    lastNarratedTextField = null;
                } else if (textFieldHoverStartTime != -1 && (currentTime - textFieldHoverStartTime >= delay)) {
                    // Skips speaking when this element's text has already been spoken; after this
                    // branch the start time is -1, so nothing further happens until the element
                    // changes.
                    if (!narrationText.equals(lastNarratedTextField)) {
                        AudioPlayer.speakAsync(narrationText);
                        lastNarratedTextField = narrationText;
                    }
                    textFieldHoverStartTime = -1;
                }
            } else {
                currentHoveredTextFieldElement = null;
                textFieldHoverStartTime = -1;
                // Leaving every element clears all three shared fields, so hovering back onto an
                // element speaks it again after the delay.
                lastNarratedTextField = null;
            }
        }

        // Handle narration for GuiScreenAddServer
        if (currentGui instanceof GuiScreenAddServer) {
            long currentTime = System.currentTimeMillis();
            String narrationText = null;
            Object hoveredElementId = null;

            // Narrate the screen title
            String titleText = StatCollector.func_74838_a("addServer.title");
            int titleWidth = currentGui.field_146297_k.field_71466_p.func_78256_a(titleText);
            int titleX = currentGui.field_146294_l / 2 - titleWidth / 2 - 1;
            // This title is checked at y 16, unlike the other two screens, which use 19.
            int titleY = 16;
            if (isMouseOver(titleX, titleY, titleWidth, currentGui.field_146297_k.field_71466_p.field_78288_b, mouseX, mouseY)) {
                narrationText = titleText;
                hoveredElementId = "addServerTitle";
            }

            // Narrate the static name and address labels
            if (hoveredElementId == null) { // Only check labels if the title wasn't hovered
                // Returns null when neither label is hit, which leaves narrationText null for the
                // text-field checks below.
                narrationText = getAddServerLabelHoverText((GuiScreenAddServer) currentGui, mouseX, mouseY);
                if (narrationText != null) {
                    // The label text becomes the ID, so the timer restarts only when the next
                    // frame's ID is a different object, because the check below uses !=.
                    hoveredElementId = narrationText; // Use the text itself as the ID
                }
            }

            // Narrate the text fields only if the mouse is over them and they have content
            if (hoveredElementId == null) { // Only check text fields if labels were not hovered
                try {
                    Field serverNameField = findField(currentGui.getClass(), "field_146309_g", "serverNameField");
                    if (serverNameField != null) {
                        GuiTextField textField = (GuiTextField) serverNameField.get(currentGui);
                        // The field is not null-checked here, unlike the direct-connect case; a
                        // null field throws, and the catch below logs it and skips narration.
                        if (isMouseOver(textField, mouseX, mouseY) && !textField.func_146179_b().trim().isEmpty()) {
                            narrationText = textField.func_146179_b();
                            hoveredElementId = "nameField";
                        }
                    }
                    Field serverIPField = findField(currentGui.getClass(), "field_146308_f", "serverIPField");
                    // narrationText is still null at this point unless the name field matched,
                    // because the title and labels were not hovered, so the IP field only matters
                    // when the name field did not claim the mouse.
                    if (serverIPField != null && narrationText == null) { // Prioritize name field if both match
                        GuiTextField textField = (GuiTextField) serverIPField.get(currentGui);
                        if (isMouseOver(textField, mouseX, mouseY) && !textField.func_146179_b().trim().isEmpty()) {
                            narrationText = textField.func_146179_b();
                            hoveredElementId = "ipField";
                        }
                    }
                } catch (Exception e) {
                    NarratorConfig.logError("[Narrator] Failed to narrate Add Server fields: " + e.getMessage());
                }
            }

            // Apply the timer logic for all elements (title, labels, text fields)
            if (hoveredElementId != null) {
                if (currentHoveredTextFieldElement != hoveredElementId) {
                    currentHoveredTextFieldElement = hoveredElementId;
                    textFieldHoverStartTime = currentTime;
                    lastNarratedTextField = null; // Reset for new element
                } else if (textFieldHoverStartTime != -1 && (currentTime - textFieldHoverStartTime >= delay)) {
                    // Speak only if the content has changed or it's the first time
                    if (lastNarratedTextField == null || !lastNarratedTextField.equals(narrationText)) {
                        AudioPlayer.speakAsync(narrationText);
                        lastNarratedTextField = narrationText;
                    }
                    textFieldHoverStartTime = -1;
                }
            } else {
                // The shared state is reset the same way as for direct connect, so moving between
                // elements of either screen starts from a clean timer.
                currentHoveredTextFieldElement = null;
                textFieldHoverStartTime = -1;
                lastNarratedTextField = null;
            }
        }
    }

    /**
     * Helper method to get hover text for static labels on GuiScreenAddServer.
     */
    private String getAddServerLabelHoverText(GuiScreenAddServer gui, int mouseX, int mouseY) {
        // Coordinates for the name label
        String nameLabel = StatCollector.func_74838_a("addServer.enterName");
        // Both labels start 101 left of the midpoint and differ only in y: 52 for the name and 93
        // for the address, with the name checked first.
        int nameLabelWidth = gui.field_146297_k.field_71466_p.func_78256_a(nameLabel);
        int nameLabelX = gui.field_146294_l / 2 - 101;
        int nameLabelY = 52;
        if (isMouseOver(nameLabelX, nameLabelY, nameLabelWidth, gui.field_146297_k.field_71466_p.field_78288_b, mouseX, mouseY)) {
            return nameLabel;
        }
        // Coordinates for the server address label
        String ipLabel = StatCollector.func_74838_a("addServer.enterIp");
        int ipLabelWidth = gui.field_146297_k.field_71466_p.func_78256_a(ipLabel);
        int ipLabelX = gui.field_146294_l / 2 - 101;
        int ipLabelY = 93;
        if (isMouseOver(ipLabelX, ipLabelY, ipLabelWidth, gui.field_146297_k.field_71466_p.field_78288_b, mouseX, mouseY)) {
            return ipLabel;
        }
        // Null means the mouse is over neither label.
        return null;
    }

    /**
     * Checks if the text field is visible and the mouse is over it.
     * @param textField The text field to check.
     * @param mouseX The current mouse X coordinate.
     * @param mouseY The current mouse Y coordinate.
     * @return True if the mouse is over the field, false otherwise.
     */
    private boolean isMouseOver(GuiTextField textField, int mouseX, int mouseY) {
        if (!textField.func_146176_q()) return false; // Check if the field is visible
        // Both edges are inclusive, so a field at x 10 with width 5 is hit for mouseX from 10
        // through 15.
        return mouseX >= textField.field_146209_f && mouseX <= textField.field_146209_f + textField.field_146218_h &&
                mouseY >= textField.field_146210_g && mouseY <= textField.field_146210_g + textField.field_146219_i;
    }

    /**
     * A generic helper method to check if the mouse is over a simple text label.
     * @param x The text's X position.
     * @param y The text's Y position.
     * @param width The width of the text's bounding box.
     * @param height The height of the text's bounding box.
     * @param mouseX The current mouse X coordinate.
     * @param mouseY The current mouse Y coordinate.
     * @return True if the mouse is over the text, false otherwise.
     */
    private boolean isMouseOver(int x, int y, int width, int height, int mouseX, int mouseY) {
        // The box includes both edges, so it covers width + 1 columns and height + 1 rows.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Finds a private field in a class by trying both the SRG name and the deobfuscated name.
     * It also iterates up the superclass hierarchy.
     */
    private Field findField(Class<?> clazz, String srgName, String deobfName) {
        // Walks from the given class up its superclasses, because getDeclaredField only sees
        // fields declared on that exact class.
        Class<?> currentClass = clazz;
        while (currentClass != null) {
            try {
                // At each level the first name is tried before the second, and the field is made
                // accessible before it is returned.
                Field field = currentClass.getDeclaredField(srgName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                try {
                    Field field = currentClass.getDeclaredField(deobfName);
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException ex) {
                    // Continue to the superclass
                }
            }
            // Ends when getSuperclass returns null above Object; the method then returns null
            // instead of throwing.
            currentClass = currentClass.getSuperclass();
        }
        return null;
    }

    /**
     * Looks up each class from the given one upward, trying both names against the exact parameter
     * types, and returns the first match without making it accessible, or null if none is found.
     */
    private Method findMethod(Class<?> clazz, String srgName, String deobfName, Class<?>... parameterTypes) {
        Class<?> current = clazz;
        while (current != null) {
            // At each level the first name wins; the second is tried only if the first is missing
            // from that class.
            for (String name : new String[]{srgName, deobfName}) {
                try {
                    return current.getDeclaredMethod(name, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Keep searching other names/classes
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }
}
