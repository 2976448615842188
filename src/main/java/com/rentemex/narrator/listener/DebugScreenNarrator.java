/*
 * Speaks the debug overlay line under the mouse while a chat screen is open and the checked
 * settings flag is set. On the post-render of one overlay element type, it rebuilds its own copy
 * of the left and right text columns, converts the raw mouse position to scaled screen
 * coordinates, and finds the line whose box holds the cursor. A line is spoken once after the
 * cursor has stayed on it for the configured delay. The hover identity ignores digits and
 * whitespace, so changing numbers do not restart the timer. Leaving every line, closing chat or
 * clearing the flag resets the state.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.util.Direction;
import net.minecraft.util.MathHelper;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.input.Mouse;

@SideOnly(Side.CLIENT)
public class DebugScreenNarrator {

    /**
     * Holds the hover id of the line already spoken, not its text, or null while nothing has been
     * spoken for the current hover.
     */
    private String lastNarratedText = null;
    private String currentHoveredId = null;
    private long hoverStartTime = -1L;
    /**
     * Read once at construction, like the other listeners' delay fields.
     */
    int delay = NarratorConfig.debugScreenNarratorHoverDelay;

    @SubscribeEvent
    public void onRenderGameOverlay(RenderGameOverlayEvent.Post event) {

        if (!NarratorConfig.enableDebugScreenListener || !KeybindHandler.isNarratorEnabled()) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        // Any screen other than chat, or no screen at all, drops the hover state.
        if (!(mc.field_71462_r instanceof GuiChat)) {
            resetHover();
            return;
        }

        // The Post event fires once per overlay element type, so filtering to one type runs the
        // check once per frame.
        if (event.type != RenderGameOverlayEvent.ElementType.EXPERIENCE) {
            return;
        }

        if (!mc.field_71474_y.field_74330_P) {
            resetHover();
            return;
        }

        // Scales raw window pixels to screen coordinates and flips Y, because the raw Y counts
        // from the bottom. E.g. with a scaled height of 240, a window height of 480 and a raw Y of
        // 100, the result is 240 - 50 - 1 = 189.
        int mouseX = Mouse.getX() * event.resolution.func_78326_a() / mc.field_71443_c;
        int mouseY = event.resolution.func_78328_b() - Mouse.getY() * event.resolution.func_78328_b() / mc.field_71440_d - 1;

        List<String> left = generateLeftDebugStrings(mc);
        List<String> right = generateRightDebugStrings(mc);

        String hoveredLine = getHoveredLine(left, right, mc, mouseX, mouseY, event.resolution.func_78326_a());

        if (hoveredLine != null) {
            // E.g. "Used memory: 45% (512MB) of 1024MB" gives the hover id "Usedmemory:%(MB)ofMB".
            String narrationText = hoveredLine.trim();
            // Digits and whitespace are ignored so changing live values keep the same hover id
            String hoverId = narrationText.replaceAll("\\d+", "").replaceAll("\\s+", "");

            // A different id restarts the timer and clears the spoken marker.
            if (!hoverId.equals(currentHoveredId)) {
                currentHoveredId = hoverId;
                hoverStartTime = System.currentTimeMillis();
                lastNarratedText = null;
            } else if (System.currentTimeMillis() - hoverStartTime >= delay) {
                // A non-null marker blocks repeats until the hover changes or is reset.
                if (lastNarratedText == null) {
                    AudioPlayer.speakAsync(narrationText);
                    lastNarratedText = hoverId;
                }
            }
        } else {
            resetHover();
        }

    }
    private void resetHover() {
        currentHoveredId = null;
        hoverStartTime = -1L;
        lastNarratedText = null;
    }

    private String getHoveredLine(List<String> left, List<String> right, Minecraft mc, int mouseX, int mouseY, int screenWidth) {
        FontRenderer fontRenderer = mc.field_71466_p;
        // Row i sits at y = 2 + i*lineHeight; e.g. with a font height of 9, row 3 is at y = 32.
        // Null entries are skipped but still use up their row.
        int lineHeight = fontRenderer.field_78288_b + 1;

        for (int i = 0; i < left.size(); i++) {
            String line = left.get(i);
            if (line == null) continue;
            int x = 1;
            int y = 2 + i * lineHeight;
            int width = fontRenderer.func_78256_a(line);
            int height = fontRenderer.field_78288_b;
            if (isMouseOver(x, y, width, height, mouseX, mouseY)) return line;
        }

        // The left column is checked first, so it wins where the two columns overlap.
        for (int i = 0; i < right.size(); i++) {
            String line = right.get(i);
            if (line == null) continue;
            int width = fontRenderer.func_78256_a(line);
            // Right-aligned to end 11 pixels from the edge; e.g. a 100-pixel line on a 427-wide
            // screen starts at x = 316.
            int x = screenWidth - 11 - width;
            int y = 2 + i * lineHeight;
            int height = fontRenderer.field_78288_b;
            if (isMouseOver(x, y, width, height, mouseX, mouseY)) return line;
        }

        return null;
    }

    private boolean isMouseOver(int x, int y, int width, int height, int mouseX, int mouseY) {
        // All edges are inclusive, so a box covers width+1 by height+1 pixels.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Order and null entries decide each row's position, so they must match the rows as drawn for
     * hovering to find the right line.
     */
    private List<String> generateLeftDebugStrings(Minecraft mc) {
        EntityClientPlayerMP player = mc.field_71439_g;
        WorldClient world = mc.field_71441_e;
        List<String> list = new ArrayList<>();
        list.add("Minecraft 1.7.10 (" + mc.field_71426_K + ")");
        list.add(mc.func_71393_m());
        list.add(mc.func_71408_n());
        list.add(mc.func_71374_p());
        list.add(mc.func_71388_o());
        list.add(null);

        if (player != null) {
            int x = MathHelper.func_76128_c(player.field_70165_t);
            int y = MathHelper.func_76128_c(player.field_70163_u);
            int z = MathHelper.func_76128_c(player.field_70161_v);
            float yaw = player.field_70177_z;
            // Floors yaw*4/360 + 0.5 and masks the result to 0..3; e.g. a yaw of 100 gives
            // floor(1.61) = 1, and a yaw of -90 gives floor(-0.5) = -1, which masks to 3.
            int heading = MathHelper.func_76128_c((double)(player.field_70177_z * 4.0F / 360.0F) + 0.5D) & 3;

            // x>>4 is the chunk index and x&15 the offset inside it; e.g. x = -1 gives chunk -1 at
            // offset 15.
            list.add(String.format("x: %.5f (%d) // c: %d (%d)", player.field_70165_t, x, x >> 4, x & 15));
            list.add(String.format("y: %.3f (feet pos, %.3f eyes pos)", player.field_70121_D.field_72338_b, player.field_70163_u));
            list.add(String.format("z: %.5f (%d) // c: %d (%d)", player.field_70161_v, z, z >> 4, z & 15));
            list.add(String.format("f: %d (%s) / %f", heading, Direction.field_82373_c[heading], MathHelper.func_76142_g(yaw)));

            if (world.func_72899_e(x, y, z)) {
                Chunk chunk = world.func_72938_d(x, z);
                list.add(String.format("lc: %d b: %s bl: %d sl: %d rl: %d",
                        chunk.func_76625_h() + 15,
                        chunk.func_76591_a(x & 15, z & 15, world.func_72959_q()).field_76791_y,
                        chunk.func_76614_a(EnumSkyBlock.Block, x & 15, y, z & 15),
                        chunk.func_76614_a(EnumSkyBlock.Sky, x & 15, y, z & 15),
                        chunk.func_76629_c(x & 15, y, z & 15, 0)));
            } else {
                // Keeps the row slot when the position check fails.
                list.add(null);
            }

            list.add(String.format("ws: %.3f, fs: %.3f, g: %b, fl: %d",
                    player.field_71075_bZ.func_75094_b(),
                    player.field_71075_bZ.func_75093_a(),
                    player.field_70122_E,
                    world.func_72976_f(x, z)));

            // The shader row is added only when the renderer exists and its check passes.
            if (mc.field_71460_t != null && mc.field_71460_t.func_147702_a()) {
                list.add(String.format("shader: %s", mc.field_71460_t.func_147706_e().func_148022_b()));
            }
        }

        return list;
    }

    private List<String> generateRightDebugStrings(Minecraft mc) {
        List<String> list = new ArrayList<>();
        // Percentages use integer division; e.g. 512 MB used of 1024 MB max gives 50%. Byte counts
        // become MB by dividing by 1024 twice.
        long max = Runtime.getRuntime().maxMemory();
        long total = Runtime.getRuntime().totalMemory();
        long free = Runtime.getRuntime().freeMemory();
        long used = total - free;

        list.add("Used memory: " + used * 100L / max + "% (" + used / 1024L / 1024L + "MB) of " + max / 1024L / 1024L + "MB");
        list.add("Allocated memory: " + total * 100L / max + "% (" + total / 1024L / 1024L + "MB)");
        list.add(null);
        // Branding lines follow a blank row, one row each.
        list.addAll(FMLCommonHandler.instance().getBrandings(false));
        return list;
    }
}
