// Stand-in for FML's LoaderState: ModState is a mod's loading state as the mod list shows it.
package cpw.mods.fml.common;

public class LoaderState {

    public enum ModState {
        UNLOADED, LOADED, CONSTRUCTED, PREINITIALIZED, INITIALIZED, POSTINITIALIZED, AVAILABLE, DISABLED, ERRORED
    }
}
