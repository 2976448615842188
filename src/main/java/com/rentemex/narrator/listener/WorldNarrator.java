/*
 * Speaks the text under the mouse on the world select, rename, create and yes/no screens. After
 * each draw of one of these screens, a helper for that screen type turns the mouse position into
 * GUI coordinates and hit-tests labels, text fields or list rows, returning a two-slot array of
 * text and a hover key. onPostDrawScreen compares that key with the one from earlier frames,
 * starts a timer when it changes, and once the configured delay has passed hands the text to
 * AudioPlayer.speakAsync. The screen, hovered key, start time and last spoken text are kept across
 * frames and cleared whenever the screen changes or nothing is hovered.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiCreateWorld;
import net.minecraft.client.gui.GuiRenameWorld;
import net.minecraft.client.gui.GuiSelectWorld;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.util.StatCollector;
import net.minecraft.world.storage.SaveFormatComparator;
import net.minecraftforge.client.event.GuiScreenEvent;

import org.lwjgl.input.Mouse;

public class WorldNarrator {

    /**
     * Fetched once at construction; its two size fields serve as divisors when scaling mouse
     * coordinates, and its font renderer measures label widths and height.
     */
    private final Minecraft mc = Minecraft.func_71410_x();


    /**
     * Text spoken during the current hover; null means nothing has been spoken for it yet.
     */
    private String lastNarratedText = null;
    /**
     * Millisecond time the current hover began, or -1 when nothing is hovered.
     */
    private long hoverStartTime = -1;
    /**
     * Hover key from the last frame: a String literal for fixed labels, otherwise the live
     * GuiTextField or list entry object.
     */
    private Object currentHoveredElement = null;
    /**
     * Copied from NarratorConfig when this object is built, so a later change to the config value
     * is not seen here.
     */
    int delay = NarratorConfig.worldNarratorHoverDelay;

    /**
     * Screen seen on the last handled draw, compared by reference to detect a screen switch.
     */
    private Object currentGuiScreen = null;


    /**
     * Treats lastPlayedTime as milliseconds since the epoch and formats it with the short date and
     * short time styles of the default locale.
     */
    private String formatWorldDate(long lastPlayedTime) {
        Date date = new Date(lastPlayedTime);
        DateFormat formatter = DateFormat.getDateTimeInstance(
                DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());
        return formatter.format(date);
    }

    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        // While the listener or narrator is off, the method returns before touching any hover
        // state.
        if (!NarratorConfig.enableWorldListener || !KeybindHandler.isNarratorEnabled()) return;


        // Runs before the screen-type filter below, so switching to any other screen also clears
        // the hover state, and a stale key from the old screen can never match on the new one.
        if (currentGuiScreen != event.gui) {
            currentHoveredElement = null;
            hoverStartTime = -1;
            lastNarratedText = null;
            currentGuiScreen = event.gui;
        }

        if (!(event.gui instanceof GuiSelectWorld || event.gui instanceof GuiRenameWorld || event.gui instanceof GuiCreateWorld || event.gui instanceof GuiYesNo)) return;

        String textToNarrate = null;
        Object elementToHover = null;


        // Each helper returns {text, key}; both slots are null when nothing is under the mouse or
        // an error was caught.
        if (event.gui instanceof GuiSelectWorld) {
            Object[] result = getSelectWorldHoverText((GuiSelectWorld) event.gui);
            textToNarrate = (String) result[0];
            elementToHover = result[1];
        } else if (event.gui instanceof GuiRenameWorld) {
            Object[] result = getRenameWorldHoverText((GuiRenameWorld) event.gui);
            textToNarrate = (String) result[0];
            elementToHover = result[1];
        } else if (event.gui instanceof GuiCreateWorld) {
            Object[] result = getCreateWorldHoverText((GuiCreateWorld) event.gui);
            textToNarrate = (String) result[0];
            elementToHover = result[1];
        } else if (event.gui instanceof GuiYesNo) {
            Object[] result = getYesNoHoverText((GuiYesNo) event.gui);
            textToNarrate = (String) result[0];
            elementToHover = result[1];
        }


        if (elementToHover != null) {

            // Reference comparison: String literal keys are the same interned object each frame,
            // and a list row or text field stays the same object, so the timer only restarts when
            // the mouse moves to a different element.
            if (currentHoveredElement != elementToHover) {
                currentHoveredElement = elementToHover;
                hoverStartTime = System.currentTimeMillis();

                lastNarratedText = null;
            }


            // For example with delay 500 and a hover that began at t=1000, the first frame at
            // t>=1500 may speak.
            if (hoverStartTime != -1 && (System.currentTimeMillis() - hoverStartTime) >= delay) {
                // Static labels and text fields are spoken only once per hover; list entries are spoken whenever their text changes
                boolean narrateOnce = elementToHover instanceof String ||
                    elementToHover instanceof GuiTextField ||
                    (elementToHover.toString().startsWith("gui_yesno"));
                // The null check on lastNarratedText means typing into a hovered text field does
                // not cause it to be read again until the hover ends.
                if (narrateOnce) {
                    if (lastNarratedText == null && textToNarrate != null && !textToNarrate.trim().isEmpty()) {
                        AudioPlayer.speakAsync(textToNarrate);
                        lastNarratedText = textToNarrate;
                    }
                } else {
                    // Since equals returns false for a null argument, the first eligible frame of
                    // a hover always speaks; afterwards only a changed text is spoken.
                    if (textToNarrate != null && !textToNarrate.equals(lastNarratedText) && !textToNarrate.trim().isEmpty()) {
                        AudioPlayer.speakAsync(textToNarrate);
                        lastNarratedText = textToNarrate;
                    }
                }
            }
        } else {

            // Clearing here means returning to the same element later waits the full delay again.
            currentHoveredElement = null;
            hoverStartTime = -1;
            lastNarratedText = null;
        }
    }

    private Object[] getSelectWorldHoverText(GuiSelectWorld guiSelectWorld) {
        try {
            // Mouse reports window pixels with origin at the bottom left; scaling by GUI width
            // over window width and flipping Y gives GUI coordinates. E.g. window 1708x960, GUI
            // 427x240, mouse (800,160) gives mx=800*427/1708=200, my=240-160*240/960=200.
            int mx = Mouse.getX() * guiSelectWorld.field_146294_l / mc.field_71443_c;
            int my = guiSelectWorld.field_146295_m - Mouse.getY() * guiSelectWorld.field_146295_m / mc.field_71440_d;


            String titleText = StatCollector.func_74838_a("selectWorld.title");
            int titleWidth = mc.field_71466_p.func_78256_a(titleText);
            // Title box is centred on the screen width and starts one pixel left of centre, at y
            // 20.
            int titleX = (guiSelectWorld.field_146294_l - titleWidth) / 2 - 1;
            int titleY = 20;

            if (isMouseOver(titleX, titleY, titleWidth, mc.field_71466_p.field_78288_b, mx, my)) {
                return new Object[]{titleText, "title_select_world"};
            }

            // The list widget is read only by this field name; if it is absent the exception
            // reaches the outer catch and nothing is narrated.
            Field field = GuiSelectWorld.class.getDeclaredField("field_146638_t");
            field.setAccessible(true);
            Object listWidget = field.get(guiSelectWorld);

            Field top, bottom, left, right;

            try {
                // The bounds are declared on the list widget's superclass; each lookup tries the
                // SRG name first and the plain name second.
                top = listWidget.getClass().getSuperclass().getDeclaredField("field_148153_b");
            } catch (NoSuchFieldException e) {
                top = listWidget.getClass().getSuperclass().getDeclaredField("top");
            }
            top.setAccessible(true);
            int listTop = (int) top.get(listWidget);

            try {
                bottom = listWidget.getClass().getSuperclass().getDeclaredField("field_148154_c");
            } catch (NoSuchFieldException e) {
                bottom = listWidget.getClass().getSuperclass().getDeclaredField("bottom");
            }
            bottom.setAccessible(true);
            int listBottom = (int) bottom.get(listWidget);

            try {
                left = listWidget.getClass().getSuperclass().getDeclaredField("field_148152_e");
            } catch (NoSuchFieldException e) {
                left = listWidget.getClass().getSuperclass().getDeclaredField("left");
            }
            left.setAccessible(true);
            int listLeft = (int) left.get(listWidget);

            try {
                right = listWidget.getClass().getSuperclass().getDeclaredField("field_148151_d");
            } catch (NoSuchFieldException e) {
                right = listWidget.getClass().getSuperclass().getDeclaredField("right");
            }
            right.setAccessible(true);
            int listRight = (int) right.get(listWidget);

            // Only inside the list bounds is a row lookup attempted; the vertical range is shifted
            // down one pixel.
            if (my >= listTop + 1 && my <= listBottom + 1 && mx >= listLeft && mx <= listRight) {
                 // Looks up a (int, int) slot-index method by either of two names anywhere up the
                 // widget's class chain.
                 Method getSlotIndexMethod = findMethod(listWidget.getClass(), int.class, int.class);
                 if (getSlotIndexMethod == null) return new Object[]{null, null};
                 getSlotIndexMethod.setAccessible(true);
                 int hoveredIndex = (int) getSlotIndexMethod.invoke(listWidget, mx, my);

                // A negative index means the point lies between or outside rows.
                if (hoveredIndex >= 0) {
                    Field worldListField = GuiSelectWorld.class.getDeclaredField("field_146639_s");
                    worldListField.setAccessible(true);
                    //noinspection rawtypes
                    List worldList = (List) worldListField.get(guiSelectWorld);
                    // Guards against an index past the end of the save list.
                    if (hoveredIndex < worldList.size()) {
                        SaveFormatComparator saveFormatComparator = (SaveFormatComparator) worldList.get(hoveredIndex);
                        String worldName = saveFormatComparator.func_75788_b();


                        // Blank names fall back to the localized word plus a 1-based position, so
                        // index 2 becomes that word followed by 3.
                        if (worldName == null || worldName.isEmpty()) {
                            worldName = StatCollector.func_74838_a("selectWorld.world") + " " + (hoveredIndex + 1);
                        }

                        String folder = saveFormatComparator.func_75786_a();
                        String date = formatWorldDate(saveFormatComparator.func_75784_e());

                        Field gameModesField = GuiSelectWorld.class.getDeclaredField("field_146635_w");
                        gameModesField.setAccessible(true);
                        String[] gameModes = (String[]) gameModesField.get(guiSelectWorld);
                        // The game type's id indexes the screen's own array of mode strings.
                        String modeStr = gameModes[saveFormatComparator.func_75790_f().func_77148_a()];

                        // Hardcore replaces the mode text rather than adding to it; cheats are
                        // appended after whichever text was chosen.
                        if (saveFormatComparator.func_75789_g()) {
                            modeStr = StatCollector.func_74838_a("gameMode.hardcore");
                        }

                        if (saveFormatComparator.func_75783_h()) {
                            modeStr += ", " + StatCollector.func_74838_a("selectWorld.cheats");
                        }

                        // Produces name, folder, bracketed date and mode; the save entry itself is
                        // the key, so moving to another row restarts the delay.
                        String textToNarrate = worldName + ", " + folder + " (" + date + "), " + modeStr;
                        return new Object[]{textToNarrate, saveFormatComparator};
                    }
                }
                 return new Object[]{null, null};
            } else {
                 return new Object[]{null, null};
            }

        } catch (Exception e) {
            // Any reflection or cast failure lands here and yields the null pair, which the caller
            // treats as nothing hovered.
            NarratorConfig.logError("[Narrator] Error in WorldNarrator (GuiSelectWorld): " + e.getMessage());
            e.printStackTrace();
        }
         return new Object[]{null, null};
    }

    private Object[] getRenameWorldHoverText(GuiRenameWorld guiRenameWorld) {
        try {
            int mx = Mouse.getX() * guiRenameWorld.field_146294_l / mc.field_71443_c;
            int my = guiRenameWorld.field_146295_m - Mouse.getY() * guiRenameWorld.field_146295_m / mc.field_71440_d;


            // The enter-name label sits at x = half width minus 101, y 47, and is tested before
            // the title.
            String enterNameText = StatCollector.func_74838_a("selectWorld.enterName");
            int enterNameWidth = mc.field_71466_p.func_78256_a(enterNameText);
            int enterNameX = guiRenameWorld.field_146294_l / 2 - 101;
            int enterNameY = 47;

            if (isMouseOver(enterNameX, enterNameY, enterNameWidth, mc.field_71466_p.field_78288_b, mx, my)) {
                return new Object[]{enterNameText, "label_enter_name_rename_world"};
            }

            String titleText = StatCollector.func_74838_a("selectWorld.renameTitle");
            int titleWidth = mc.field_71466_p.func_78256_a(titleText);
            int titleX = (guiRenameWorld.field_146294_l - titleWidth) / 2 - 1;
            int titleY = 20;

            if (isMouseOver(titleX, titleY, titleWidth, mc.field_71466_p.field_78288_b, mx, my)) {
                return new Object[]{titleText, "title_rename_world"};
            }

            GuiTextField textField = null;
            // The first declared field of type GuiTextField is taken as the name box, without
            // relying on its name.
            for (Field field : GuiRenameWorld.class.getDeclaredFields()) {
                if (field.getType().equals(GuiTextField.class)) {
                    field.setAccessible(true);
                    textField = (GuiTextField) field.get(guiRenameWorld);
                    break;
                }
            }
            // The field object itself is the key, so its current contents are read when hovered
            // but, being narrate-once, are spoken once per hover.
            if (textField != null && isMouseOver(textField, mx, my)) {
                String textToNarrate = textField.func_146179_b();
                return new Object[]{textToNarrate, textField};
            } else {
                return new Object[]{null, null};
            }
        } catch (Exception e) {
            NarratorConfig.logError("[Narrator] Error in WorldNarrator (GuiRenameWorld): " + e.getMessage());
            e.printStackTrace();
        }
        return new Object[]{null, null};
    }

    private Object[] getCreateWorldHoverText(GuiCreateWorld guiCreateWorld) {
        try {
            int mx = Mouse.getX() * guiCreateWorld.field_146294_l / mc.field_71443_c;
            int my = guiCreateWorld.field_146295_m - Mouse.getY() * guiCreateWorld.field_146295_m / mc.field_71440_d;

            GuiTextField fieldNewWorldName = null;
            GuiTextField fieldSeed = null;
            String worldFolderName = "";
            boolean isMoreWorldOptionsOpen = false;

            // The four private fields are read by SRG name only, with no fallback; a missing one
            // sends control to the catch.
            Field worldNameField = GuiCreateWorld.class.getDeclaredField("field_146333_g");
            worldNameField.setAccessible(true);
            fieldNewWorldName = (GuiTextField) worldNameField.get(guiCreateWorld);

            Field seedField = GuiCreateWorld.class.getDeclaredField("field_146335_h");
            seedField.setAccessible(true);
            fieldSeed = (GuiTextField) seedField.get(guiCreateWorld);

            Field folderNameField = GuiCreateWorld.class.getDeclaredField("field_146336_i");
            folderNameField.setAccessible(true);
            worldFolderName = (String) folderNameField.get(guiCreateWorld);

            Field moreOptionsField = GuiCreateWorld.class.getDeclaredField("field_146344_y");
            moreOptionsField.setAccessible(true);
            isMoreWorldOptionsOpen = moreOptionsField.getBoolean(guiCreateWorld);

            String titleText = StatCollector.func_74838_a("selectWorld.create");
            int titleWidth = mc.field_71466_p.func_78256_a(titleText);
            int titleX = (guiCreateWorld.field_146294_l - titleWidth) / 2 - 1;
            int titleY = 20;

            if (isMouseOver(titleX, titleY, titleWidth, mc.field_71466_p.field_78288_b, mx, my)) {
                return new Object[]{titleText, "title_create_world"};
            }

            // Two layouts share the same y slots 47 and 85: with more options open the seed label,
            // seed info and seed field are tested, otherwise the name label, name field and
            // result-folder line.
            if (isMoreWorldOptionsOpen) {
                String enterSeedText = StatCollector.func_74838_a("selectWorld.enterSeed");
                int enterSeedWidth = mc.field_71466_p.func_78256_a(enterSeedText);
                int enterSeedX = guiCreateWorld.field_146294_l / 2 - 101;
                int enterSeedY = 47;

                if (isMouseOver(enterSeedX, enterSeedY, enterSeedWidth, mc.field_71466_p.field_78288_b, mx, my)) {
                    return new Object[]{enterSeedText, "label_enter_seed"};
                }

                String seedInfoText = StatCollector.func_74838_a("selectWorld.seedInfo");
                int seedInfoWidth = mc.field_71466_p.func_78256_a(seedInfoText);
                int seedInfoX = guiCreateWorld.field_146294_l / 2 - 101;
                int seedInfoY = 85;

                if (isMouseOver(seedInfoX, seedInfoY, seedInfoWidth, mc.field_71466_p.field_78288_b, mx, my)) {
                    return new Object[]{seedInfoText, "label_seed_info"};
                }

                // Only the seed field is hit-tested in this layout, so the name field is ignored
                // while options are open.
                if (isMouseOver(fieldSeed, mx, my)) {
                    String textToNarrate = fieldSeed.func_146179_b();
                    return new Object[]{textToNarrate, fieldSeed};
                }
            } else {
                String enterNameText = StatCollector.func_74838_a("selectWorld.enterName");
                int enterNameWidth = mc.field_71466_p.func_78256_a(enterNameText);
                int enterNameX = guiCreateWorld.field_146294_l / 2 - 101;
                int enterNameY = 47;

                if (isMouseOver(enterNameX, enterNameY, enterNameWidth, mc.field_71466_p.field_78288_b, mx, my)) {
                    return new Object[]{enterNameText, "label_enter_name"};
                }

                if (isMouseOver(fieldNewWorldName, mx, my)) {
                    String textToNarrate = fieldNewWorldName.func_146179_b();
                    return new Object[]{textToNarrate, fieldNewWorldName};
                }

                // Width is measured on the whole combined string, so the box covers both the label
                // and the folder name.
                String resultFolderText = StatCollector.func_74838_a("selectWorld.resultFolder") + " " + worldFolderName;
                int resultFolderWidth = mc.field_71466_p.func_78256_a(resultFolderText);
                int resultFolderX = guiCreateWorld.field_146294_l / 2 - 101;
                int resultFolderY = 85;

                if (isMouseOver(resultFolderX, resultFolderY, resultFolderWidth, mc.field_71466_p.field_78288_b, mx, my)) {
                    return new Object[]{resultFolderText, "label_result_folder"};
                }
            }

        } catch (Exception e) {
            NarratorConfig.logError("[Narrator] Error in WorldNarrator (GuiCreateWorld): " + e.getMessage());
            e.printStackTrace();
        }
        // Reached when no element matched or an exception was caught.
        return new Object[]{null, null};
    }

    private Object[] getYesNoHoverText(GuiYesNo guiYesNo) {
        try {
            // The screen's two message lines are read by SRG name with a plain-name fallback and
            // laid out centred at y 70 and y 90.
            int mx = Mouse.getX() * guiYesNo.field_146294_l / mc.field_71443_c;
            int my = guiYesNo.field_146295_m - Mouse.getY() * guiYesNo.field_146295_m / mc.field_71440_d;

            Field questionField;
            try {
                questionField = GuiYesNo.class.getDeclaredField("field_146351_f");
            } catch (NoSuchFieldException e) {
                questionField = GuiYesNo.class.getDeclaredField("messageLine1");
            }
            questionField.setAccessible(true);
            String questionText = (String) questionField.get(guiYesNo);

            Field warningField;
            try {
                warningField = GuiYesNo.class.getDeclaredField("field_146354_r");
            } catch (NoSuchFieldException e) {
                warningField = GuiYesNo.class.getDeclaredField("messageLine2");
            }
            warningField.setAccessible(true);
            String warningText = (String) warningField.get(guiYesNo);

            int questionWidth = mc.field_71466_p.func_78256_a(questionText);
            int questionX = (guiYesNo.field_146294_l - questionWidth) / 2 - 1;
            int questionY = 70;

            int warningWidth = mc.field_71466_p.func_78256_a(warningText);
            int warningX = (guiYesNo.field_146294_l - warningWidth) / 2 - 1;
            int warningY = 90;

            // The question line is tested first; both keys begin with gui_yesno, which
            // onPostDrawScreen uses to speak these texts once per hover.
            if (isMouseOver(questionX, questionY, questionWidth, mc.field_71466_p.field_78288_b, mx, my)) {
                return new Object[]{questionText, "gui_yesno_question"};
            } else if (isMouseOver(warningX, warningY, warningWidth, mc.field_71466_p.field_78288_b, mx, my)) {
                return new Object[]{warningText, "gui_yesno_warning"};
            }

        } catch (Exception e) {
            NarratorConfig.logError("[Narrator] Error in WorldNarrator (GuiYesNo): " + e.getMessage());
        }
        return new Object[]{null, null};
    }


    /**
     * Walks from clazz up through its superclasses and at each level tries both names with the
     * given parameter types, returning the first declared match or null once the chain ends.
     */
    private Method findMethod(Class<?> clazz, Class<?>... paramTypes) {
        Class<?> current = clazz;
        while (current != null) {
            for (String name : new String[]{"func_148124_c", "getSlotIndexFromScreenCoords"}) {
                try {
                    return current.getDeclaredMethod(name, paramTypes);
                } catch (NoSuchMethodException ignored) {}
            }
            current = current.getSuperclass();
        }
        return null;
    }

    /**
     * Returns false straight away when func_146176_q() is false; otherwise the box uses the
     * field's position and size with inclusive edges.
     */
    private boolean isMouseOver(GuiTextField field, int mx, int my) {
        if (!field.func_146176_q()) return false;
        return mx >= field.field_146209_f && mx <= field.field_146209_f + field.field_146218_h &&
               my >= field.field_146210_g && my <= field.field_146210_g + field.field_146219_i;
    }

    /**
     * Edges are inclusive on all sides: x=100 with width 50 matches mx from 100 to 150, which is
     * 51 columns.
     */
    private boolean isMouseOver(int x, int y, int width, int height, int mx, int my) {
        return mx >= x && mx <= x + width && my >= y && my <= y + height;
    }
}
