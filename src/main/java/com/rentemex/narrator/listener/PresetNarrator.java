/*
 * Speaks the hovered title, label, preset text field or preset list row on the GuiFlatPresets
 * screen. After each draw it tests these targets in a fixed order, stopping at the first hit, and
 * records an identifier together with the text to speak. Private screen state is read by
 * reflection, and any failure silently drops the rest of that block. narrateOnHover keeps one
 * identifier, its start time and a spoken flag, and speaks once the same identifier has stayed
 * hovered for delay milliseconds. Moving off every target clears that state, so returning to an
 * element speaks it again.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiFlatPresets;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSlot;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.util.StatCollector;
import net.minecraftforge.client.event.GuiScreenEvent;

public class PresetNarrator {

    /**
     * Identifier of the element under the mouse, compared with equals, so a new String with the
     * same content counts as the same element.
     */
    private Object lastNarratedObject = null;
    private long hoverStartTime = -1L;
    /**
     * Set once the current element has been spoken; reset when the identifier changes or the hover
     * ends.
     */
    private boolean hasNarratedOnHover = false;
    
    
    
    /**
     * Read from the config once, when the listener is created.
     */
    int delay =  NarratorConfig.presetNarratorHoverDelay;

    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (!NarratorConfig.enablePresetListener || !KeybindHandler.isNarratorEnabled()) return;
        // Проверяем, что экран - это нужное нам окно
        if (!(event.gui instanceof GuiFlatPresets)) return;
        
        GuiFlatPresets guiScreen = (GuiFlatPresets) event.gui;
        int mouseX = event.mouseX;
        int mouseY = event.mouseY;
        
        Object hoveredIdentifier = null; // Можем использовать строку, число или другой объект для идентификации
        String narrationText = null;

        // --- Проверки для заголовка и подписей (только логика наведения) ---
        try {
            String titleText = StatCollector.func_74838_a("createWorld.customize.presets.title");
            
            // Tries the SRG name before the readable one; if both are missing, the exception
            // leaves this try block and every check below it is skipped.
            Field fontRendererField;
            try {
                fontRendererField = GuiScreen.class.getDeclaredField("field_146289_q");
            } catch (NoSuchFieldException e) {
                fontRendererField = GuiScreen.class.getDeclaredField("fontRendererObj");
            }
            fontRendererField.setAccessible(true);
            FontRenderer fontRenderer = (FontRenderer) fontRendererField.get(guiScreen);
            
            int titleWidth = fontRenderer.func_78256_a(titleText);
            int titleX = (guiScreen.field_146294_l - titleWidth) / 2 - 1;
            // Title box: y 8, and x is half of field_146294_l minus the title's measure, less one.
            int titleY = 8;
            
            if (isMouseOverString(titleText, titleX, titleY, guiScreen, mouseX, mouseY)) {
                hoveredIdentifier = "title_flat_presets";
                narrationText = titleText;
            }

            if (hoveredIdentifier == null) {
                String shareText = StatCollector.func_74838_a("createWorld.customize.presets.share");
                // The share and list labels use fixed positions (49, 30) and (49, 70) that do not
                // change with screen size.
                int shareTextX = 49;
                int shareTextY = 30;
                if (isMouseOverString(shareText, shareTextX, shareTextY, guiScreen, mouseX, mouseY)) {
                    hoveredIdentifier = "shareLabel";
                    narrationText = shareText;
                }
            }
            // Находим имя поля для presetTextField
            Field presetTextFieldField = GuiFlatPresets.class.getDeclaredField("field_146433_u");
            // If this field can't be read, the list label check after it is skipped too, because
            // the whole block shares one catch.
            presetTextFieldField.setAccessible(true); // Делаем доступным
            GuiTextField presetTextField = (GuiTextField) presetTextFieldField.get(guiScreen);
            
            if (hoveredIdentifier == null && presetTextField != null && isMouseOver(presetTextField, mouseX, mouseY)) {
                hoveredIdentifier = "presetTextField";
                // The text field is narrated by its current content from func_146179_b, so when
                // the field is empty narrateOnHover clears the hover state instead of speaking.
                narrationText = presetTextField.func_146179_b();
            }

            String listText = StatCollector.func_74838_a("createWorld.customize.presets.list");
            if (hoveredIdentifier == null && isMouseOverString(listText, 49, 70, guiScreen, mouseX, mouseY)) {
                hoveredIdentifier = "listLabel";
                narrationText = listText;
            }
        } catch (Exception e) {
        }

        // --- Проверки для элементов GuiSlot (там, где работаем с индексом) ---
        try {
            // Находим поле для списка слотов
            Field listSlotField = GuiFlatPresets.class.getDeclaredField("field_146435_s");
            listSlotField.setAccessible(true);
            GuiSlot listSlotObject = (GuiSlot) listSlotField.get(guiScreen);
            
            if (hoveredIdentifier == null && listSlotObject != null) {
                // The bounds test is inclusive on all four sides, using field_148152_e to
                // field_148151_d across and field_148153_b to field_148154_c down.
                if (mouseX >= listSlotObject.field_148152_e && mouseX <= listSlotObject.field_148151_d && mouseY >= listSlotObject.field_148153_b && mouseY <= listSlotObject.field_148154_c) {
                    // func_148124_c is looked up on the direct superclass of the list's runtime
                    // class, and what it returns for the mouse position is used as a row index.
                    Method getSlotIndexMethod = listSlotObject.getClass().getSuperclass().getDeclaredMethod("func_148124_c", int.class, int.class);
                    getSlotIndexMethod.setAccessible(true);
                    int slotIndex = (int) getSlotIndexMethod.invoke(listSlotObject, mouseX, mouseY);
                    
                    // Находим поле для списка пресетов
                    Field presetsListField = GuiFlatPresets.class.getDeclaredField("field_146431_f");
                    presetsListField.setAccessible(true);
                    // field_146431_f is read as a static field; the row index must be in
                    // 0..size-1, or no row is narrated.
                    List<?> presetsList = (List<?>) presetsListField.get(null);
                    
                    if (presetsList != null && slotIndex >= 0 && slotIndex < presetsList.size()) {
                        Object presetItem = presetsList.get(slotIndex);
                        Field presetNameField = presetItem.getClass().getDeclaredField("field_148232_b");
                        presetNameField.setAccessible(true);
                        String hoveredPresetName = (String) presetNameField.get(presetItem);
                        
                        // Each row gets its own identifier, so moving from row 2 to row 3 restarts
                        // the timer. Example: slotIndex 3 gives presetItem3.
                        hoveredIdentifier = "presetItem" + slotIndex;
                        narrationText = hoveredPresetName;
                    }
                }
            }
        } catch (Exception e) {
        }

        // --- Логика воспроизведения ---
        if (hoveredIdentifier != null) {
            narrateOnHover(narrationText, hoveredIdentifier);
        } else {
            // Если курсор не над нужным элементом, сбрасываем состояние
            if (lastNarratedObject != null) {
                // Passes the stored identifier itself, so the stored state is always cleared here.
                stopNarrationOnHover(lastNarratedObject);
            }
        }
    }

    private void narrateOnHover(String text, Object identifier) {
        // An empty or blank field neither starts a timer nor is ever spoken; it clears the hover
        // state, so the element hovered before it is spoken again when hovered next.
        if (text == null || text.trim().isEmpty()) {
            stopNarrationOnHover(lastNarratedObject);
            return;
        }
        
        // Если это новый объект для наведения, сбрасываем состояние
        if (lastNarratedObject == null || !lastNarratedObject.equals(identifier)) {
            // A new identifier restarts the timer and clears the spoken flag; hovering the same
            // identifier again leaves both unchanged.
            lastNarratedObject = identifier;
            hoverStartTime = System.currentTimeMillis();
            hasNarratedOnHover = false;
        }

        // Проверяем, прошла ли задержка
        if (!hasNarratedOnHover && System.currentTimeMillis() - hoverStartTime >= delay) {
            // Example with delay 400: an element first hovered at t 2000 is spoken on the first
            // frame at t 2400 or later, and only again after the hover has changed.
            AudioPlayer.speakAsync(text);
            hasNarratedOnHover = true;
        }
    }
    
    private void stopNarrationOnHover(Object identifier) {
        // Clears only when the given identifier matches the stored one; hoverStartTime is left as
        // it is because the next new identifier overwrites it.
        if (lastNarratedObject != null && lastNarratedObject.equals(identifier)) {
            lastNarratedObject = null;
            hasNarratedOnHover = false;
        }
    }

    private boolean isMouseOver(GuiTextField textField, int mouseX, int mouseY) {
        // Left and top edges are inclusive, right and bottom exclusive: field_146209_f 20 with
        // field_146218_h 200 accepts mouseX 20 through 219.
        return mouseX >= textField.field_146209_f && mouseX < textField.field_146209_f + textField.field_146218_h && mouseY >= textField.field_146210_g && mouseY < textField.field_146210_g + textField.field_146219_i;
    }
    
    /**
     * Reads the font renderer again on every call. The box is one pixel wider than the text's
     * measure and one text row high, and the method returns false on any reflection failure.
     */
    private boolean isMouseOverString(String text, int x, int y, GuiScreen guiScreen, int mouseX, int mouseY) {
        try {
            // Находим имя поля для fontRendererObj
            Field fontRendererField;
            // Проверяем возможные имена для fontRendererObj
            try {
                fontRendererField = GuiScreen.class.getDeclaredField("field_146289_q");
            } catch (NoSuchFieldException e) {
                fontRendererField = GuiScreen.class.getDeclaredField("fontRendererObj");
            }

            fontRendererField.setAccessible(true);
            FontRenderer fontRenderer = (FontRenderer) fontRendererField.get(guiScreen);
            
            int stringWidth = fontRenderer.func_78256_a(text);
            int stringHeight = fontRenderer.field_78288_b;
            return mouseX >= x && mouseX < x + stringWidth + 1 && mouseY >= y && mouseY < y + stringHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
