// Stand-in for FML's ModContainer: one loaded mod as the mod list shows it.
package cpw.mods.fml.common;

public interface ModContainer {
    String getModId();

    String getName();

    String getVersion();

    String getDisplayVersion();

    ModMetadata getMetadata();

    /**
     * The config screen factory named by the mod's @Mod(guiFactory), or null.
     */
    String getGuiClassName();
}
