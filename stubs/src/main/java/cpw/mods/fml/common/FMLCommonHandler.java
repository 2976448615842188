// Stand-in for FML's FMLCommonHandler: the side the game runs on, the FML event bus and the
// branding lines of the title screen.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

public class FMLCommonHandler {

    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private final EventBus bus = new EventBus();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public Side getSide() {
        return Side.CLIENT;
    }

    public EventBus bus() {
        return bus;
    }

    public List<String> getBrandings(boolean includeMC) {
        List<String> brandings = new ArrayList<String>();
        if (includeMC) {
            brandings.add("Minecraft 1.7.10");
        }
        brandings.add(Loader.instance().getModList().size() + " mods loaded, " + Loader.instance().getActiveModList().size() + " mods active");
        return brandings;
    }
}
