/*
 * Starts the game with the jukebox and stats listeners switched off in Narrator.cfg, one written
 * "false" and the other "FALSE". It then reads by reflection which handler objects sit on the FML
 * and Forge event buses. Next it walks the listener source folder and checks that each
 * @SubscribeEvent method's class is registered, on the bus that posts that event, for that event
 * type. Exactly the two disabled listeners' events are expected to be absent. Last, /narrator
 * status must answer with the found-voice line.
 */
package com.rentemex.narrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraftforge.common.MinecraftForge;

import org.junit.Test;

import standin.Launcher;

public class NarratorTest {

  /**
   * The classes of the objects registered on the bus, each with the event types it takes there.
   */
  private static Set<String> handled(EventBus bus) throws Exception {
    // handlers is private to EventBus; each entry is read as an array holding the registered
    // object first and its handler Method second.
    Field field = EventBus.class.getDeclaredField("handlers");
    field.setAccessible(true);
    Set<String> handled = new TreeSet<String>();
    for (Object[] handler : (List<Object[]>) field.get(bus)) {
      // Each key is the object's simple class name and the full name of the handler's first
      // parameter type, the form the loop below looks up.
      handled.add(handler[0].getClass().getSimpleName() + " " + ((Method) handler[1]).getParameterTypes()[0].getName());
    }
    return handled;
  }

  @Test
  public void startsEveryEnabledListenerOnTheBusThatPostsItsEventAndAnswersStatus() throws Exception {
    TestGame.start("listeners_enabled {\n S:enableJukeboxListener=false\n S:enableStatsListener=FALSE\n}");
    Set<String> fml = handled(FMLCommonHandler.instance().bus());
    Set<String> forge = handled(MinecraftForge.EVENT_BUS);

    Set<String> missing = new TreeSet<String>();
    for (String file : new File("src/main/java/com/rentemex/narrator/listener").list()) {
      String name = file.replace(".java", "");
      for (Method method : Class.forName("com.rentemex.narrator.listener." + name).getMethods()) {
        if (method.isAnnotationPresent(SubscribeEvent.class)) {
          Class<?> event = method.getParameterTypes()[0];
          // Ticks, connections and config changes are posted on the FML bus; the rest on Forge's.
          Set<String> bus = TickEvent.class.isAssignableFrom(event) || event.getName().startsWith("cpw.") ? fml : forge;
          // The lookup uses the event's full name, but missing records its simple name, so the
          // expected text reads "StatsNarrator Post".
          if (!bus.contains(name + " " + event.getName())) {
            missing.add(name + " " + event.getSimpleName());
          }
        }
      }
    }
    assertEquals("[JukeboxNarrator ClientTickEvent, StatsNarrator Post]", missing.toString());

    Launcher.chat("/narrator status");
    // The status reply wraps to two chat lines, so the second-to-last line is its first.
    assertTrue(TestGame.chat().get(TestGame.chat().size() - 2).startsWith("§aVoice for en_US found"));
  }
}
