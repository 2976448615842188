// Stand-in for the game's and Forge's part in loading the mod: it creates the game for a game
// folder, loads com.rentemex.narrator.Narrator as FML would (its @Mod.EventHandler methods with
// FMLPreInitializationEvent, then FMLInitializationEvent; listed in Loader's mod list), joins a
// world, then reads chat lines from standard input: a line that starts with "/" runs as a client
// command, and every chat line is printed as "[CHAT] text". At the end of input the mod gets
// FMLServerStoppingEvent.
//
//   java standin.Launcher <game folder>
package standin;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.ModContainer;
import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraftforge.client.ClientCommandHandler;

public class Launcher {

    public static final String MOD_CLASS = "com.rentemex.narrator.Narrator";

    private static Object mod;

    public static void main(String[] args) throws Exception {
        start(new File(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            chat(line);
        }
        stop();
    }

    /**
     * Creates the game, loads the mod and joins a world. The sound device and the keyboard and
     * mouse are the stand-ins of this folder.
     */
    public static synchronized void start(File gameDir) throws Exception {
        if (mod != null) {
            throw new IllegalStateException("The mod is loaded already");
        }
        if (System.getProperty("javax.sound.sampled.SourceDataLine") == null) {
            System.setProperty("javax.sound.sampled.SourceDataLine", SoundDevice.class.getName());
        }
        if (System.getProperty("standin.sound.dir") == null) {
            System.setProperty("standin.sound.dir", new File(gameDir, "played").getPath());
        }
        Class.forName(Device.class.getName());
        gameDir.mkdirs();
        new Minecraft(gameDir);

        Class<?> modClass = Class.forName(MOD_CLASS);
        mod = modClass.newInstance();
        Loader.instance().getModList().add(new LoadedMod(modClass.getAnnotation(Mod.class)));
        handle(new FMLPreInitializationEvent(new File(gameDir, "config")));
        handle(new FMLInitializationEvent());

        joinWorld(false);
        FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientConnectedToServerEvent());
    }

    /**
     * Joins a world as the game does: sets the world (survival, hardcore or not), the player
     * controller and the player, which is returned.
     */
    public static EntityClientPlayerMP joinWorld(boolean hardcore) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71441_e = new WorldClient(new WorldSettings(0L, WorldSettings.GameType.SURVIVAL, true, hardcore, new WorldType()));
        mc.field_71442_b = new PlayerControllerMP();
        mc.field_71439_g = new EntityClientPlayerMP();
        return mc.field_71439_g;
    }

    /**
     * What the chat box does with a typed line: a "/" line runs as a client command, any other
     * line is said in the chat, as the world's server would echo it.
     */
    public static void chat(String line) {
        if (line.trim().isEmpty()) {
            return;
        }
        if (line.startsWith("/")) {
            if (ClientCommandHandler.instance.func_71556_a(PLAYER, line) == 0) {
                PLAYER.func_145747_a(new ChatComponentText("Unknown command. Try /help for a list of commands"));
            }
        } else {
            PLAYER.func_145747_a(new ChatComponentText("<" + PLAYER.func_70005_c_() + "> " + line));
        }
    }

    public static void stop() throws Exception {
        handle(new FMLServerStoppingEvent());
    }

    /**
     * Calls the mod's @Mod.EventHandler methods that take this event.
     */
    private static void handle(Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                method.invoke(mod, event);
            }
        }
    }

    /**
     * The player at the keyboard: its messages go to the chat.
     */
    static final ICommandSender PLAYER = new ICommandSender() {
        public String func_70005_c_() {
            return "Player";
        }

        public void func_145747_a(IChatComponent message) {
            Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146227_a(message);
        }
    };

    /**
     * The mod as the mod list shows it: no mcmod.info, so its metadata is made from @Mod.
     */
    static class LoadedMod implements ModContainer {

        private final ModMetadata metadata = new ModMetadata();
        private final String guiFactory;

        LoadedMod(Mod mod) {
            guiFactory = mod.guiFactory();
            metadata.modId = mod.modid();
            metadata.name = mod.name();
            metadata.version = mod.version();
            metadata.autogenerated = true;
        }

        public String getModId() {
            return metadata.modId;
        }

        public String getName() {
            return metadata.name;
        }

        public String getVersion() {
            return metadata.version;
        }

        public String getDisplayVersion() {
            return metadata.version;
        }

        public ModMetadata getMetadata() {
            return metadata;
        }

        public String getGuiClassName() {
            return guiFactory;
        }
    }
}
