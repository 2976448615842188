// Stand-in for FML's FMLClientHandler: here only the mods' config screen factories.
package cpw.mods.fml.client;

import cpw.mods.fml.common.ModContainer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

public class FMLClientHandler {

    private static final FMLClientHandler INSTANCE = new FMLClientHandler();

    private final Map<ModContainer, IModGuiFactory> guiFactories = new HashMap<ModContainer, IModGuiFactory>();

    public static FMLClientHandler instance() {
        return INSTANCE;
    }

    /**
     * The mod's factory, or null when it names none: an instance of the class its @Mod(guiFactory)
     * names, initialized with the game, made once as FML makes them when loading finishes.
     */
    public synchronized IModGuiFactory getGuiFactoryFor(ModContainer mod) {
        if (!guiFactories.containsKey(mod)) {
            IModGuiFactory guiFactory = null;
            String className = mod.getGuiClassName();
            if (className != null && !className.isEmpty()) {
                try {
                    guiFactory = Class.forName(className).asSubclass(IModGuiFactory.class).newInstance();
                } catch (Exception e) {
                    throw new RuntimeException("Cannot make the config screen factory " + className, e);
                }
                guiFactory.initialize(Minecraft.func_71410_x());
            }
            guiFactories.put(mod, guiFactory);
        }
        return guiFactories.get(mod);
    }
}
