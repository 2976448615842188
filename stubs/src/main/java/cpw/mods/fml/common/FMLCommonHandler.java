// Stand-in for FML's FMLCommonHandler: the side the game runs on, the FML event bus and the
// branding lines of the title screen.
package cpw.mods.fml.common;

import com.google.common.collect.ImmutableList;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

public class FMLCommonHandler {

    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private final EventBus bus = new EventBus();
    private List<String> brandings;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public Side getSide() {
        return Side.CLIENT;
    }

    public EventBus bus() {
        return bus;
    }

    /**
     * The lines are made once, on the first call (after the mods are loaded), and the same lines
     * are handed out from then on, as FML does.
     */
    public List<String> getBrandings(boolean includeMC) {
        if (brandings == null) {
            brandings = new ArrayList<String>();
            brandings.add("Minecraft 1.7.10");
            brandings.add(Loader.instance().getModList().size() + " mods loaded, " + Loader.instance().getActiveModList().size() + " mods active");
        }
        return ImmutableList.copyOf(includeMC ? brandings : brandings.subList(1, brandings.size()));
    }
}
