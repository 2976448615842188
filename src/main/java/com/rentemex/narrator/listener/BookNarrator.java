/*
 * Passes the text under the pointer on the book screen to AudioPlayer.speakAsync once the pointer
 * has stayed still for a configured delay. onPostDrawScreen runs after each screen draw. When the
 * pointer moves, it calls getHoverResult to find the region under it and records that region's key
 * and a start time. When the pointer is still, it checks the elapsed time, narrates once, then
 * clears the start time. getHoverResult reads the screen's private fields through findField and
 * tests the pointer against rectangles built from the screen width and fixed offsets, with one set
 * of regions for reading and another for signing.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiScreenBook;
import net.minecraft.client.resources.I18n;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.client.event.GuiScreenEvent;

public class BookNarrator {

    /**
     * Start of the current hover in milliseconds; -1 means no narration is pending, either because
     * nothing is hovered or because this rest has already been narrated.
     */
    private long hoverStartTime = -1;
    /**
     * Only tested for null in the still-pointer branch, where a null value blocks narration.
     */
    private Object currentHoveredElement = null;
    /**
     * Key of the region last found under the pointer, compared with each new key so that moving
     * inside the same region does not restart the timer.
     */
    private String currentNarrationKey = null;
    /**
     * Start at -1 so the first draw on a book screen always counts as pointer movement.
     */
    private int lastMouseX = -1;
    private int lastMouseY = -1;
    /**
     * Taken from config when this listener is constructed.
     */
    int delay = NarratorConfig.bookNarratorHoverDelay;

    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        // When either switch is off, the hover state is left exactly as it was.
        if (!NarratorConfig.enableBookListener || !KeybindHandler.isNarratorEnabled()) return;

        // Leaving the book screen clears the pending hover, so returning to it starts a fresh
        // timer.
        if (!(event.gui instanceof GuiScreenBook)) {
            currentHoveredElement = null;
            currentNarrationKey = null;
            hoverStartTime = -1;
            return;
        }

        int mouseX = event.mouseX;
        int mouseY = event.mouseY;

        // Only an unmoved pointer can trigger narration. Example: with delay 500 and a start at
        // t=1000, a draw at t=1400 does nothing and a draw at t=1520 narrates.
        if (mouseX == lastMouseX && mouseY == lastMouseY) {
            if (currentHoveredElement != null && hoverStartTime != -1) {
                if (System.currentTimeMillis() - hoverStartTime >= delay) {
                    // The region is looked up again instead of reusing the stored key, so the
                    // narrated text matches the current page state.
                    HoverResult result = getHoverResult(event, mouseX, mouseY);
                    if (result != null && result.narrationText != null && !result.narrationText.isEmpty()) {
                        AudioPlayer.speakAsync(result.narrationText);
                    }
                    // Reset even when the text is empty, so each rest gets one attempt. The same
                    // region is not narrated again until the key changes or becomes null.
                    hoverStartTime = -1;
                }
            }
            return;
        }

        // Pointer moved: remember the new position and re-evaluate the region under it.
        lastMouseX = mouseX;
        lastMouseY = mouseY;

        HoverResult result = getHoverResult(event, mouseX, mouseY);

        if (result != null) {
            // The same key keeps the existing start time, so the timer keeps running while the
            // pointer moves within one region.
            if (!Objects.equals(currentNarrationKey, result.narrationKey)) {
                currentHoveredElement = result.hoveredElement;
                currentNarrationKey = result.narrationKey;
                hoverStartTime = System.currentTimeMillis();
            }
        } else {
            // Nothing narratable is under the pointer, so all tracking is cleared.
            currentHoveredElement = null;
            currentNarrationKey = null;
            hoverStartTime = -1;
        }
    }

    /**
     * Carries the text to narrate plus an element and a key. equals and hashCode compare only the
     * key, so two results with different text but the same key are equal.
     */
    private static class HoverResult {
        public final String narrationText;
        public final Object hoveredElement;
        public final String narrationKey;

        public HoverResult(String text, Object element, String key) {
            this.narrationText = text;
            this.hoveredElement = element;
            this.narrationKey = key;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            HoverResult that = (HoverResult) o;
            return Objects.equals(narrationKey, that.narrationKey);
        }

        @Override
        public int hashCode() {
            return Objects.hash(narrationKey);
        }
    }

    /**
     * Returns the first region that contains the pointer, checked in a fixed order. Returns null
     * if no region matches, the screen is not a book, a field cannot be found, or an exception is
     * thrown.
     */
    private HoverResult getHoverResult(GuiScreenEvent.DrawScreenEvent.Post event, int mouseX, int mouseY) {
        Minecraft mc = Minecraft.func_71410_x();
        GuiScreen gui = event.gui;

        try {
            if (gui instanceof GuiScreenBook) {
                GuiScreenBook bookGui = (GuiScreenBook) gui;

                // Each lookup tries the readable name first, then the field_ name. Lookups repeat
                // on every call.
                Field bookGettingSignedField = findField("bookGettingSigned", "field_146480_s");
                Field bookPagesField = findField("bookPages", "field_146483_y");
                Field currPageField = findField("currPage", "field_146484_x");
                Field bookTotalPagesField = findField("bookTotalPages", "field_146476_w");
                Field bookImageWidthField = findField("bookImageWidth", "field_146478_u");
                Field bookTitleField = findField("bookTitle", "field_146482_z");

                // If any field is missing, no region can be computed, so nothing is narrated.
                if (bookGettingSignedField == null || bookPagesField == null || currPageField == null ||
                        bookTotalPagesField == null || bookImageWidthField == null || bookTitleField == null) {
                    return null;
                }

                // The signing flag selects between the reading layout and the signing layout.
                boolean bookGettingSigned = bookGettingSignedField.getBoolean(bookGui);

                if (!bookGettingSigned) {
                    int currPage = currPageField.getInt(bookGui);
                    int bookTotalPages = bookTotalPagesField.getInt(bookGui);

                    // currPage is zero-based, so currPage 0 with 3 total pages formats the
                    // indicator with arguments 1 and 3.
                    String pageIndicator = I18n.func_135052_a("book.pageIndicator", currPage + 1, bookTotalPages);
                    int pageIndicatorWidth = mc.field_71466_p.func_78256_a(pageIndicator);
                    // The box's left edge moves with the indicator's measured width. Example:
                    // screen width 320 and measured width 40 give 160 + 51 - 40 = 171.
                    int pageIndicatorRightX = gui.field_146294_l / 2 + 51 - pageIndicatorWidth;
                    int pageIndicatorY = 17;
                    int pageIndicatorHeight = mc.field_71466_p.field_78288_b - 1;

                    // isMouseOver includes both edges, so the tested box is one pixel wider and
                    // taller than the width and height passed in.
                    if (isMouseOver(mouseX, mouseY, pageIndicatorRightX, pageIndicatorY, pageIndicatorWidth, pageIndicatorHeight)) {
                        return new HoverResult(pageIndicator, "book_page_indicator", "book_page_indicator");
                    }

                    NBTTagList bookPages = (NBTTagList) bookPagesField.get(bookGui);
                    // The bounds check keeps the page lookup within the list's size.
                    if (currPage >= 0 && currPage < bookPages.func_74745_c()) {
                        String pageText = bookPages.func_150307_f(currPage);
                        // Each non-blank wrapped line is tested as a 118 by 7 box. Blank lines
                        // still advance y. A hit on any line narrates the whole page text.
                        // Example: screen width 320 gives lineX 99, and if field_78288_b is 9 the
                        // second line's box starts at y 43.
                        List<String> lines = mc.field_71466_p.func_78271_c(pageText, 118);
                        int lineY = 34;

                        for (String line : lines) {
                            if (!line.trim().isEmpty()) {
                                int lineX = gui.field_146294_l / 2 - 61;
                                int lineWidth = 118;
                                int lineHeight = 7;

                                if (isMouseOver(mouseX, mouseY, lineX, lineY, lineWidth, lineHeight)) {
                                    return new HoverResult(pageText, "book_page", "book_page");
                                }
                            }
                            lineY += mc.field_71466_p.field_78288_b;
                        }
                    }
                } else {
                    // Example: screen width 320 and image width 192 give bookLeft (320 - 192) / 2
                    // = 64.
                    int bookImageWidth = bookImageWidthField.getInt(bookGui);
                    int bookLeft = (gui.field_146294_l - bookImageWidth) / 2;

                    String titleLabelKey = "book.editTitle";
                    String titleLabelText = I18n.func_135052_a(titleLabelKey);
                    int titleLabelWidth = mc.field_71466_p.func_78256_a(titleLabelText);
                    // Centres the label in a 116-wide span. Example: bookLeft 64 and label width
                    // 40 give 64 + 35 + 38 = 137.
                    int titleLabelX = bookLeft + 35 + (116 - titleLabelWidth) / 2;
                    int titleLabelY = 33;
                    int titleLabelHeight = mc.field_71466_p.field_78288_b - 1;

                    if (isMouseOver(mouseX, mouseY, titleLabelX, titleLabelY, titleLabelWidth, titleLabelHeight)) {
                        return new HoverResult(titleLabelText, "book_title_label", "book_title_label");
                    }

                    String bookTitle = (String) bookTitleField.get(bookGui);
                    int titleWidth = mc.field_71466_p.func_78256_a(bookTitle);
                    // A blank title has no box to hover, so the title check is skipped.
                    if (bookTitle != null && !bookTitle.trim().isEmpty()) {
                        int titleX = bookLeft + 32 + (116 - titleWidth) / 2;
                        int titleY = 49;
                        int titleHeight = mc.field_71466_p.field_78288_b - 1;

                        if (isMouseOver(mouseX, mouseY, titleX, titleY, titleWidth, titleHeight)) {
                            return new HoverResult(bookTitle, "book_title_textfield", "book_title_textfield");
                        }
                    }

                    // Formatted with the value of mc.field_71439_g.func_70005_c_().
                    String authorText = I18n.func_135052_a("book.byAuthor", mc.field_71439_g.func_70005_c_());
                    int authorTextWidth = mc.field_71466_p.func_78256_a(authorText);
                    int authorTextX = bookLeft + 35 + (116 - authorTextWidth) / 2;
                    int authorTextY = 59;
                    int authorTextHeight = mc.field_71466_p.field_78288_b - 1;

                    if (isMouseOver(mouseX, mouseY, authorTextX, authorTextY, authorTextWidth, authorTextHeight)) {
                        return new HoverResult(authorText, "book_author_label", "book_author_label");
                    }

                    String warningLabelKey = "book.finalizeWarning";
                    String warningLabelText = I18n.func_135052_a(warningLabelKey);
                    // The warning is wrapped at 116. Each line gets a box as wide as that line. A
                    // hit on any line narrates the full unwrapped warning.
                    List<String> warningLines = mc.field_71466_p.func_78271_c(warningLabelText, 116);
                    int warningLineY = 81;

                    for (String line : warningLines) {
                        int lineWidth = mc.field_71466_p.func_78256_a(line);
                        int lineX = bookLeft + 35;
                        int lineHeight = mc.field_71466_p.field_78288_b;

                        if (isMouseOver(mouseX, mouseY, lineX, warningLineY, lineWidth, lineHeight)) {
                            return new HoverResult(warningLabelText, "book_warning_label", "book_warning_label");
                        }
                        warningLineY += mc.field_71466_p.field_78288_b;
                    }
                }
            }
        } catch (Exception e) {
            NarratorConfig.logError("[Narrator] An error occurred during book narration.");
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Inclusive on all four edges.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Walks from GuiScreenBook up through its superclasses, trying deobfName then srgName on each
     * class. Found fields are made accessible because they are private. Returns null if neither
     * name exists anywhere in the chain.
     */
    private Field findField(String deobfName, String srgName) {
        Class<?> c = GuiScreenBook.class;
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
