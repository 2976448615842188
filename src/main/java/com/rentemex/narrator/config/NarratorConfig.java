/*
 * Loads the narrator's settings from a Forge Configuration file into public static fields that
 * other classes can read directly. init creates the Configuration once and calls loadConfig, then
 * registers an instance on the FML event bus so that onConfigChanged can save pending edits and
 * reload every field. loadConfig reads the general category first, because the per-listener
 * enabled flags and hover delays are stored as strings whose empty value falls back to
 * defaultListenersEnabled or defaultHoverDelay. The log helpers write to standard output or error
 * only while enableLogging is true.
 */
package com.rentemex.narrator.config;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.io.File;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

public class NarratorConfig {

  /**
   * Null until the first init call. loadConfig, onConfigChanged and GuiNarratorConfig all
   * dereference it, so init must run before any of them.
   */
  public static Configuration config;

  /**
   * These three category names are the keys loadConfig reads properties from and attaches category
   * comments to.
   */
  public static final String CATEGORY_LISTENERS_ENABLED = "listeners_enabled";
  public static final String CATEGORY_LISTENERS_HOVER_DELAY = "listeners_hover_delay";
  public static final String CATEGORY_GENERAL = "general";

  // ================================= GENERAL ==================================

  public static int cacheMaxSizeMB;
  /**
   * Milliseconds. This is the fallback for every per-listener delay whose string is left empty, so
   * it must be read before getListenerDelay runs.
   */
  public static int defaultHoverDelay;
  /**
   * The fallback for every per-listener enabled flag left empty; it is read before any
   * getListenerEnabled call.
   */
  public static boolean defaultListenersEnabled;
  public static boolean enableCaching;
  public static boolean enableJoinMessages;
  /**
   * False until loadConfig reads it, so nothing is logged before the first load.
   */
  public static boolean enableLogging;

  // ============================= LISTENERS DELAY ==============================

  public static int achievementNarratorHoverDelay;
  /**
   * Like the other delay fields in this group, it is filled by getListenerDelay in milliseconds
   * and inherits defaultHoverDelay when its stored string is empty.
   */
  public static int blockNarratorHoverDelay;
  public static int bookNarratorHoverDelay;
  public static int buttonNarratorHoverDelay;
  public static int chatNarratorHoverDelay;
  public static int configNarratorHoverDelay;
  public static int controlsNarratorHoverDelay;
  public static int creativeTabNarratorHoverDelay;
  public static int deathScreenNarratorHoverDelay;
  public static int debugScreenNarratorHoverDelay;
  public static int flatWorldNarratorHoverDelay;
  public static int hotbarNarratorHoverDelay;
  public static int hudNarratorHoverDelay;
  public static int ingameMenuNarratorHoverDelay;
  public static int ingameModListNarratorHoverDelay;
  public static int inventoryNarratorHoverDelay;
  public static int itemNarratorHoverDelay;
  public static int languageNarratorHoverDelay;
  public static int lanNarratorHoverDelay;
  public static int mainMenuNarratorHoverDelay;
  public static int messageScreenNarratorHoverDelay;
  public static int mobNarratorHoverDelay;
  public static int modListNarratorHoverDelay;
  public static int multiplayerNarratorHoverDelay;
  public static int optionsNarratorHoverDelay;
  public static int presetNarratorHoverDelay;
  public static int realmsNarratorHoverDelay;
  public static int resourcePackNarratorHoverDelay;
  public static int statsNarratorHoverDelay;
  public static int worldNarratorHoverDelay;

  // ============================== LISTENERS ENABLED =============================

  public static boolean enableAchievementListener;
  /**
   * Like the other flags in this group, it is filled by getListenerEnabled and inherits
   * defaultListenersEnabled when its stored string is empty.
   */
  public static boolean enableBlockListener;
  public static boolean enableBookListener;
  public static boolean enableButtonListener;
  public static boolean enableChatListener;
  public static boolean enableConfigListener;
  public static boolean enableControlsListener;
  public static boolean enableCreativeTabListener;
  public static boolean enableDeathScreenListener;
  public static boolean enableDebugScreenListener;
  public static boolean enableDismountListener;
  public static boolean enableEndPoemListener;
  public static boolean enableFlatWorldListener;
  public static boolean enableHotbarListener;
  public static boolean enableHudListener;
  public static boolean enableIngameMenuListener;
  public static boolean enableIngameModListListener;
  public static boolean enableInventoryListener;
  public static boolean enableItemListener;
  public static boolean enableJukeboxListener;
  public static boolean enableLanguageListener;
  public static boolean enableLanListener;
  public static boolean enableMainMenuListener;
  public static boolean enableMessageScreenListener;
  public static boolean enableMobListener;
  public static boolean enableModListListener;
  public static boolean enableMultiplayerListener;
  public static boolean enableOptionsListener;
  public static boolean enablePresetListener;
  public static boolean enableRealmsListener;
  public static boolean enableResourcePackListener;
  public static boolean enableStatsListener;
  public static boolean enableWorldListener;

  /**
   * Only the first call creates and loads the Configuration. Later calls keep the loaded values
   * and ignore the file passed in.
   */
  public static void init(File configFile) {
    if (config == null) {
      config = new Configuration(configFile);
      loadConfig();
    }

    // A fresh instance is registered because onConfigChanged is an instance method that the FML
    // bus must reach.
    FMLCommonHandler.instance().bus().register(new NarratorConfig());
  }

  /**
   * Re-reads the file, then fills every static field from it; onConfigChanged also runs it. The
   * general block must stay ahead of the two listener blocks, since their empty values resolve to
   * the general defaults read here.
   */
  private static void loadConfig() {
    config.load();

    // =============================== GENERAL ==================================

    config.setCategoryComment(
        CATEGORY_GENERAL,
        "General settings for the Narrator mod.");

    Property cacheMaxSizeMBProp =
        config.get(
            CATEGORY_GENERAL,
            "cacheMaxSizeMB",
            1000,
            "The maximum cache size in megabytes. Once this value is reached, the cache folder is automatically\n" +
            "cleared. A value of 0 disables automatic clearing. The default value is 1000.");
    // getInt falls back to 1000 when the stored text is not an integer. No bounds are passed, so a
    // negative value is kept as written.
    cacheMaxSizeMB = cacheMaxSizeMBProp.getInt(1000);

    Property defaultHoverDelayProp =
        config.get(
            CATEGORY_GENERAL,
            "defaultHoverDelay",
            500,
            "Delay in milliseconds when hovering over objects in all listeners. A value of 0 disables the delay\n" +
            "completely. The default value is 500.");
    // The same fallback rule applies with 500. This value must be set before the delay block below
    // reads it.
    defaultHoverDelay = defaultHoverDelayProp.getInt(500);

    Property defaultListenersEnabledProp =
        config.get(
            CATEGORY_GENERAL,
            "defaultListenersEnabled",
            true,
            "Enable/disable all listeners. The default value is true.");
    // getBoolean returns the given true when the stored text is not a boolean.
    defaultListenersEnabled = defaultListenersEnabledProp.getBoolean(true);

    Property enableCachingProp =
        config.get(
            CATEGORY_GENERAL,
            "enableCaching",
            true,
            "Enable/disable caching. Caching significantly reduces CPU usage. Warning! Cache files can\n" +
            "take up a significant amount of disk space over time. You can safely control this using\n" +
            "the cacheMaxSizeMB parameter. The default value is true.");
    enableCaching = enableCachingProp.getBoolean(true);

    Property enableJoinMessagesProp =
        config.get(
            CATEGORY_GENERAL,
            "enableJoinMessages",
            true,
            "Enable/disable voice model status messages when joining a world. The default value is true.");
    enableJoinMessages = enableJoinMessagesProp.getBoolean(true);

    Property enableLoggingProp =
        config.get(
            CATEGORY_GENERAL,
            "enableLogging",
            false,
            "Enable/disable logging in the console/log file. The default value is false.");
    // Read here, so log calls made later in this method already honor the file's setting.
    enableLogging = enableLoggingProp.getBoolean(false);

    // ============================= LISTENERS ENABLED ==============================

    config.setCategoryComment(
        CATEGORY_LISTENERS_ENABLED,
        "Enable/disable a specific listener. The default value is taken from defaultListenersEnabled.");

    // Each flag is read as a string with an empty default, so a new key is written empty and
    // inherits defaultListenersEnabled until a value is typed in.
    enableAchievementListener = getListenerEnabled("enableAchievementListener");
    enableBlockListener = getListenerEnabled("enableBlockListener");
    enableBookListener = getListenerEnabled("enableBookListener");
    enableButtonListener = getListenerEnabled("enableButtonListener");
    enableChatListener = getListenerEnabled("enableChatListener");
    enableConfigListener = getListenerEnabled("enableConfigListener");
    enableControlsListener = getListenerEnabled("enableControlsListener");
    enableCreativeTabListener = getListenerEnabled("enableCreativeTabListener");
    enableDeathScreenListener = getListenerEnabled("enableDeathScreenListener");
    enableDebugScreenListener = getListenerEnabled("enableDebugScreenListener");
    enableDismountListener = getListenerEnabled("enableDismountListener");
    enableEndPoemListener = getListenerEnabled("enableEndPoemListener");
    enableFlatWorldListener = getListenerEnabled("enableFlatWorldListener");
    enableHotbarListener = getListenerEnabled("enableHotbarListener");
    enableHudListener = getListenerEnabled("enableHudListener");
    enableIngameMenuListener = getListenerEnabled("enableIngameMenuListener");
    enableIngameModListListener = getListenerEnabled("enableIngameModListListener");
    enableInventoryListener = getListenerEnabled("enableInventoryListener");
    enableItemListener = getListenerEnabled("enableItemListener");
    enableJukeboxListener = getListenerEnabled("enableJukeboxListener");
    enableLanguageListener = getListenerEnabled("enableLanguageListener");
    enableLanListener = getListenerEnabled("enableLanListener");
    enableMainMenuListener = getListenerEnabled("enableMainMenuListener");
    enableMessageScreenListener = getListenerEnabled("enableMessageScreenListener");
    enableMobListener = getListenerEnabled("enableMobListener");
    enableModListListener = getListenerEnabled("enableModListListener");
    enableMultiplayerListener = getListenerEnabled("enableMultiplayerListener");
    enableOptionsListener = getListenerEnabled("enableOptionsListener");
    enablePresetListener = getListenerEnabled("enablePresetListener");
    enableRealmsListener = getListenerEnabled("enableRealmsListener");
    enableResourcePackListener = getListenerEnabled("enableResourcePackListener");
    enableStatsListener = getListenerEnabled("enableStatsListener");
    enableWorldListener = getListenerEnabled("enableWorldListener");

    // ============================= LISTENERS DELAY ==============================

    config.setCategoryComment(
        CATEGORY_LISTENERS_HOVER_DELAY,
        "Delay in milliseconds when hovering over objects in a specific listener. A value of 0 disables the\n" +
        "delay completely. The default value is taken from defaultHoverDelay.");

    // Delays follow the same scheme: an empty entry inherits defaultHoverDelay, so changing the
    // general delay moves every listener that was left empty.
    achievementNarratorHoverDelay = getListenerDelay("achievementNarratorHoverDelay");
    blockNarratorHoverDelay = getListenerDelay("blockNarratorHoverDelay");
    bookNarratorHoverDelay = getListenerDelay("bookNarratorHoverDelay");
    buttonNarratorHoverDelay = getListenerDelay("buttonNarratorHoverDelay");
    chatNarratorHoverDelay = getListenerDelay("chatNarratorHoverDelay");
    configNarratorHoverDelay = getListenerDelay("configNarratorHoverDelay");
    controlsNarratorHoverDelay = getListenerDelay("controlsNarratorHoverDelay");
    creativeTabNarratorHoverDelay = getListenerDelay("creativeTabNarratorHoverDelay");
    deathScreenNarratorHoverDelay = getListenerDelay("deathScreenNarratorHoverDelay");
    debugScreenNarratorHoverDelay = getListenerDelay("debugScreenNarratorHoverDelay");
    flatWorldNarratorHoverDelay = getListenerDelay("flatWorldNarratorHoverDelay");
    hotbarNarratorHoverDelay = getListenerDelay("hotbarNarratorHoverDelay");
    hudNarratorHoverDelay = getListenerDelay("hudNarratorHoverDelay");
    ingameMenuNarratorHoverDelay = getListenerDelay("ingameMenuNarratorHoverDelay");
    ingameModListNarratorHoverDelay = getListenerDelay("ingameModListNarratorHoverDelay");
    inventoryNarratorHoverDelay = getListenerDelay("inventoryNarratorHoverDelay");
    itemNarratorHoverDelay = getListenerDelay("itemNarratorHoverDelay");
    languageNarratorHoverDelay = getListenerDelay("languageNarratorHoverDelay");
    lanNarratorHoverDelay = getListenerDelay("lanNarratorHoverDelay");
    mainMenuNarratorHoverDelay = getListenerDelay("mainMenuNarratorHoverDelay");
    messageScreenNarratorHoverDelay = getListenerDelay("messageScreenNarratorHoverDelay");
    mobNarratorHoverDelay = getListenerDelay("mobNarratorHoverDelay");
    modListNarratorHoverDelay = getListenerDelay("modListNarratorHoverDelay");
    multiplayerNarratorHoverDelay = getListenerDelay("multiplayerNarratorHoverDelay");
    optionsNarratorHoverDelay = getListenerDelay("optionsNarratorHoverDelay");
    presetNarratorHoverDelay = getListenerDelay("presetNarratorHoverDelay");
    realmsNarratorHoverDelay = getListenerDelay("realmsNarratorHoverDelay");
    resourcePackNarratorHoverDelay = getListenerDelay("resourcePackNarratorHoverDelay");
    statsNarratorHoverDelay = getListenerDelay("statsNarratorHoverDelay");
    worldNarratorHoverDelay = getListenerDelay("worldNarratorHoverDelay");

    // Writes the file only when loading altered it, such as when config.get had to add keys
    // missing from the file.
    if (config.hasChanged()) {
      config.save();
    }
  }

  /**
   * Each of the four helpers does nothing while enableLogging is false; the f forms pass their
   * arguments to printf.
   */
  public static void log(String message) {
    if (enableLogging) {
      System.out.println(message);
    }
  }

  /**
   * No newline is added, so format strings carry their own, as the \n in getListenerDelay shows.
   */
  public static void logf(String format, Object... args) {
    if (enableLogging) {
      System.out.printf(format, args);
    }
  }

  public static void logError(String message) {
    if (enableLogging) {
      System.err.println(message);
    }
  }

  public static void logErrorf(String format, Object... args) {
    if (enableLogging) {
      System.err.printf(format, args);
    }
  }

  /**
   * Resolves one delay. The property default is an empty string, so an absent key is created empty
   * and means inherit. For example, an empty value gives defaultHoverDelay (500 unless changed), "
   * 250 " trims to 250, "-5" gives -5 since no range is checked, and "fast" logs an error and
   * gives defaultHoverDelay.
   */
  private static int getListenerDelay(String propName) {
    // Here, defaultHoverDelay is used as the base default value
    Property prop = config.get(CATEGORY_LISTENERS_HOVER_DELAY, propName, "");

    String value = prop.getString().trim();

    // If the value is empty, just return the global defaultHoverDelay
    if (value.isEmpty()) {
      return defaultHoverDelay;
    }

    try {
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      logErrorf("[Narrator] Invalid value for property '%s'. Using default general delay.\n", propName);
      return defaultHoverDelay;
    }
  }

  /**
   * Resolves one flag after trimming and lowercasing. An empty value inherits
   * defaultListenersEnabled, "TRUE" gives true, and any other text such as "yes" or "false" gives
   * false without logging, unlike getListenerDelay.
   */
  private static boolean getListenerEnabled(String propName) {
    // Here, defaultListenersEnabled is used as the base default value
    Property prop = config.get(CATEGORY_LISTENERS_ENABLED, propName, "");

    String value = prop.getString().trim().toLowerCase();

    // If the value is empty, just return the global defaultListenersEnabled
    if (value.isEmpty()) {
      return defaultListenersEnabled;
    }

    return value.equals("true");
  }

  /**
   * Runs for every config-change event on the FML bus but acts only when the mod id is narrator,
   * the id GuiNarratorConfig passes to GuiConfig.
   */
  @SubscribeEvent
  public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
    if (event.modID.equals("narrator")) {
      log("[Narrator] Reloading config.");
      // The config screen sets the values in memory only; they are written before the reload
      // re-reads the file.
      if (config.hasChanged()) {
        config.save();
      }
      // Recomputes every field, inherited values included, so listeners left empty pick up a new
      // general default immediately.
      loadConfig();
    }
  }
}
