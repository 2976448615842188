/*
 * Passes the label of the element under the pointer to AudioPlayer.speakAsync once the pointer has
 * stayed on that same element for a configured delay. onPostDrawScreen runs after each screen draw
 * and works out an identifier and text. On the world-creation screen it first checks specific info
 * texts, and otherwise it takes the last visible button in the list that is under the pointer.
 * narrateOnHover then tracks the identifier, a start time and a spoken flag. When nothing is
 * hovered, stopNarrationOnHover clears the tracked identifier. Private GUI fields are read through
 * findField, and GuiConfig screens are skipped.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.client.config.GuiConfig;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiCreateWorld;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraft.world.WorldType;
import net.minecraftforge.client.event.GuiScreenEvent;

public class ButtonNarrator {
    private final Minecraft mc = Minecraft.func_71410_x();
    /**
     * Compared with equals: a String for world-creation info texts, or a List for buttons.
     */
    private Object lastNarratedObject = null;
    private long hoverStartTime = -1;
    /**
     * Ensures one narration per identifier until it changes or is cleared.
     */
    private boolean hasNarratedOnHover = false;
    /**
     * Taken from config when this listener is constructed.
     */
    int delay = NarratorConfig.buttonNarratorHoverDelay;

    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {

        if (!NarratorConfig.enableButtonListener || !KeybindHandler.isNarratorEnabled()) return;

        // Config screens are ignored entirely, and tracking state is left unchanged.
        if (event.gui == null || (event.gui instanceof GuiConfig)) return;

        // If an identifier is set while narrationText stays null, narrateOnHover returns early and
        // does not change the tracking state.
        Object hoveredIdentifier = null;
        String narrationText = null;

        try {
            GuiScreen guiScreen = event.gui;

            if (guiScreen instanceof GuiCreateWorld) {
                // Both lookup attempts use the same name.
                Field inMoreOptionsField = findField(GuiCreateWorld.class, "field_146344_y", "field_146344_y");
                boolean inMoreOptions = false;
                if (inMoreOptionsField != null) {
                    inMoreOptions = inMoreOptionsField.getBoolean(guiScreen);
                }

                // Three texts are checked in order, and each later check runs only if
                // hoveredIdentifier is still null, so the first hit wins. Example: screen width
                // 320 puts the first two texts at x 9.
                if (inMoreOptions) {
                    String mapFeaturesInfo = StatCollector.func_74838_a("selectWorld.mapFeatures.info");
                    if (isMouseOverString(event.mouseX, event.mouseY, guiScreen.field_146294_l / 2 - 151, 122, mapFeaturesInfo)) {
                        hoveredIdentifier = "mapFeaturesInfo";
                        narrationText = mapFeaturesInfo;
                    }

                    String allowCommandsInfo = StatCollector.func_74838_a("selectWorld.allowCommands.info");
                    if (hoveredIdentifier == null && isMouseOverString(event.mouseX, event.mouseY, guiScreen.field_146294_l / 2 - 151, 172, allowCommandsInfo)) {
                        hoveredIdentifier = "allowCommandsInfo";
                        narrationText = allowCommandsInfo;
                    }

                    // Any failure in the amplified check is swallowed here, so the generic button
                    // scan below still runs.
                    try {
                        Field worldTypeIndexField = findField(GuiCreateWorld.class, "field_146331_K", "field_146331_K");
                        if (hoveredIdentifier == null && worldTypeIndexField != null) {
                            int worldTypeIndex = worldTypeIndexField.getInt(guiScreen);
                            WorldType worldType = WorldType.field_77139_a[worldTypeIndex];
                            if (worldType != null && "generator.amplified".equals(worldType.func_77128_b())) {
                                String amplifiedInfo = StatCollector.func_74838_a("generator.amplified.info");
                                GuiButton worldTypeButton = null;
                                Field buttonListField = findField(GuiScreen.class, "buttonList", "field_146292_n");
                                @SuppressWarnings("unchecked")
                                List<GuiButton> buttonList = (List<GuiButton>) buttonListField.get(guiScreen);

                                for (GuiButton btn : buttonList) {
                                    // The button with id 5 is found by linear search. Its position
                                    // anchors the wrapped info text.
                                    if (btn.field_146127_k == 5) {
                                        worldTypeButton = btn;
                                        break;
                                    }
                                }

                                if (worldTypeButton != null) {
                                    // The text is wrapped to the button's func_146117_b value,
                                    // starts 22 below the button's y, and is tested one pixel
                                    // right of its x. A hit on any line narrates the full text.
                                    List<String> lines = mc.field_71466_p.func_78271_c(amplifiedInfo, worldTypeButton.func_146117_b());
                                    int currentY = worldTypeButton.field_146129_i + 22;
                                    for (String line : lines) {
                                        if (isMouseOverString(event.mouseX, event.mouseY, worldTypeButton.field_146128_h + 1, currentY, line)) {
                                            hoveredIdentifier = "amplifiedInfo";
                                            narrationText = amplifiedInfo;
                                            break;
                                        }
                                        currentY += mc.field_71466_p.field_78288_b;
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {}
                } else {
                    try {
                        Field gameModeField = findField(GuiCreateWorld.class, "field_146342_r", "field_146342_r");
                        String gameMode = (String) gameModeField.get(guiScreen);
                        String gameModeInfo = null;
                        // An unmatched mode leaves gameModeInfo null, so a hover narrates nothing.
                        // A null mode makes the switch throw, which the catch below swallows.
                        switch (gameMode) {
                            case "survival":
                                gameModeInfo = StatCollector.func_74838_a("selectWorld.gameMode.survival.line1") + " " + StatCollector.func_74838_a("selectWorld.gameMode.survival.line2");
                                break;
                            case "creative":
                                gameModeInfo = StatCollector.func_74838_a("selectWorld.gameMode.creative.line1") + " " + StatCollector.func_74838_a("selectWorld.gameMode.creative.line2");
                                break;
                            case "hardcore":
                                gameModeInfo = StatCollector.func_74838_a("selectWorld.gameMode.hardcore.line1") + " " + StatCollector.func_74838_a("selectWorld.gameMode.hardcore.line2");
                                break;
                            case "adventure":
                                gameModeInfo = StatCollector.func_74838_a("selectWorld.gameMode.adventure.line1") + " " + StatCollector.func_74838_a("selectWorld.gameMode.adventure.line2");
                                break;
                        }

                        int x = guiScreen.field_146294_l / 2 - 101;
                        int y1 = 137;
                        int y2 = 149;
                        String line1Text = StatCollector.func_74838_a("selectWorld.gameMode." + gameMode + ".line1");
                        String line2Text = StatCollector.func_74838_a("selectWorld.gameMode." + gameMode + ".line2");

                        // A hit on either line (y 137 or y 149, at x = width / 2 - 101) narrates
                        // both lines joined with a space.
                        if (isMouseOverString(event.mouseX, event.mouseY, x, y1, line1Text) || isMouseOverString(event.mouseX, event.mouseY, x, y2, line2Text)) {
                            hoveredIdentifier = "gameModeInfo";
                            narrationText = gameModeInfo;
                        }
                    } catch (Exception ignored) {}
                }
            }

            // The generic button scan runs only when no world-creation info text matched.
            if (hoveredIdentifier == null) {
                Field buttonListField = findField(GuiScreen.class, "buttonList", "field_146292_n");
                if (buttonListField == null) {
                    return;
                }
                @SuppressWarnings("unchecked")
                List<GuiButton> buttonList = (List<GuiButton>) buttonListField.get(guiScreen);
                if (buttonList != null) {
                    // Scans from the end, so where buttons overlap the last one in the list wins.
                    for (int i = buttonList.size() - 1; i >= 0; i--) {
                        GuiButton button = buttonList.get(i);
                        // field_146125_m must be true. Passing width - 1 and height - 1 to the
                        // inclusive check gives the exact rectangle. Example: x 100 and width 200
                        // cover 100 through 299.
                        if (button.field_146125_m && isMouseOver(event.mouseX, event.mouseY, button.field_146128_h, button.field_146129_i, button.field_146120_f - 1, button.field_146121_g - 1)) {
                            // Screen, id and position together form the identifier, so buttons that
                            // share an id but sit elsewhere or on another screen count as different.
                            hoveredIdentifier = Arrays.asList(guiScreen, button.field_146127_k, button.field_146128_h, button.field_146129_i);

                            String buttonText = null;
                            try {
                                // If reading the label fails, the error is printed and buttonText
                                // stays null, so nothing is spoken for this button.
                                Field displayStringField = findField(GuiButton.class, "displayString", "field_146126_j");
                                if (displayStringField != null) {
                                    buttonText = (String) displayStringField.get(button);
                                }
                            } catch (Exception e) { e.printStackTrace(); }

                            if (buttonText != null && !buttonText.isEmpty()) {
                                // The label passes through EnumChatFormatting.func_110646_a before
                                // narration.
                                narrationText = EnumChatFormatting.func_110646_a(buttonText);
                            }
                            break;
                        }
                    }
                }
            }

            if (hoveredIdentifier != null) {
                narrateOnHover(narrationText, hoveredIdentifier);
            } else if (this.lastNarratedObject != null) {
                stopNarrationOnHover(this.lastNarratedObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new identifier restarts the timer and clears the spoken flag. Example: with delay 1000 and
     * first sight at t=0, a draw at t=400 is skipped, t=1010 speaks, and later draws stay silent
     * while the identifier is unchanged.
     */
    private void narrateOnHover(String text, Object identifier) {
        if (text == null || text.trim().isEmpty()) return;

        if (this.lastNarratedObject == null || !this.lastNarratedObject.equals(identifier)) {
            this.lastNarratedObject = identifier;
            hoverStartTime = System.currentTimeMillis();
            hasNarratedOnHover = false;
        }

        if (!hasNarratedOnHover && (System.currentTimeMillis() - hoverStartTime >= delay)) {
            AudioPlayer.speakAsync(text);
            hasNarratedOnHover = true;
        }
    }

    /**
     * Clears tracking only when the argument equals the stored identifier. hoverStartTime is left
     * as is, because the next new identifier resets it anyway.
     */
    private void stopNarrationOnHover(Object identifier) {
        if (this.lastNarratedObject != null && this.lastNarratedObject.equals(identifier)) {
            this.lastNarratedObject = null;
            hasNarratedOnHover = false;
        }
    }

    /**
     * Inclusive on all four edges. Callers subtract 1 from width and height to compensate.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    private boolean isMouseOverString(int mouseX, int mouseY, int x, int y, String text) {
        if (text == null || text.isEmpty()) return false;

        // The width gets +1 and the comparisons exclude the far edges. Example: measured width 50
        // at x 9 covers 9 through 58.
        int stringWidth = mc.field_71466_p.func_78256_a(text) + 1;
        int stringHeight = mc.field_71466_p.field_78288_b;

        return mouseX >= x && mouseX < x + stringWidth &&
                mouseY >= y && mouseY < y + stringHeight;
    }

    /**
     * Walks from clazz up through its superclasses, trying deobfName then srgName on each class.
     * Returns null if neither name is found anywhere in the chain.
     */
    private Field findField(Class<?> clazz, String deobfName, String srgName) {
        Class<?> c = clazz;
        while (c != null) {
            try {
                Field f = c.getDeclaredField(deobfName);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                try {
                    Field f = c.getDeclaredField(srgName);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException ex) {
                    c = c.getSuperclass();
                }
            }
        }
        return null;
    }
}
