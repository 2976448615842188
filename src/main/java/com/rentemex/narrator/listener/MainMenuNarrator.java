package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.event.GuiScreenEvent;

import org.lwjgl.input.Mouse;

@SideOnly(Side.CLIENT)
public class MainMenuNarrator {

    private String lastNarratedText = null;
    private Object currentHoveredElement = null;
    private long hoverStartTime = -1;

    // Константа для вычисления угла поворота, дублируя логику из GuiMainMenu
    private static final float ROTATION_DEGREES = -20.0F;
    int delay = NarratorConfig.mainMenuNarratorHoverDelay;

    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (!NarratorConfig.enableMainMenuListener || !KeybindHandler.isNarratorEnabled()) return;
        if (!(event.gui instanceof GuiMainMenu)) {
            currentHoveredElement = null;
            hoverStartTime = -1;
            lastNarratedText = null;
            return;
        }

        GuiMainMenu mainMenu = (GuiMainMenu) event.gui;
        Minecraft mc = Minecraft.func_71410_x();
        Object hoveredElement = null;

        // Методы для получения текущей позиции курсора из LWJGL
        int mouseX = Mouse.getX() * mainMenu.field_146294_l / mc.field_71443_c;
        // LWJGL measures Y from the bottom, so it is flipped here. With field_146295_m 240,
        // field_71440_d 480 and Mouse.getY() 0, mouseY = 240 - 0 - 1 = 239.
        int mouseY = mainMenu.field_146295_m - Mouse.getY() * mainMenu.field_146295_m / mc.field_71440_d - 1;

        // --- Заголовок под лого (Splash Text) ---
        try {
            Field splashTextField = findField();
            if (splashTextField != null) {
                String splashText = (String) splashTextField.get(mainMenu);
                if (splashText != null && !splashText.isEmpty()) {
                    int stringWidth = mc.field_71466_p.func_78256_a(splashText);
                    // Копируем точную логику вычисления масштаба
                    float scale = 1.8F - MathHelper.func_76135_e(
                        MathHelper.func_76126_a((float) (Minecraft.func_71386_F() % 1000L) / 1000.0F * ((float) Math.PI * 2F)) * 0.1F);
                    // Before this line the scale pulses between 1.7 and 1.8 over a 1000 ms cycle.
                    // Dividing by (width + 32) / 100 shrinks it for longer text: width 68 at 1.8
                    // gives 1.8.
                    scale = scale * 100.0F / (float) (stringWidth + 32);

                    // Центр поворота - это та же точка, где GL-матрица применяет трансформацию
                    int translationX = mainMenu.field_146294_l / 2 + 90;
                    int translationY = 70;

                    if (isMouseOverRotated(translationX, translationY, stringWidth, mc.field_71466_p.field_78288_b, scale, mouseX, mouseY)) {
                        hoveredElement = splashText;
                    }
                }
            }
        } catch (Exception e) {
            NarratorConfig.logError("[Narrator] Failed to access splash text: " + e.getMessage());
            e.printStackTrace();
        }

        // --- Бренд-текст Forge (в левом нижнем углу) ---
        if (hoveredElement == null) {
            int lineHeight = mc.field_71466_p.field_78288_b;
            List<String> brandings = FMLCommonHandler.instance().getBrandings(true);
            // Создаем изменяемую копию списка, чтобы избежать ошибки UnsupportedOperationException
            List<String> mutableBrandings = new ArrayList<String>(brandings);
            // After reversing, index 0 is the last branding line and sits lowest. With lineHeight
            // 9 and field_146295_m 240, i = 0 gives y 229 and i = 1 gives y 219.
            Collections.reverse(mutableBrandings);
            // Проверяем, находится ли мышь в пределах каждой строки
            for (int i = 0; i < mutableBrandings.size(); i++) {
                String branding = mutableBrandings.get(i);
                if (branding != null && !branding.isEmpty()) {
                    int y = mainMenu.field_146295_m - (11 + i * (lineHeight + 1));
                    int x = 1;
                    int width = mc.field_71466_p.func_78256_a(branding);

                    if (isMouseOver(x, y, width, lineHeight, mouseX, mouseY)) {
                        hoveredElement = branding;
                        // Нашли - выходим, чтобы не дублировать проверку
                        break;
                    }
                }
            }
        }

        // --- И, наконец, "Copyright Mojang AB" в правом нижнем углу ---
        if (hoveredElement == null) {
            // The box width is measured from this literal, so it has to match the drawn text
            // exactly.
            String copyrightText = "Copyright Mojang AB. Do not distribute!";
            int y = mainMenu.field_146295_m - 11;
            // Right-aligned so the text ends 3 pixels before field_146294_l.
            int x = mainMenu.field_146294_l - mc.field_71466_p.func_78256_a(copyrightText) - 3;
            if (isMouseOver(x, y, mc.field_71466_p.func_78256_a(copyrightText), mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
                hoveredElement = copyrightText;
            }
        }

        // --- Общая логика запуска таймера ---
        if (hoveredElement != null) {
            // Compared by reference, not by equals(). An equal but distinct String object counts
            // as a new element and restarts the timer.
            if (hoveredElement != currentHoveredElement) {
                currentHoveredElement = hoveredElement;
                hoverStartTime = System.currentTimeMillis();
                lastNarratedText = null;
            } else {
                // Reaching this branch means currentHoveredElement was set along with
                // hoverStartTime, so the start time is never -1 here.
                if (System.currentTimeMillis() - hoverStartTime >= delay) {
                    // Formatting codes are stripped and the text trimmed. lastNarratedText keeps
                    // the result from being spoken again on every frame.
                    String narrationText = EnumChatFormatting.func_110646_a((String) hoveredElement).trim();
                    if (!narrationText.equals(lastNarratedText)) {
                        AudioPlayer.speakAsync(narrationText);
                        lastNarratedText = narrationText;
                    }
                }
            }
        } else {
            currentHoveredElement = null;
            hoverStartTime = -1;
            lastNarratedText = null;
        }
    }

    /**
     * Находит поле splashText в классе GuiMainMenu или его родителях.
     */
    private Field findField() {
        Class<?> currentClass = GuiMainMenu.class;
        while (currentClass != null) {
            try {
                Field field = currentClass.getDeclaredField("field_73975_c");
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // Если не сработало, пробуем читаемое имя
                try {
                    Field field = currentClass.getDeclaredField("splashText");
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException ex) {
                    // Поле не найдено в текущем классе, переходим к родительскому
                    currentClass = currentClass.getSuperclass();
                }
            }
        }
        return null; // Поле не найдено нигде в иерархии наследования
    }

    /**
     * Maps the cursor into the splash text's unrotated, unscaled frame, then tests a box centred
     * on x 0.
     */
    private boolean isMouseOverRotated(int rotationCenterX, int rotationCenterY, int textWidth, int textHeight, float scale, int mouseX, int mouseY) {
        // Координаты мыши относительно центра поворота
        float relX = (float) mouseX - (float) rotationCenterX;
        float relY = (float) mouseY - (float) rotationCenterY;

        // Угол поворота в радианах
        float theta = (float) Math.toRadians(ROTATION_DEGREES);

        // Матрица вращения для ОБРАТНОГО преобразования (-theta)
        float cos = MathHelper.func_76134_b(-theta);
        float sin = MathHelper.func_76126_a(-theta);

        // Применяем обратное вращение к точке мыши
        float unrotX = relX * cos - relY * sin;
        float unrotY = relX * sin + relY * cos;

        // Убираем масштаб
        float localX = unrotX / scale;
        float localY = unrotY / scale;

        // Account for the -8 Y offset of the drawn splash text
        float localYAdjusted = localY + 8.0F;

        // In adjusted local coordinates, the hitbox is horizontally centered at 0 and spans 0..textHeight vertically
        return localX >= (float) (-textWidth) / 2.0F && localX <= (float) textWidth / 2.0F &&
            localYAdjusted >= 0.0F && localYAdjusted <= (float) textHeight;
    }

    private boolean isMouseOver(int x, int y, int width, int height, int mouseX, int mouseY) {
        // Inclusive on all four edges.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
