// Stand-in for the game's Minecraft class: the running game with its folder, settings, screens
// and font. The launcher (standin.Launcher) creates it, and it registers the game's blocks as the
// game does at start; nothing here draws or plays.
package net.minecraft.client;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.io.File;

import net.minecraft.block.Block;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.profiler.PlayerUsageSnooper;

public class Minecraft {

    private static Minecraft theMinecraft;

    public final File field_71412_D;
    public GameSettings field_71474_y;
    public GuiIngame field_71456_v;
    public FontRenderer field_71466_p;
    public GuiScreen field_71462_r;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public EntityClientPlayerMP field_71439_g;
    public WorldClient field_71441_e;
    public PlayerControllerMP field_71442_b;
    public EntityRenderer field_71460_t;
    public String field_71426_K = "";
    private final PlayerUsageSnooper field_71483_R = new PlayerUsageSnooper();
    private ResourcePackRepository field_110448_aq;

    public Minecraft(File gameDir) {
        Block.func_149671_p();
        theMinecraft = this;
        field_71412_D = gameDir;
        field_71474_y = new GameSettings();
        field_71466_p = new FontRenderer();
        field_110448_aq = new ResourcePackRepository(new File(gameDir, "resourcepacks"));
        field_71456_v = new GuiIngame(this);
    }

    public static Minecraft func_71410_x() {
        return theMinecraft;
    }

    public PlayerUsageSnooper func_71378_E() {
        return field_71483_R;
    }

    public ResourcePackRepository func_110438_M() {
        return field_110448_aq;
    }

    /**
     * Runs the task at once: the stand-in has no separate game thread to queue it on.
     */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }

    /**
     * One tick of the game: ClientTickEvent START on the FML bus, the overlay's tick, then
     * ClientTickEvent END.
     */
    public void func_71407_l() {
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        field_71456_v.func_73831_a();
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Opens a screen (null closes it), laid out at the GUI scale.
     */
    public void func_147108_a(GuiScreen screen) {
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution resolution = new ScaledResolution(this, field_71443_c, field_71440_d);
            screen.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
        }
    }

    /**
     * The system time in milliseconds.
     */
    public static long func_71386_F() {
        return System.nanoTime() / 1000000L;
    }

    public String func_71393_m() {
        return null;
    }

    public String func_71408_n() {
        return null;
    }

    public String func_71374_p() {
        return null;
    }

    public String func_71388_o() {
        return null;
    }
}
