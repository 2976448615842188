/*
 * Runs a client-side command with three subcommands: status looks for a .onnx model and its
 * .onnx.json companion in the voices folder for the current language, test speaks the remaining
 * words through AudioPlayer.speakAsync, and cache reports on or empties the PiperClient cache
 * folder. Every branch except a successful test reports through
 * NarratorEventHandler.printWrappedColoredMessage with a localized message and a color code: §c
 * for usage and errors, §e when only one voice file is present, §a for success. formatSize turns
 * the cache byte counts into text.
 */
package com.rentemex.narrator.command;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.event.NarratorEventHandler;
import com.rentemex.narrator.network.PiperClient;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;

import org.apache.commons.io.FileUtils;

public class NarratorCommand extends CommandBase {

  @Override
  public String func_71517_b() {
    return "narrator";
  }

  @Override
  public String func_71518_a(ICommandSender sender) {
    return "/narrator <status|test|cache>";
  }

  @Override
  public int func_82362_a() {
    return 0;
  }

  /**
   * Dispatches on the lowercased first argument, so STATUS and status behave alike. Each branch
   * prints at most one message, and a missing or unknown subcommand falls back to the general
   * usage text.
   */
  @Override
  public void func_71515_b(ICommandSender sender, String[] args) {
    String message;

    if (args.length == 0) {
      message = I18n.func_135052_a("narrator.command.usage");
      NarratorEventHandler.printWrappedColoredMessage("§c", message);
      return;
    }

    String subCommand = args[0].toLowerCase();

    switch (subCommand) {
      case "status":
        // The language setting is used verbatim as the folder name under voices in
        // PiperClient.getBaseDir().
        String currentLang = Minecraft.func_71410_x().field_71474_y.field_74363_ab;
        File langVoicesDir = new File(PiperClient.getBaseDir(), "voices/" + currentLang);

        // The two filters never overlap: voice.onnx matches only this one and voice.onnx.json only
        // the next, because a name ending in .onnx.json does not end in .onnx.
        File[] onnxFiles = langVoicesDir.listFiles(
            (dir, name) -> name.toLowerCase().endsWith(".onnx"));

        File[] jsonFiles = langVoicesDir.listFiles(
            (dir, name) -> name.toLowerCase().endsWith(".onnx.json"));

        // listFiles returns null when the folder is missing or unreadable, so a missing folder
        // counts as neither file found and lands in missing_both.
        boolean foundOnnx = (onnxFiles != null) && (onnxFiles.length > 0);
        boolean foundJson = (jsonFiles != null) && (jsonFiles.length > 0);

        if (!foundOnnx && !foundJson) {
          message = I18n.func_135052_a("narrator.command.status.missing_both", currentLang);
          NarratorEventHandler.printWrappedColoredMessage("§c", message);
        } else if (!foundOnnx) {
          // Only the first listed file is used, and the expected model name is derived from it by
          // stripping the suffix: voice.onnx.json gives voice, and the message names voice.onnx as
          // missing.
          String baseName = jsonFiles[0].getName().replace(".onnx.json", "");
          String missingFile = baseName + ".onnx";

          message = I18n.func_135052_a("narrator.command.status.missing_one", currentLang, missingFile);
          NarratorEventHandler.printWrappedColoredMessage("§e", message);
        } else if (!foundJson) {
          String baseName = onnxFiles[0].getName().replace(".onnx", "");
          String missingFile = baseName + ".onnx.json";

          message = I18n.func_135052_a("narrator.command.status.missing_one", currentLang, missingFile);
          NarratorEventHandler.printWrappedColoredMessage("§e", message);
        } else {
          // With several voices present, only the first file of each list is reported. The two
          // names are not compared, and listFiles gives no guaranteed order.
          String onnxFileName = onnxFiles[0].getName();
          String jsonFileName = jsonFiles[0].getName();

          message = I18n.func_135052_a("narrator.command.status.found_both", currentLang, onnxFileName, jsonFileName);
          NarratorEventHandler.printWrappedColoredMessage("§a", message);
        }
        break;

      case "test":
        if (args.length < 2) {
          message = I18n.func_135052_a("narrator.command.test.usage");
          NarratorEventHandler.printWrappedColoredMessage("§c", message);
          return;
        }

        // Rejoins every argument after test with single spaces, so /narrator test hello world
        // speaks hello world.
        String textToNarrate = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
        AudioPlayer.speakAsync(textToNarrate);
        break;

      case "cache":
        File cacheDir = PiperClient.getCacheDir();

        if (args.length == 1) {
          message = I18n.func_135052_a("narrator.command.cache.usage");
          NarratorEventHandler.printWrappedColoredMessage("§c", message);
          return;
        }

        String cacheSubCommand = args[1].toLowerCase();

        if (cacheSubCommand.equals("info")) {

          if ((cacheDir == null) || !cacheDir.exists() || !cacheDir.isDirectory()) {
            message = I18n.func_135052_a("narrator.command.cache.error");
            NarratorEventHandler.printWrappedColoredMessage("§c", message);
            return;
          }

          File[] cacheFiles = cacheDir.listFiles();
          // fileCount counts top-level entries, subfolders included, while sizeOfDirectory sums
          // sizes recursively, so the two figures can cover different sets of files.
          int fileCount = (cacheFiles != null) ? cacheFiles.length : 0;

          long totalSize = FileUtils.sizeOfDirectory(cacheDir);
          String sizeString = formatSize(totalSize);

          message = I18n.func_135052_a("narrator.command.cache.info", fileCount, sizeString);
          NarratorEventHandler.printWrappedColoredMessage("§a", message);
        } else if (cacheSubCommand.equals("clear")) {

          if ((cacheDir == null) || !cacheDir.exists() || !cacheDir.isDirectory()) {
            message = I18n.func_135052_a("narrator.command.cache.error");
            NarratorEventHandler.printWrappedColoredMessage("§c", message);
            return;
          }

          File[] cacheFiles = cacheDir.listFiles();

          if ((cacheFiles == null) || (cacheFiles.length == 0)) {
            message = I18n.func_135052_a("narrator.command.cache.empty");
            NarratorEventHandler.printWrappedColoredMessage("§a", message);
            return;
          }

          int filesDeleted = 0;
          long bytesDeleted = 0;

          for (File file : cacheFiles) {
            // The size is read before deletion because File.length returns 0 once the file is
            // gone. It is added to the total only when the delete succeeds.
            long fileSize = file.length();

            // Subdirectories are skipped and not counted, so filesDeleted can be below
            // cacheFiles.length. A failed delete is left out of both totals.
            if (file.isFile() && file.delete()) {
              filesDeleted++;
              bytesDeleted += fileSize;
            }
          }

          String sizeString = formatSize(bytesDeleted);

          message = I18n.func_135052_a("narrator.command.cache.success", filesDeleted, sizeString);
          NarratorEventHandler.printWrappedColoredMessage("§a", message);
        } else {
          message = I18n.func_135052_a("narrator.command.cache.usage");
          NarratorEventHandler.printWrappedColoredMessage("§c", message);
        }
        break;

      default:
        message = I18n.func_135052_a("narrator.command.usage");
        NarratorEventHandler.printWrappedColoredMessage("§c", message);
        break;
    }
  }

  /**
   * Picks the largest binary unit the value reaches, with 1048576 = 1024² and 1073741824 = 1024³.
   * For example, 500 gives 500 B, 1536 gives 1.50 KB and 5242880 gives 5.00 MB; %.2f follows the
   * default locale, so the separator may be a comma.
   */
  private static String formatSize(long totalSize) {
    String sizeString;

    if (totalSize < 1024) {
      sizeString = String.format("%s B", totalSize);
    } else if (totalSize < 1048576) {
      sizeString = String.format("%.2f KB", totalSize / 1024.0);
    } else if (totalSize < 1073741824) {
      sizeString = String.format("%.2f MB", totalSize / (1024.0 * 1024.0));
    } else {
      sizeString = String.format("%.2f GB", totalSize / (1024.0 * 1024.0 * 1024.0));
    }

    return sizeString;
  }

  /**
   * Returns candidate words by argument position: the three subcommands for the first, info and
   * clear after cache, and one fixed word after test. Every other case returns null. The
   * comparisons ignore case, matching the lowercasing in func_71515_b.
   */
  @Override
  public List func_71516_a(ICommandSender sender, String[] args) {
    if (args.length == 1) {
      return CommandBase.func_71530_a(args, new String[]{"status", "test", "cache"});
    }
    if (args.length == 2) {
      if (args[0].equalsIgnoreCase("cache")) {
        return CommandBase.func_71530_a(args, new String[]{"info", "clear"});
      }
      if (args[0].equalsIgnoreCase("test")) {
        return Arrays.asList("Supercalifragilisticexpialidocious");
      }
    }

    return null;
  }
}
