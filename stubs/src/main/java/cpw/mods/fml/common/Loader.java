// Stand-in for FML's Loader: the list of mods the launcher loaded.
package cpw.mods.fml.common;

import java.util.ArrayList;
import java.util.List;

public class Loader {

    private static final Loader INSTANCE = new Loader();

    private final List<ModContainer> mods = new ArrayList<ModContainer>();

    public static Loader instance() {
        return INSTANCE;
    }

    public List<ModContainer> getModList() {
        return mods;
    }

    public List<ModContainer> getActiveModList() {
        return mods;
    }

    /**
     * A listed mod has finished loading (the launcher lists it as it loads it).
     */
    public LoaderState.ModState getModState(ModContainer mod) {
        return mods.contains(mod) ? LoaderState.ModState.AVAILABLE : LoaderState.ModState.UNLOADED;
    }

    public static boolean isModLoaded(String modId) {
        for (ModContainer mod : INSTANCE.mods) {
            if (mod.getModId().equals(modId)) {
                return true;
            }
        }
        return false;
    }
}
