/*
 * Checks, each time the client connects to a server, whether the voices folder for the current
 * language holds a .onnx model with a matching .onnx.json file, and reports the result in chat
 * when join messages are enabled. The static language and flag persist across connections, so the
 * green success line appears once per language while the red warning repeats on every connection
 * without a pair. The chat output runs inside the block passed to func_152344_a, and
 * printWrappedColoredMessage is public so other code can reuse its coloured chat printing.
 */
package com.rentemex.narrator.event;

import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.network.PiperClient;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;

import java.io.File;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ChatComponentText;

public class NarratorEventHandler {
    // Static variables to track language and message status between logins.
    private static String lastCheckedLanguage = null;
    /**
     * Cleared whenever the language changes or a check fails, and set only after the success
     * message is printed.
     */
    private static boolean infoMessageShownForLang = false;

    @SubscribeEvent
    public void onClientPlayerLogin(FMLNetworkEvent.ClientConnectedToServerEvent event) {
        final Minecraft mc = Minecraft.func_71410_x();
        final String currentLang = mc.field_71474_y.field_74363_ab;

        // --- State Reset Logic ---
        // If the language changes, reset the "infoMessageShown" flag.
        if (!currentLang.equals(lastCheckedLanguage)) {
            infoMessageShownForLang = false;
            lastCheckedLanguage = currentLang;
        }

        // --- Voice File Check Logic ---
        boolean foundPair = hasVoiceFiles(currentLang);

        // foundPair and currentLang are captured here; the flag is read and changed only inside
        // this block, after the language reset above has already run.
        mc.func_152344_a(() -> {
            if (!foundPair) {
                if (NarratorConfig.enableJoinMessages) {
                    String message = I18n.func_135052_a("narrator.voice.warning.missing_pair", currentLang);
                    printWrappedColoredMessage("§c", message);
                }
                // Reset the flag so the success message shows again if the user fixes it.
                infoMessageShownForLang = false;
            } else {
                // Voice is found, now check if the success message needs to be shown.
                if (NarratorConfig.enableJoinMessages && !infoMessageShownForLang) {
                    String message = I18n.func_135052_a("narrator.voice.info.found_pair", currentLang);
                    printWrappedColoredMessage("§a", message);
                    // Set the flag so it's not shown again until the next language change.
                    infoMessageShownForLang = true;
                }
            }
        });
    }

    /**
     * Returns false when the directory is missing or cannot be listed, since listFiles then yields
     * null. For model.onnx the base name is model, so the pair needs model.onnx.json beside it;
     * the first match ends the scan.
     */
    private boolean hasVoiceFiles(String currentLang) {
        File langVoicesDir = new File(PiperClient.getBaseDir(), "voices/" + currentLang);
        File[] onnxFiles = langVoicesDir.listFiles((dir, name) -> name.toLowerCase().endsWith(".onnx"));
        File[] jsonFiles = langVoicesDir.listFiles((dir, name) -> name.toLowerCase().endsWith(".onnx.json"));
        boolean foundPair = false;

        if (onnxFiles != null && jsonFiles != null) {
            for (File onnx : onnxFiles) {
                String baseName = onnx.getName().substring(0, onnx.getName().lastIndexOf('.'));
                File json = new File(langVoicesDir, baseName + ".onnx.json");
                if (json.exists()) {
                    foundPair = true;
                    break;
                }
            }
        }
        return foundPair;
    }

    public static void printWrappedColoredMessage(String colorCode, String message) {
        final Minecraft mc = Minecraft.func_71410_x();
        // Nothing is printed while either object is null, so calls made before both are available
        // are dropped silently.
        if (mc.field_71456_v != null && mc.field_71466_p != null) {
            int chatWidth = mc.field_71456_v.func_146158_b().func_146228_f();

            List<String> wrappedLines = mc.field_71466_p.func_78271_c(message, chatWidth);

            for (String line : wrappedLines) {
                // Each returned line gets the colour prefix itself, so the colour holds on every
                // line and not only the first.
                mc.field_71456_v.func_146158_b().func_146227_a(new ChatComponentText(colorCode + line + " "));
            }
        }
    }
}
