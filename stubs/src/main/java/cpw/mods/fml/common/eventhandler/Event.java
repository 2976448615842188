// Stand-in for FML's Event: the base class of every event posted on a bus.
package cpw.mods.fml.common.eventhandler;

public class Event {
}
