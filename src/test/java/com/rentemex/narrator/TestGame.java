package com.rentemex.narrator;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.sound.sampled.AudioSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import org.apache.commons.io.FileUtils;
import org.lwjgl.input.Mouse;

import standin.Device;
import standin.Launcher;
import standin.SoundDevice;

/**
 * Starts the mod as the launcher does, in a new game folder with the Piper stand-in and its en_US
 * voice installed as the README says. Each test class runs in a JVM of its own, so it starts one
 * game. What reaches the speech program is read back from the stand-in's spoken.log.
 */
public final class TestGame {

  public static File dir;
  public static File piperDir;

  /**
   * Starts the game with a Narrator.cfg of a short hover delay and no caching (so each narration
   * reaches the speech program), and these further categories, e.g.
   * "listeners_enabled {\n S:enableJukeboxListener=false\n}".
   */
  public static File start(String... categories) throws Exception {
    dir = Files.createTempDirectory("narrator-game").toFile();
    piperDir = new File(dir, "config/Narrator/PiperTTS");
    new File(piperDir, "espeak-ng-data").mkdirs();
    Files.copy(new File("stubs/piper/piper").toPath(), new File(piperDir, "piper").toPath(), StandardCopyOption.COPY_ATTRIBUTES);
    FileUtils.copyDirectory(new File("stubs/piper/voices"), new File(piperDir, "voices"));

    String config = "general {\n I:defaultHoverDelay=50\n B:enableCaching=false\n}\n" + String.join("\n", categories);
    Files.write(new File(dir, "config/Narrator/Narrator.cfg").toPath(), config.getBytes(StandardCharsets.UTF_8));

    Launcher.start(dir);
    return dir;
  }

  public static List<String> spoken() throws IOException {
    File log = new File(piperDir, "spoken.log");
    return log.exists() ? Files.readAllLines(log.toPath(), StandardCharsets.UTF_8) : Collections.<String>emptyList();
  }

  public static void clearSpoken() {
    new File(piperDir, "spoken.log").delete();
  }

  /**
   * Waits up to ten seconds for the text to reach the speech program.
   */
  public static void awaitSpoken(String text) throws Exception {
    for (int i = 0; i < 200; i++) {
      if (spoken().contains(text)) {
        return;
      }
      Thread.sleep(50);
    }
    fail("Not spoken: \"" + text + "\"; spoken: " + spoken());
  }

  /**
   * Opens the screen as the game does; Forge posts InitGuiEvent.Post once it is laid out.
   */
  public static <T extends GuiScreen> T show(T screen) {
    Minecraft.func_71410_x().func_147108_a(screen);
    if (screen != null) {
      MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(screen));
    }
    return screen;
  }

  /**
   * The player the launcher joined the world with at start.
   */
  public static EntityClientPlayerMP player() {
    return Minecraft.func_71410_x().field_71439_g;
  }

  /**
   * Joins a new world as the launcher does at start, hardcore or not; the new player is returned.
   */
  public static EntityClientPlayerMP joinWorld(boolean hardcore) {
    return Launcher.joinWorld(hardcore);
  }

  /**
   * Places the pointer on a point of the screen, in GUI units.
   */
  public static void pointAt(int x, int y) {
    Minecraft mc = Minecraft.func_71410_x();
    int scale = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d).func_78325_e();
    Device.pointer(x * scale, mc.field_71440_d - y * scale - 1);
  }

  /**
   * A left click at the pointer, as the game hands it to the open screen (mouseClicked).
   */
  public static void click() throws Exception {
    Minecraft mc = Minecraft.func_71410_x();
    ScaledResolution resolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
    Method clicked = GuiScreen.class.getDeclaredMethod("func_73864_a", int.class, int.class, int.class);
    clicked.setAccessible(true);
    clicked.invoke(mc.field_71462_r, Mouse.getX() / resolution.func_78325_e(),
        resolution.func_78328_b() - Mouse.getY() / resolution.func_78325_e() - 1, 0);
  }

  /**
   * One tick and one frame of the game: the game's tick, then, in a world, the overlay's
   * RenderGameOverlayEvent.Post, and the open screen drawn at the pointer followed by its
   * DrawScreenEvent.Post.
   */
  public static void frame() {
    Minecraft mc = Minecraft.func_71410_x();
    mc.func_71407_l();
    ScaledResolution resolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
    if (mc.field_71439_g != null) {
      MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(resolution, RenderGameOverlayEvent.ElementType.EXPERIENCE));
    }
    if (mc.field_71462_r != null) {
      int x = Mouse.getX() / resolution.func_78325_e();
      int y = resolution.func_78328_b() - Mouse.getY() / resolution.func_78325_e() - 1;
      mc.field_71462_r.func_73863_a(x, y, 0.0F);
      MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(mc.field_71462_r, x, y, 0.0F));
    }
  }

  /**
   * Runs the game, a tick and a frame every 20 ms, until the text reaches the speech program
   * (ten seconds at most).
   */
  public static void awaitSpokenWhileRunning(String text) throws Exception {
    for (int i = 0; i < 500; i++) {
      frame();
      if (spoken().contains(text)) {
        return;
      }
      Thread.sleep(20);
    }
    fail("Not spoken: \"" + text + "\"; spoken: " + spoken());
  }

  /**
   * Takes the pointer off everything for a frame and forgets what was spoken, then rests it on
   * the point until the text reaches the speech program.
   */
  public static void hover(int x, int y, String text) throws Exception {
    pointAt(0, 0);
    frame();
    clearSpoken();
    pointAt(x, y);
    awaitSpokenWhileRunning(text);
  }

  /**
   * Sets a field the game keeps to itself (declared on the object's class or above), as the
   * game's own code would set it.
   */
  public static void set(Object owner, String name, Object value) throws Exception {
    field(owner, name).set(owner, value);
  }

  /**
   * Reads a field the game keeps to itself (declared on the object's class or above).
   */
  @SuppressWarnings("unchecked")
  public static <T> T get(Object owner, String name) throws Exception {
    return (T) field(owner, name).get(owner);
  }

  private static Field field(Object owner, String name) throws NoSuchFieldException {
    for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
      try {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
      } catch (NoSuchFieldException e) {
        // Declared higher up.
      }
    }
    throw new NoSuchFieldException(name);
  }

  /**
   * Runs the game for a while; what it spoke meanwhile is returned.
   */
  public static List<String> runFor(int millis) throws Exception {
    for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
      frame();
    }
    Thread.sleep(300);
    return spoken();
  }

  /**
   * The chat lines the game shows, oldest first.
   */
  public static List<String> chat() {
    List<String> lines = new ArrayList<String>();
    for (IChatComponent line : Minecraft.func_71410_x().field_71456_v.func_146158_b().lines) {
      lines.add(line.func_150261_e());
    }
    return lines;
  }

  /**
   * Waits for the sound device to have played this many files in all, and returns the last.
   */
  public static File awaitPlayed(int count) throws Exception {
    for (int i = 0; i < 400; i++) {
      File last = new File(SoundDevice.folder(), "played-" + count + ".wav");
      if (last.exists()) {
        return last;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("Not played: " + count);
  }

  public static int countPlayed() {
    File[] played = SoundDevice.folder().listFiles((folder, name) -> name.endsWith(".wav"));
    return played == null ? 0 : played.length;
  }

  public static float seconds(File wav) throws Exception {
    return AudioSystem.getAudioInputStream(wav).getFrameLength() / AudioSystem.getAudioFileFormat(wav).getFormat().getFrameRate();
  }
}
