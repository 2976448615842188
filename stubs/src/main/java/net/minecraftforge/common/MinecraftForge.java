// Stand-in for Forge's MinecraftForge: EVENT_BUS carries the GUI, chat and other game events.
package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
