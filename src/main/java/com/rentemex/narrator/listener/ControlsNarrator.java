package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiListExtended;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSlot;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraftforge.client.event.GuiScreenEvent;

/**
 * Narrates what the mouse rests on in the controls screen: the screen title, category labels, key
 * descriptions and the buttons of each entry. It is checked after every draw, and each element is
 * spoken once after it has been hovered for the configured delay.
 */
public class ControlsNarrator {

    private final Minecraft mc = Minecraft.func_71410_x();
    private String lastNarratedText = null;
    private long hoverStartTime = -1L;
    private Object currentHoveredElement = null;
    /**
     * Read once when the listener is created, so later config changes do not reach this instance.
     */
    int delay = NarratorConfig.controlsNarratorHoverDelay;

    /**
     * Runs after each screen draw, so hover tracking advances once per rendered frame.
     */
    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {

        // Returning here leaves the hover state untouched, so it is not cleared while narration is
        // off.
        if (!NarratorConfig.enableControlsListener || !KeybindHandler.isNarratorEnabled()) {return;}

        if (event.gui instanceof GuiControls) {
            try {
                GuiControls guiScreen = (GuiControls) event.gui;
                Object hoveredElement = null;

                // Narrate title screen
                Field titleField = findField(GuiControls.class, "screenTitle", "field_146495_a");
                // The title is tested first; when it is hovered, the key binding list is not
                // examined at all.
                if (titleField != null) {
                    String title = (String) titleField.get(guiScreen);
                    if (isMouseOverTitle(guiScreen, title, event.mouseX, event.mouseY)) {
                        hoveredElement = title;
                    }
                }

                // Cek kalau element tidak hoveredElement maka akan masuk ke blok kondisi ini
                if (hoveredElement == null) {
                    // Get the keyBindingList field
                    Field keyBindingListField = findField(GuiControls.class, "keyBindingList", "field_146494_r");
                    if (keyBindingListField != null) {
                        GuiListExtended keyBindingList = (GuiListExtended) keyBindingListField.get(guiScreen);
                        if (keyBindingList != null) { // Pastikan keyBindingList tidak null

                            // getSize is looked up on GuiSlot and getListEntry on GuiListExtended
                            // with a single int parameter; the lookup fails unless the parameter
                            // types match exactly.
                            Method getSizeMethod = findMethod(GuiSlot.class, new String[]{"getSize", "func_148127_b"});
                            Method getListEntryMethod = findMethod(GuiListExtended.class, new String[]{"getListEntry", "func_148180_b"}, int.class);

                            if (getSizeMethod != null && getListEntryMethod != null) {

                                int size = (int) getSizeMethod.invoke(keyBindingList);
                                float scrollDistance = (float) findField(GuiSlot.class, "amountScrolled", "field_148169_q").get(keyBindingList);
                                int slotHeight = (int) findField(GuiSlot.class, "slotHeight", "field_148149_f").get(keyBindingList);
                                int top = (int) findField(GuiSlot.class, "top", "field_148153_b").get(keyBindingList);
                                int bottom = (int) findField(GuiSlot.class, "bottom", "field_148154_c").get(keyBindingList);

                                // Iterate through each entry in the list only if size is > 0
                                if (size > 0){
                                    // Entries are visited in index order and the first hit wins.
                                    // An entry is tested only while the mouse is inside the list's
                                    // top to bottom span and the entry at least partly overlaps
                                    // that span, so scrolled-off entries are ignored.
                                    for (int i = 0; i < size; i++) {
                                        // Entry top edge: itemY = field_148153_b + 7 - scroll + i
                                        // * slotHeight. For example, with 32, scroll 0, slotHeight
                                        // 20 and i = 2, this gives 32 + 7 - 0 + 40 = 79.
                                        GuiListExtended.IGuiListEntry entry = (GuiListExtended.IGuiListEntry) getListEntryMethod.invoke(keyBindingList, i);

                                        // Hitung posisi Y entri
                                        int itemY = keyBindingList.field_148153_b + 7 - (int) scrollDistance + i * slotHeight;

                                        // Cek apakah mouse berada dalam batas atas dan bawah list serta area slot saat ini
                                        if (event.mouseY >= top && event.mouseY <= bottom &&
                                                itemY + slotHeight > top && itemY < bottom) {

                                            // Access categoryName from the entry (field_148285_b)
                                            Field categoryNameField = findField(entry.getClass(), "labelText", "field_148285_b");
                                            // The field is searched from the entry's runtime class
                                            // upwards; entries without it yield null and skip the
                                            // category test.
                                            if (categoryNameField != null) {
                                                String categoryName = (String) categoryNameField.get(entry);
                                                int titleWidth = mc.field_71466_p.func_78256_a(StatCollector.func_74838_a(categoryName));
                                                // The label box is centred on the screen and its
                                                // width is the translated text's width. With a
                                                // screen width of 320 and a text width of 60, x =
                                                // 160 - 30 - 1 = 129, and the box starts at itemY +
                                                // 2.
                                                int titleX = guiScreen.field_146294_l / 2 - titleWidth / 2 - 1;
                                                if (isMouseOver(event.mouseX, event.mouseY, titleX, itemY + 2, titleWidth, mc.field_71466_p.field_78288_b)) {
                                                    hoveredElement = categoryName;
                                                    break; // Kategori ditemukan, keluar dari loop entri
                                                }
                                            }

                                            // Access keyDesc from the entry (field_148283_c)
                                            Field keyDescField = findField(entry.getClass(), "field_148283_c", "field_148283_c");
                                            // Both names passed for this field are the same, so
                                            // only that one name is tried in each class.
                                            if (keyDescField != null) { // Pastikan field ditemukan sebelum menggunakannya
                                                String keyDesc = (String) keyDescField.get(entry);
                                                int descWidth = mc.field_71466_p.func_78256_a(StatCollector.func_74838_a(keyDesc));
                                                // The description box starts 160 left of the screen
                                                // centre, at itemY, and is as wide as the translated
                                                // description.
                                                int descX = guiScreen.field_146294_l / 2 - 160;
                                                if (isMouseOver(event.mouseX, event.mouseY, descX, itemY, descWidth, mc.field_71466_p.field_78288_b)) {
                                                    hoveredElement = keyDesc;
                                                    break; // Deskripsi keybinding ditemukan, keluar dari loop entri
                                                }
                                            }

                                            // Periksa apakah hover pada tombol (btnChangeKeyBinding, btnReset)
                                            // Cek semua field bertipe GuiButton di dalam objek entri
                                            for (Field field : entry.getClass().getDeclaredFields()) {
                                                // Hanya field yang bertipe persis GuiButton
                                                if (field.getType().equals(GuiButton.class)) {
                                                    // Only fields declared directly on the entry's own
                                                    // class are scanned, and only fields whose declared
                                                    // type is exactly GuiButton; fields typed as a
                                                    // GuiButton subclass are skipped.
                                                    field.setAccessible(true);
                                                    GuiButton button = (GuiButton) field.get(entry);
                                                    // Lewati tombol yang null
                                                    if (button != null && isMouseOver(button, event.mouseX, event.mouseY)) {
                                                        hoveredElement = button;
                                                        break; // Elemen ditemukan, keluar dari loop field
                                                    }
                                                }
                                            }
                                            // The break above leaves only the field loop; this one
                                            // leaves the entry loop.
                                            if (hoveredElement != null) {
                                                break; // Keluar dari loop entri jika elemen sudah ditemukan
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


                // Called on every frame, including with null, which clears the hover state.
                narrateHoveredElement(hoveredElement);

            } catch (Exception e) {
                // After a failure narrateHoveredElement is skipped, so the hover state from before
                // this frame is kept.
                NarratorConfig.logError("[Narrator] Error accessing elements: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            // Reset if not in controls screen
            currentHoveredElement = null; // Reset elemen yang di-hover
            hoverStartTime = -1L; // Reset waktu hover
            lastNarratedText = null; // Reset teks yang terakhir dinarasikan
        }
    }

    /**
     * A new element only starts the timer. The same element speaks once after the delay has
     * passed. Null clears everything.
     */
    private void narrateHoveredElement(Object hoveredElement) {
        if (hoveredElement != null) {
            // Compared by identity, so a different object with equal text counts as a new element
            // and restarts the delay.
            if (hoveredElement != currentHoveredElement) {
                // Hovering over a new element
                currentHoveredElement = hoveredElement; // Update to new element
                hoverStartTime = System.currentTimeMillis();
                lastNarratedText = null; // Reset lastNarratedText agar bisa dibaca ulang untuk elemen baru

            } else {
                // Hovering over the same element, stay on it
                // Check elapsed time before narrating
                if (System.currentTimeMillis() - hoverStartTime >= this.delay) {
                    // With a delay of 500 and a hover that began at 1000 ms, speech happens on the
                    // first frame at 1500 ms or later.
                    String narratedText = null;

                    if (hoveredElement instanceof GuiButton) {
                        // Get the display string from the button
                        try {
                            Field displayStringField = findField(GuiButton.class, "displayString", "field_146126_j");
                            if (displayStringField != null) {
                                narratedText = (String) displayStringField.get(hoveredElement);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (hoveredElement instanceof String) {
                        // Hovering over a text element (title, category or key description)
                        narratedText = (String) hoveredElement;
                    }

                    // lastNarratedText acts as a spoken-once flag: after one narration nothing
                    // more is said until the element changes or the hover ends. Text that is empty
                    // after cleaning is never spoken and is checked again each frame.
                    if (narratedText != null) {
                        // Clean the text from color codes
                        String cleanedText = EnumChatFormatting.func_110646_a(narratedText).trim();
                        // Check if not empty and not already narrated before
                        if (!cleanedText.isEmpty() && lastNarratedText == null) {
                            AudioPlayer.speakAsync(cleanedText);
                            lastNarratedText = cleanedText; // Save the cleaned text
                        }
                    }
                }
            }
        } else {
            // Stop hovering over any element
            currentHoveredElement = null;
            hoverStartTime = -1L;
            lastNarratedText = null; // Reset to allow re-narration next time
        }
    }

    /**
     * Left and top edges are inclusive, right and bottom exclusive: x = 100 with width 75 covers
     * 100 to 174.
     */
    private boolean isMouseOver(GuiButton button, int mouseX, int mouseY) {
        return mouseX >= button.field_146128_h && mouseX <= button.field_146128_h + button.field_146120_f - 1 &&
                mouseY >= button.field_146129_i && mouseY <= button.field_146129_i + button.field_146121_g - 1;
    }

    /**
     * Both ends are inclusive, so x = 10 with width 20 covers 10 to 30, one pixel wider than the
     * width.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width &&
                mouseY >= y && mouseY <= y + height;
    }

    /**
     * The screen's font renderer is only used to decide whether to test at all; measuring uses the
     * client's font renderer. The title box starts at y = 7.
     */
    private boolean isMouseOverTitle(GuiControls gui, String title, int mouseX, int mouseY) {
        String titleText = I18n.func_135052_a(title);
        FontRenderer fontRenderer = findFontRenderer(gui);
        if (fontRenderer == null) {
            return false;
        }

        int titleWidth = mc.field_71466_p.func_78256_a(titleText);
        int titleHeight = mc.field_71466_p.field_78288_b;

        // With a screen width of 320 and a title width of 100, titleX = 220 / 2 - 1 = 109.
        int titleX = (gui.field_146294_l - titleWidth) / 2 - 1;
        int titleY = 7;

        return mouseX >= titleX && mouseX <= titleX + titleWidth &&
                mouseY >= titleY && mouseY <= titleY + titleHeight;
    }

    /**
     * Returns null when the field is absent or cannot be read.
     */
    private FontRenderer findFontRenderer(GuiScreen screen) {
        try {
            Field fontRendererField = findField(GuiScreen.class, "fontRendererObj", "field_146289_q");
            if (fontRendererField == null) {
                return null;
            }
            return (FontRenderer) fontRendererField.get(screen);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * In each class the first name is tried, then the second, before moving to the superclass. The
     * first match is made accessible and returned; null means neither name exists anywhere in the
     * hierarchy.
     */
    private Field findField(Class<?> clazz, String deobfName, String srgName) {
        Class<?> currentClass = clazz;
        while (currentClass != null) {
            try {
                Field field = currentClass.getDeclaredField(deobfName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // Try with SRG name
                try {
                    Field srgField = currentClass.getDeclaredField(srgName);
                    srgField.setAccessible(true);
                    return srgField;
                } catch (NoSuchFieldException ex) {
                    // Field not found in this class, try the superclass
                    currentClass = currentClass.getSuperclass();
                }
            }
        }
        return null; // Field not found in the hierarchy
    }

    // Helper untuk mencari method dengan nama deobf dan srg, serta parameter types
    private Method findMethod(Class<?> clazz, String[] names, Class<?>... parameterTypes) {
        // Every name is tried in a class before its superclass is searched; returns null when
        // nothing matches.
        for (Class<?> currentClass = clazz; currentClass != null; currentClass = currentClass.getSuperclass()) {
            for (String name : names) {
                try {
                    Method method = currentClass.getDeclaredMethod(name, parameterTypes);
                    method.setAccessible(true);
                    return method; // Method ditemukan
                } catch (NoSuchMethodException e) {
                    // Lanjutkan mencari di nama atau kelas berikutnya
                }
            }
        }
        return null; // Method tidak ditemukan setelah mencari di seluruh hierarki dan semua nama
    }
}
