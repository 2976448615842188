/*
 * Client-side mod entry point that wires the narrator into the game lifecycle. During
 * pre-initialization it loads the configuration from a Narrator subfolder of the mod config
 * directory, sets up commands and key bindings, and registers the general event handler.
 * Initialization then reads the enable flags, which must already be loaded by this point, and
 * registers one listener per enabled feature on either the Forge event bus or the FML bus. When
 * the server stops, it shuts down the audio worker and the synthesis client's cleanup scheduler.
 */
package com.rentemex.narrator;

import com.rentemex.narrator.audio.AudioPlayer;
import com.rentemex.narrator.command.CommandHandler;
import com.rentemex.narrator.config.NarratorConfig;
import com.rentemex.narrator.event.NarratorEventHandler;
import com.rentemex.narrator.keybind.KeybindHandler;
import com.rentemex.narrator.listener.AchievementNarrator;
import com.rentemex.narrator.listener.BlockNarrator;
import com.rentemex.narrator.listener.BookNarrator;
import com.rentemex.narrator.listener.ButtonNarrator;
import com.rentemex.narrator.listener.ChatNarrator;
import com.rentemex.narrator.listener.ConfigNarrator;
import com.rentemex.narrator.listener.ControlsNarrator;
import com.rentemex.narrator.listener.CreativeTabNarrator;
import com.rentemex.narrator.listener.DeathScreenNarrator;
import com.rentemex.narrator.listener.DebugScreenNarrator;
import com.rentemex.narrator.listener.DismountNarrator;
import com.rentemex.narrator.listener.EndPoemNarrator;
import com.rentemex.narrator.listener.FlatWorldNarrator;
import com.rentemex.narrator.listener.HotbarNarrator;
import com.rentemex.narrator.listener.HudNarrator;
import com.rentemex.narrator.listener.IngameMenuNarrator;
import com.rentemex.narrator.listener.IngameModListNarrator;
import com.rentemex.narrator.listener.InventoryNarrator;
import com.rentemex.narrator.listener.ItemNarrator;
import com.rentemex.narrator.listener.JukeboxNarrator;
import com.rentemex.narrator.listener.LanNarrator;
import com.rentemex.narrator.listener.LanguageNarrator;
import com.rentemex.narrator.listener.MainMenuNarrator;
import com.rentemex.narrator.listener.MessageScreenNarrator;
import com.rentemex.narrator.listener.MobNarrator;
import com.rentemex.narrator.listener.ModListNarrator;
import com.rentemex.narrator.listener.MultiplayerNarrator;
import com.rentemex.narrator.listener.OptionsNarrator;
import com.rentemex.narrator.listener.PresetNarrator;
import com.rentemex.narrator.listener.RealmsNarrator;
import com.rentemex.narrator.listener.ResourcePackNarrator;
import com.rentemex.narrator.listener.StatsNarrator;
import com.rentemex.narrator.listener.WorldNarrator;
import com.rentemex.narrator.network.PiperClient;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.File;

import net.minecraftforge.common.MinecraftForge;

/**
 * Under FML, SideOnly(CLIENT) strips the class on a dedicated server. acceptableRemoteVersions "*"
 * lets this client join servers whether or not they have the mod, and guiFactory names the class
 * that supplies its config screen.
 */
@SideOnly(Side.CLIENT)
@Mod(modid = "narrator", name = "Narrator", version = "1.7.10", acceptableRemoteVersions = "*", guiFactory = "com.rentemex.narrator.config.NarratorGuiFactory")
public class Narrator {

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // The config goes in its own "Narrator" folder rather than directly in the shared config
        // directory.
        File configDir = new File(event.getModConfigurationDirectory(), "Narrator");
        // The boolean result is ignored, so a folder that already exists is not an error.
        configDir.mkdirs();
        File configFile = new File(configDir, "Narrator.cfg");
        // This must run before init, because every enable flag read there comes from this call.
        NarratorConfig.init(configFile);

        // This is an extra runtime check on top of the class-level SideOnly, so commands and key
        // bindings are only set up on the client.
        if (FMLCommonHandler.instance().getSide().isClient()) {
            CommandHandler.init();
            KeybindHandler.init();
        }

        // This handler is registered on the FML bus unconditionally, unlike the feature listeners
        // below, which each depend on a config flag.
        FMLCommonHandler.instance().bus().register(new NarratorEventHandler());
    }

    /**
     * Each flag is read exactly once here, so toggling one later does not add or remove a listener
     * until the next launch.
     */
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        if (NarratorConfig.enableAchievementListener)
            MinecraftForge.EVENT_BUS.register(new AchievementNarrator());

        if (NarratorConfig.enableBlockListener)
            MinecraftForge.EVENT_BUS.register(new BlockNarrator());

        if (NarratorConfig.enableBookListener)
            MinecraftForge.EVENT_BUS.register(new BookNarrator());

        if (NarratorConfig.enableButtonListener)
            MinecraftForge.EVENT_BUS.register(new ButtonNarrator());

        if (NarratorConfig.enableChatListener)
            MinecraftForge.EVENT_BUS.register(new ChatNarrator());

        if (NarratorConfig.enableConfigListener)
            MinecraftForge.EVENT_BUS.register(new ConfigNarrator());

        if (NarratorConfig.enableControlsListener)
            MinecraftForge.EVENT_BUS.register(new ControlsNarrator());

        // Creative tab, dismount, hotbar, item and jukebox listeners go on the FML bus. In this
        // Forge generation that bus carries FML events such as ticks and input, and a listener on
        // the wrong bus would receive none of its events.
        if (NarratorConfig.enableCreativeTabListener)
            FMLCommonHandler.instance().bus().register(new CreativeTabNarrator());

        if (NarratorConfig.enableDeathScreenListener)
            MinecraftForge.EVENT_BUS.register(new DeathScreenNarrator());

        if (NarratorConfig.enableDebugScreenListener)
            MinecraftForge.EVENT_BUS.register(new DebugScreenNarrator());

        if (NarratorConfig.enableDismountListener)
            FMLCommonHandler.instance().bus().register(new DismountNarrator());

        if (NarratorConfig.enableEndPoemListener)
            MinecraftForge.EVENT_BUS.register(new EndPoemNarrator());

        if (NarratorConfig.enableFlatWorldListener)
            MinecraftForge.EVENT_BUS.register(new FlatWorldNarrator());

        if (NarratorConfig.enableHotbarListener)
            FMLCommonHandler.instance().bus().register(new HotbarNarrator());

        if (NarratorConfig.enableHudListener)
            MinecraftForge.EVENT_BUS.register(new HudNarrator());

        if (NarratorConfig.enableIngameMenuListener)
            MinecraftForge.EVENT_BUS.register(new IngameMenuNarrator());

        if (NarratorConfig.enableIngameModListListener)
            MinecraftForge.EVENT_BUS.register(new IngameModListNarrator());

        if (NarratorConfig.enableInventoryListener)
            MinecraftForge.EVENT_BUS.register(new InventoryNarrator());

        if (NarratorConfig.enableItemListener)
            FMLCommonHandler.instance().bus().register(new ItemNarrator());

        if (NarratorConfig.enableJukeboxListener)
            FMLCommonHandler.instance().bus().register(new JukeboxNarrator());

        if (NarratorConfig.enableLanguageListener)
            MinecraftForge.EVENT_BUS.register(new LanguageNarrator());

        if (NarratorConfig.enableLanListener)
            MinecraftForge.EVENT_BUS.register(new LanNarrator());

        if (NarratorConfig.enableMainMenuListener)
            MinecraftForge.EVENT_BUS.register(new MainMenuNarrator());

        // The same flag also guards the next registration, so enabling message screens registers
        // two separate instances, one on each bus, and they do not share instance fields.
        if (NarratorConfig.enableMessageScreenListener)
            MinecraftForge.EVENT_BUS.register(new MessageScreenNarrator());

        if (NarratorConfig.enableMessageScreenListener)
            FMLCommonHandler.instance().bus().register(new MessageScreenNarrator());

        if (NarratorConfig.enableMobListener)
            MinecraftForge.EVENT_BUS.register(new MobNarrator());
        
        if (NarratorConfig.enableModListListener)
            MinecraftForge.EVENT_BUS.register(new ModListNarrator());

        if (NarratorConfig.enableMultiplayerListener)
            MinecraftForge.EVENT_BUS.register(new MultiplayerNarrator());

        if (NarratorConfig.enableOptionsListener)
            MinecraftForge.EVENT_BUS.register(new OptionsNarrator());

        if (NarratorConfig.enablePresetListener)
            MinecraftForge.EVENT_BUS.register(new PresetNarrator());

        if (NarratorConfig.enableRealmsListener)
            MinecraftForge.EVENT_BUS.register(new RealmsNarrator());

        if (NarratorConfig.enableResourcePackListener)
            MinecraftForge.EVENT_BUS.register(new ResourcePackNarrator());

        if (NarratorConfig.enableStatsListener)
            MinecraftForge.EVENT_BUS.register(new StatsNarrator());

        if (NarratorConfig.enableWorldListener)
            MinecraftForge.EVENT_BUS.register(new WorldNarrator());
    }

    /**
     * On a client this fires when the integrated server stops, for example on leaving a
     * single-player world. The audio executor is shut down here, but AudioPlayer.speakAsync
     * creates a new one if narration is requested afterwards.
     */
    @Mod.EventHandler
    public void onServerStopping(FMLServerStoppingEvent event) {
        AudioPlayer.shutdown();
        PiperClient.shutdownCleanupScheduler();
    }
}
