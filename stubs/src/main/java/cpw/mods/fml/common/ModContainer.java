// Stand-in for FML's ModContainer: one loaded mod as the mod list shows it.
package cpw.mods.fml.common;

import standin.Launcher;

public interface ModContainer {
    String getModId();

    String getName();

    String getVersion();

    String getDisplayVersion();

    ModMetadata getMetadata();

    /**
     * The config screen factory named by the @Mod(guiFactory) the container was made from, or
     * null. FML's container keeps it from the annotation; the launcher's container keeps only
     * the metadata, so by default it is read from the @Mod of the class the launcher loads, when
     * that is this mod.
     */
    default String getGuiClassName() {
        try {
            Mod mod = Class.forName(Launcher.MOD_CLASS).getAnnotation(Mod.class);
            return mod != null && mod.modid().equals(getModId()) ? mod.guiFactory() : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
