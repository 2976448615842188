package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.gui.inventory.GuiContainerCreative;
import net.minecraft.client.resources.I18n;
import net.minecraft.creativetab.CreativeTabs;

import org.lwjgl.input.Mouse;

/**
 * Polls once per client tick while the creative inventory is open. A hovered page title takes
 * priority over tabs, and each hovered text is spoken once after the configured delay.
 */
@SideOnly(Side.CLIENT) // Hanya dijalankan di sisi klien
public class CreativeTabNarrator {

    private long hoverStartTime = -1L;
    private String lastNarratedElementText = null;
    private boolean hasBeenNarrated = false;
    /**
     * Read once when the listener is created; later config changes are not picked up.
     */
    int delay = NarratorConfig.creativeTabNarratorHoverDelay;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {

        // Returns without resetting, so the state from before narration was turned off is kept.
        if (!NarratorConfig.enableCreativeTabListener || !KeybindHandler.isNarratorEnabled()) {
            return;
        }

        // Pastikan ini dipanggil di akhir tick klien
        if (event.phase != TickEvent.Phase.END) {
            // Client ticks fire in both a START and an END phase; handling only END runs the check
            // once per tick.
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        GuiScreen currentScreen = mc.field_71462_r;

        // Pastikan kita berada di GUI Creative Tabs
        if (!(currentScreen instanceof GuiContainerCreative)) {
            // Leaving the creative screen clears the state, so reopening it waits the full delay
            // again.
            lastNarratedElementText = null;
            hoverStartTime = -1L;
            hasBeenNarrated = false;
            return;
        }

        try {
            // Raw mouse pixels have their origin at the bottom left, and GUI coordinates at the
            // top left. With a 1280x720 display scaled to 640x360, raw (400, 500) becomes x = 200
            // and y = 360 - 250 - 1 = 109.
            GuiContainerCreative guiScreen = (GuiContainerCreative) currentScreen;

            // Dapatkan posisi mouse
            int mouseX = Mouse.getX() * guiScreen.field_146294_l / mc.field_71443_c;
            int mouseY = guiScreen.field_146295_m - Mouse.getY() * guiScreen.field_146295_m / mc.field_71440_d - 1;

            // Prioritaskan judul halaman jika sedang di-hover
            String currentHoveredElementText = getHoveredPageTitle(mouseX, mouseY, guiScreen);

            // Jika judul halaman tidak di-hover, maka prioritaskan CreativeTabs
            if (currentHoveredElementText == null) {
                // Tabs are checked only when the page title is not hovered.
                CreativeTabs currentHoveredTab = getHoveredTab(mouseX, mouseY, guiScreen);
                if (currentHoveredTab != null) {
                    currentHoveredElementText = I18n.func_135052_a(currentHoveredTab.func_78024_c());
                }
            }

            // Gabungkan dengan logika delay hover
            if (currentHoveredElementText != null) {
                // Compared by text, so moving between two elements with the same name keeps the
                // timer and the spoken flag.
                if (!currentHoveredElementText.equals(lastNarratedElementText)) {
                    lastNarratedElementText = currentHoveredElementText;
                    hoverStartTime = System.currentTimeMillis();
                    hasBeenNarrated = false;
                }

                // Jika sudah dinarasikan, jangan narasikan lagi
                // Jika delay sudah terlewati, narasikan
                if (!hasBeenNarrated && System.currentTimeMillis() - hoverStartTime >= delay) {
                    // hasBeenNarrated keeps the same text from being repeated on later ticks.
                    AudioPlayer.speakAsync(currentHoveredElementText);
                    hasBeenNarrated = true; // Tandai sudah dinarasikan
                }

            } else {
                // Reset jika mouse tidak berada di elemen yang bisa dibaca
                if (lastNarratedElementText != null) {
                    lastNarratedElementText = null;
                    hoverStartTime = -1L;
                    hasBeenNarrated = false;
                }
            }
        } catch (Exception e) {
            // Failures leave the hover state as it was.
            NarratorConfig.logError("[Narrator] Failed to get creative tab name or title name on hover: " + e.getMessage());
        }
    }

    /**
     * Menentukan tab kreatif mana yang saat ini di-hover.
     */
    private CreativeTabs getHoveredTab(int mouseX, int mouseY, GuiContainerCreative gui) {
        // Hit-tests the visible tabs using 24 by 28 boxes. Any exception gives null.
        try {
            // Dapatkan nilai posisi dan ukuran GUI yang dibutuhkan via reflection
            Field guiLeftField = findField(GuiContainer.class, "field_147003_i", "guiLeft");
            Field guiTopField = findField(GuiContainer.class, "field_147009_r", "guiTop");
            Field xSizeField = findField(GuiContainer.class, "field_146999_f", "xSize");
            Field ySizeField = findField(GuiContainer.class, "field_147000_g", "ySize");
            Field tabPageField = findField(GuiContainerCreative.class, "tabPage", "tabPage");

            // tabPage is read as a static field; if it cannot be found, page 0 is assumed.
            int tabPage = (tabPageField != null) ? tabPageField.getInt(null) : 0; // Dapatkan tabPage saat ini

            // Pastikan semua field non-null sebelum digunakan
            if (guiLeftField == null || guiTopField == null || xSizeField == null || ySizeField == null) {
                return null;
            }

            int xSize = xSizeField.getInt(gui);
            int ySize = ySizeField.getInt(gui);
            int xPos = guiLeftField.getInt(gui);
            int yPos = guiTopField.getInt(gui);

            // Logika khusus untuk search tab
            int searchTabX = xPos + xSize - 24;
            // Search and inventory tabs sit at the right end of the top and bottom rows on every
            // page, so they are tested before the others.
            int searchTabY = yPos - 30;
            if (isMouseOver(mouseX, mouseY, searchTabX, searchTabY, 24, 28)) {
                return CreativeTabs.field_78027_g;
            }

            // Logika khusus untuk inventory tab
            int inventoryTabX = xPos + xSize - 24;
            int inventoryTabY = yPos + ySize + 2;
            if (isMouseOver(mouseX, mouseY, inventoryTabX, inventoryTabY, 24, 28)) {
                return CreativeTabs.field_78036_m;
            }

            // Page 0 shows indices 0 to 11: six per row, 29 apart.
            if (tabPage == 0) {
                // Iterasi melalui tab
                int startIndex = 0;
                // Capped at the array length; for example, i = 7 lands in the bottom row at x =
                // xPos + 31.
                int endIndex = Math.min(12, CreativeTabs.field_78032_a.length);

                for (int i = startIndex; i < endIndex; ++i) {
                    CreativeTabs tab = CreativeTabs.field_78032_a[i];

                    // These two tabs were already tested at their fixed positions above.
                    if (tab == null || tab == CreativeTabs.field_78027_g || tab == CreativeTabs.field_78036_m) {
                        continue;
                    }

                    int tabX = 0;
                    int tabY = 0;

                    if (i < 6) { // Tab di baris atas (indeks 0-5)
                        tabX = xPos + i * 29 + 2;
                        tabY = yPos - 30;
                    } else { // Tab di baris bawah (indeks 6-11)
                        tabX = xPos + (i - 6) * 29 + 2;
                        tabY = yPos + ySize + 2;
                    }

                    if (isMouseOver(mouseX, mouseY, tabX, tabY, 24, 28)) {
                        return tab;
                    }
                }

                return null;
            }

            // Logika untuk halaman selanjutnya
            int startIndex = tabPage * 10 + 2;
            // Later pages hold 10 tabs starting at tabPage * 10 + 2. Page 1 covers indices 12 to
            // 21.
            int endIndex = Math.min(startIndex + 10, CreativeTabs.field_78032_a.length);
            for (int i = startIndex; i < endIndex; ++i) {
                CreativeTabs tab = CreativeTabs.field_78032_a[i];
                if (tab == null || tab == CreativeTabs.field_78027_g || tab == CreativeTabs.field_78036_m) { continue; }
                // Five per row: index 18 on page 1 is relative 6, so it sits in the bottom row at
                // x = xPos + 31.
                int relativeIndex = i - startIndex; // indeks relatif 0-9
                if (relativeIndex < 5) { // Baris atas
                    int tabX = xPos + relativeIndex * 29 + 2;
                    int tabY = yPos - 30;
                    if (isMouseOver(mouseX, mouseY, tabX, tabY, 24, 28)) {
                        return tab;
                    }
                } else { // Baris bawah
                    int tabX = xPos + (relativeIndex - 5) * 29 + 2;
                    int tabY = yPos + ySize + 2;
                    if (isMouseOver(mouseX, mouseY, tabX, tabY, 24, 28)) {
                        return tab;
                    }
                }
            }
            return null;
        } catch (Exception e) {
            // Log jika ada masalah reflection saat mencari tab
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the selected tab's translated name when the mouse is over the title text, and null
     * otherwise, including on any exception.
     */
    private String getHoveredPageTitle(int mouseX, int mouseY, GuiContainerCreative gui) {
        try {
            // Gunakan findField() untuk mendapatkan field dari kelas induk GuiContainer
            Field guiLeftField = findField(GuiContainer.class, "field_147003_i", "guiLeft");
            Field guiTopField = findField(GuiContainer.class, "field_147009_r", "guiTop");
            Field selectedTabIndexField = findField(GuiContainerCreative.class, "field_147058_w", "selectedTabIndex");

            // Pastikan field yang dibutuhkan tidak null sebelum digunakan
            if (guiLeftField == null || guiTopField == null || selectedTabIndexField == null) {
                return null;
            }

            // Mendapatkan nilai dari field secara dinamis
            int xPos = guiLeftField.getInt(gui);
            int yPos = guiTopField.getInt(gui);
            int selectedTabIndex = selectedTabIndexField.getInt(gui);

            // An index outside the array throws and ends in the null return below.
            CreativeTabs selectedTab = CreativeTabs.field_78032_a[selectedTabIndex];

            // The inventory tab shows no page title.
            if (selectedTab == CreativeTabs.field_78036_m) { return null; }

            String title = I18n.func_135052_a(selectedTab.func_78024_c());

            // Asumsi: posisi judul teks ada di sekitar yPos + 5
            int titleX = xPos + 7;
            // The title box starts at (xPos + 7, yPos + 5) and is as wide as the translated name.
            int titleY = yPos + 5;

            int titleWidth = gui.field_146297_k.field_71466_p.func_78256_a(title);
            int titleHeight = gui.field_146297_k.field_71466_p.field_78288_b;

            // Cek apakah mouse berada di atas area judul teks
            if (!isMouseOver(mouseX, mouseY, titleX, titleY, titleWidth, titleHeight)) { return null; }

            return title;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Inclusive on both ends, so the box is one pixel wider and taller than width and height.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Mencari field secara rekursif, baik di kelas itu sendiri maupun di kelas induknya.
     */
    private Field findField(Class<?> clazz, String srgName, String deobfName) {
        // Tries the first name, then the second, in each class before recursing into the
        // superclass; null when neither name exists in the hierarchy.
        try {
            // Coba cari field di kelas saat ini
            Field field = clazz.getDeclaredField(srgName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            try {
                // Jika tidak ditemukan, coba cari dengan nama kedua
                Field field = clazz.getDeclaredField(deobfName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ex) {
                // Jika masih tidak ditemukan dan ada kelas induk, panggil fungsi ini lagi
                Class<?> superClass = clazz.getSuperclass();
                if (superClass != null) {
                    return findField(superClass, srgName, deobfName);
                }
            }
        }
        // Jika field tidak ditemukan sama sekali
        return null;
    }
}
