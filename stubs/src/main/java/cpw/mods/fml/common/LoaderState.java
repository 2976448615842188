// Stand-in for FML's LoaderState: ModState is a mod's loading state as the mod list shows it.
package cpw.mods.fml.common;

public class LoaderState {

    public enum ModState {
        UNLOADED("Unloaded"), LOADED("Loaded"), CONSTRUCTED("Constructed"), PREINITIALIZED("Pre-initialized"),
        INITIALIZED("Initialized"), POSTINITIALIZED("Post-initialized"), AVAILABLE("Available"), DISABLED("Disabled"),
        ERRORED("Errored");

        private final String label;

        ModState(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
