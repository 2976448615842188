/*
 * Hands a new NarratorCommand to the client command handler and registers an instance of this
 * class on the Forge event bus.
 */
package com.rentemex.narrator.command;

import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;

public class CommandHandler {

  public static void init() {
    ClientCommandHandler.instance.func_71560_a(new NarratorCommand());
    MinecraftForge.EVENT_BUS.register(new CommandHandler());
  }
}
