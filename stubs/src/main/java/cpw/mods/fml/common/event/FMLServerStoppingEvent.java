// Stand-in for FML's FMLServerStoppingEvent, which the loader hands to a mod's @Mod.EventHandler method.
package cpw.mods.fml.common.event;

public class FMLServerStoppingEvent {
}
