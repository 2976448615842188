/*
 * Speaks the text under the mouse on the flat-world customization screen: the title, the two
 * column headers, or one layer row of the block list. On each post-draw event,
 * getFlatWorldHoverText converts the mouse position and returns a pair of spoken text and an
 * identity object for the hovered element. onPostDrawScreen compares that identity with the one
 * from the previous frame and starts a timer when it changes. Once the same element has stayed
 * hovered for the delay, it speaks the text once. Switching to another screen, or moving off every
 * element, clears the hover state.
 */
package com.rentemex.narrator.listener;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.keybind.KeybindHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiCreateFlatWorld;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSlot;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;
import net.minecraft.world.gen.FlatGeneratorInfo;
import net.minecraft.world.gen.FlatLayerInfo;
import net.minecraftforge.client.event.GuiScreenEvent;

import org.lwjgl.input.Mouse;

/**
 * Listener voor het narreren van tekst op het 'Flat World' generatie scherm.
 *
 * Zoals de meeste andere listeners, volgt dit de delay.
 */
public class FlatWorldNarrator {
    /**
     * Held for the lifetime of the listener; its fields supply the divisors for the mouse scaling
     * and the text widths of the hit boxes below.
     */
    private final Minecraft mc = Minecraft.func_71410_x();

    /**
     * Text spoken for the current element; the same text is not spoken again until the element
     * changes or is left.
     */
    private String lastNarratedText = null;
    /**
     * Millisecond time at which the current element became hovered, or -1 when no countdown is
     * running, either because nothing is hovered or because the element was already handled.
     */
    private long hoverStartTime = -1;
    /**
     * Identity of the hovered element, compared by reference: a string literal for the fixed
     * labels, or the FlatLayerInfo of a list row.
     */
    private Object currentHoveredElement = null;

    /**
     * A different screen than last frame resets all hover state, so nothing carries over between
     * screens.
     */
    private GuiScreen currentGuiScreen = null;

    /**
     * Delay in milliseconds, copied from the config once in the constructor, so a later config
     * change does not reach an existing listener.
     */
    int delay;

    public FlatWorldNarrator() {
        this.delay  = NarratorConfig.flatWorldNarratorHoverDelay;
    }

    @SubscribeEvent
    public void onPostDrawScreen(GuiScreenEvent.DrawScreenEvent.Post event) {
        // When either the config switch or the keybind toggle is off, the event is ignored and the
        // hover state is left as it was.
        if (!NarratorConfig.enableFlatWorldListener || !KeybindHandler.isNarratorEnabled()) {
            return;
        }

        if (currentGuiScreen != event.gui) {
            currentHoveredElement = null;
            hoverStartTime = -1;
            lastNarratedText = null;
            currentGuiScreen = event.gui;
        }

        // Both stay null on any other screen, which leads to the else branch below and clears the
        // hover state.
        Object narrationResult = null;
        Object hoveredElement = null;

        if (event.gui instanceof GuiCreateFlatWorld) {
            Object[] result = getFlatWorldHoverText((GuiCreateFlatWorld) event.gui);
            narrationResult = result[0];
            hoveredElement = result[1];
        }

        if (hoveredElement != null) {
            String narrationText;
            // Accepts a single string or a String array; an array is joined with ", ".
            if (narrationResult instanceof String[]) {
                narrationText = String.join(", ", (String[]) narrationResult);
            } else {
                narrationText = (String) narrationResult;
            }

            // A new identity restarts the countdown and forgets what was spoken. Layer rows
            // compare by their FlatLayerInfo object.
            if (currentHoveredElement != hoveredElement) {
                currentHoveredElement = hoveredElement;
                hoverStartTime = System.currentTimeMillis();
                lastNarratedText = null;
            } else if (hoverStartTime != -1 && (System.currentTimeMillis() - hoverStartTime) >= delay) {
                // Null text is skipped, and text equal to lastNarratedText is not repeated.
                if (narrationText != null && !narrationText.equals(lastNarratedText)) {
                    AudioPlayer.speakAsync(narrationText);
                    lastNarratedText = narrationText;
                }
                hoverStartTime = -1;
            }
        } else {
            // Nothing is hovered, so the state is cleared and returning to the same element speaks
            // it again.
            currentHoveredElement = null;
            hoverStartTime = -1;
            lastNarratedText = null;
        }
    }

    /**
     * Bepaalt de tekst die gehoord moet worden voor de Flat World generator.
     * @param guiScreen Het Flat World scherm.
     * @return Array met: [0] tekst, [1] object dat gehighlight is.
     */
    private Object[] getFlatWorldHoverText(GuiCreateFlatWorld guiScreen) {
        try {
            // Scales the raw LWJGL position by the ratio of the screen's size fields to the
            // display fields, and flips Y, because LWJGL counts Y from the bottom. Example: at a
            // ratio of 1/2 with a screen value of 240, mouse (200, 100) becomes (100, 240 - 50 =
            // 190).
            int mouseX = Mouse.getX() * guiScreen.field_146294_l / mc.field_71443_c;
            int mouseY = guiScreen.field_146295_m - Mouse.getY() * guiScreen.field_146295_m / mc.field_71440_d;

            // Title: "Flat World"
            String titleText = StatCollector.func_74838_a("createWorld.customize.flat.title");
            int titleWidth = mc.field_71466_p.func_78256_a(titleText);
            // Centred box: half of what remains after subtracting titleWidth, minus one, at a
            // fixed y of 8. Example: 427 and titleWidth 51 give (427 - 51) / 2 - 1 = 187.
            int titleX = (guiScreen.field_146294_l - titleWidth) / 2 - 1;
            int titleY = 8;

            // Checks run top to bottom and the first hit returns, so where boxes overlap, the
            // earlier one wins.
            if (isMouseOver(titleX, titleY, titleWidth, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
                return new Object[]{titleText, "title_flat_world"};
            }

            // 'Tile' Header: "Tile"
            String tileTitle = I18n.func_135052_a("createWorld.customize.flat.tile");
            // Both headers sit at fixed offsets from the horizontal centre. Example: for 427,
            // tileX = 213 - 109 = 104 and heightX = 213 + 76 = 289.
            int tileX = guiScreen.field_146294_l / 2 - 109;
            int tileY = 32;
            int tileWidth = mc.field_71466_p.func_78256_a(tileTitle);

            if (isMouseOver(tileX, tileY, tileWidth, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
                return new Object[]{tileTitle, "tile_title"};
            }

            // Height header: "Height"
            String heightTitle = I18n.func_135052_a("createWorld.customize.flat.height");
            int heightX = guiScreen.field_146294_l / 2 + 76;
            int heightY = 32;
            int heightWidth = mc.field_71466_p.func_78256_a(heightTitle);

            if (isMouseOver(heightX, heightY, heightWidth, mc.field_71466_p.field_78288_b, mouseX, mouseY)) {
                return new Object[]{heightTitle, "height_title"};
            }

            // Block list: use reflection to access the private fields/methods.
            Field detailsField = findField("createFlatWorldListSlotGui", "field_146390_s");
            if (detailsField == null) {
                return new Object[]{null, null};
            }
            detailsField.setAccessible(true);
            GuiSlot detailsObject = (GuiSlot) detailsField.get(guiScreen);

            // Hit area of the list, both ends inclusive. Example: for 427, x runs from 103 to 323,
            // and y runs from 43 to 60 above the screen's bottom value.
            int top = 43;
            int bottom = guiScreen.field_146295_m - 60;
            int listX = guiScreen.field_146294_l / 2 - 110;
            int listWidth = 220;

            if (mouseX >= listX && mouseX <= listX + listWidth && mouseY >= top && mouseY <= bottom) {
                // Determine which slot is hovered.
                Method getSlotIndex = findMethod(GuiSlot.class, new String[]{"func_148124_c", "getSlotIndexFromScreenCoords"}, int.class, int.class);
                if (getSlotIndex == null) {
                    return new Object[]{null, null};
                }
                getSlotIndex.setAccessible(true);
                // invoke returns a boxed Integer, which this cast unboxes.
                int hoveredIndex = (int) getSlotIndex.invoke(detailsObject, mouseX, mouseY);

                if (hoveredIndex >= 0) {
                    Field infoField = findField("theFlatGeneratorInfo", "field_146387_g");
                    if (infoField == null) {
                        return new Object[]{null, null};
                    }
                    infoField.setAccessible(true);
                    FlatGeneratorInfo info = (FlatGeneratorInfo) infoField.get(guiScreen);

                    List<FlatLayerInfo> layers = info.func_82650_c();

                    // The index is bounds-checked against the layer count and then mirrored,
                    // because the rows show the layers in reverse of their list order. Example:
                    // with 4 layers, row 0 reads layer 3 and row 3 reads layer 0.
                    if (hoveredIndex < layers.size()) {
                        int correctIndex = (layers.size() - 1) - hoveredIndex;
                        FlatLayerInfo layerInfo = layers.get(correctIndex);

                        // Vind de block property via reflection.
                        Method getBlockMethod = findMethod(FlatLayerInfo.class,
                                new String[]{"func_151536_b", "func_151536_b"});
                        if (getBlockMethod == null) {
                            return new Object[]{null, null};
                        }
                        getBlockMethod.setAccessible(true);
                        Block block = (Block) getBlockMethod.invoke(layerInfo);

                        Method getMetaMethod = findMethod(FlatLayerInfo.class,
                                new String[]{"func_82658_c", "getFillBlockMeta"});
                        if (getMetaMethod == null) {
                            return new Object[]{null, null};
                        }
                        getMetaMethod.setAccessible(true);
                        int meta = (int) getMetaMethod.invoke(layerInfo);

                        // A one-item stack is built from the block and meta, so blockName comes
                        // from the stack rather than from the block.
                        ItemStack itemStack = new ItemStack(Item.func_150898_a(block), 1, meta);
                        String blockName = itemStack.func_82833_r();

                        // count is the layer's own value, passed as the argument of the localized
                        // height strings.
                        int count = layerInfo.func_82657_a();
                        int totalLayers = layers.size();
                        String formattedHeight;

                        // Row 0 uses the top key and the last row uses the bottom key. With a
                        // single layer, row 0 is both, and the top key wins because it is tested
                        // first.
                        if (hoveredIndex == 0) {
                            formattedHeight = StatCollector.func_74837_a("createWorld.customize.flat.layer.top", count);
                        } else if (hoveredIndex == totalLayers - 1) {
                            formattedHeight = StatCollector.func_74837_a("createWorld.customize.flat.layer.bottom", count);
                        } else {
                            formattedHeight = StatCollector.func_74837_a("createWorld.customize.flat.layer", count);
                        }

                        // The text reads "<block>: <height text>". The FlatLayerInfo is returned
                        // as the identity, so moving to another row restarts the countdown.
                        String narrationText = String.format("%s: %s", blockName, formattedHeight);
                        return new Object[]{narrationText, layerInfo};
                    }
                }
            }

        } catch (Exception e) {
            // Any reflection or cast failure is printed and falls through to the empty result; the
            // next frame tries again.
            e.printStackTrace();
        }

        // [null, null] means nothing is hovered, and the caller then clears its state.
        return new Object[]{null, null};
    }

    /**
     * Probeert een field te vinden via reflection.
     *
     * Checkt eerst deobfuscated naam, dan SRG naam.
     *
     * @param deobfName De deobfuscated naam.
     * @param srgName De SRG naam.
     * @return Field object of null.
     */
    private Field findField(String deobfName, String srgName) {
        // Searches only the fields declared by GuiCreateFlatWorld itself, first under deobfName,
        // then under srgName; returns null when neither exists.
        try {
            return GuiCreateFlatWorld.class.getDeclaredField(deobfName);
        } catch (NoSuchFieldException e) {
            try {
                return GuiCreateFlatWorld.class.getDeclaredField(srgName);
            } catch (NoSuchFieldException ex) {
                return null;
            }
        }
    }

    /**
     * Probeert een method te vinden via reflection.
     *
     * @param clazz De class om in te zoeken.
     * @param names Array van methodenamen (deobfuscated en SRG).
     * @param parameterTypes De parametertypes.
     * @return Method object of null.
     */
    private Method findMethod(Class<?> clazz, String[] names, Class<?>... parameterTypes) {
        // Tries each name in order with the given parameter types and returns the first declared
        // method found. Inherited methods are not searched, and null means that no name matched.
        for (String name : names) {
            try {
                return clazz.getDeclaredMethod(name, parameterTypes);
            } catch (NoSuchMethodException e) {
                // Probeer volgende naam
            }
        }
        return null;
    }

    /**
     * Checkt of de muis over een rechthoek schuift.
     */
    private boolean isMouseOver(int x, int y, int width, int height, int mouseX, int mouseY) {
        // Edges are inclusive, so a box covers width + 1 by height + 1 positions.
        return mouseX >= x && mouseX <= x + width &&
                mouseY >= y && mouseY <= y + height;
    }
}
