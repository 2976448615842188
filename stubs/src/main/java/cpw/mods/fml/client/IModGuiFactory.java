// Stand-in for FML's IModGuiFactory: gives the mod list a mod's config screen.
package cpw.mods.fml.client;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;

/**
 * Gives a mod's config screen class, which GuiModList enables Config for and constructs with
 * itself as parent.
 */
public interface IModGuiFactory {
    void initialize(Minecraft minecraftInstance);

    Class<? extends GuiScreen> mainConfigGuiClass();

    Set<IModGuiFactory.RuntimeOptionCategoryElement> runtimeGuiCategories();

    IModGuiFactory.RuntimeOptionGuiHandler getHandlerFor(IModGuiFactory.RuntimeOptionCategoryElement element);

    public static class RuntimeOptionCategoryElement {
        public String parent;
        public String child;

        public RuntimeOptionCategoryElement(String parent, String child) {
            this.parent = parent;
            this.child = child;
        }
    }

    public interface RuntimeOptionGuiHandler {
        void addWidgets(List<Gui> widgets, int x, int y, int w, int h);

        void actionCallback(int actionId);

        void close();

        void paint(int x, int y, int w, int h);
    }
}
