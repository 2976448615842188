// Stand-in for Realms' RealmsScreen: a Realms screen, shown through GuiScreenRealmsProxy.
package net.minecraft.realms;

import net.minecraft.client.gui.GuiScreenRealmsProxy;

public class RealmsScreen {

    private final GuiScreenRealmsProxy proxy = new GuiScreenRealmsProxy(this);

    /**
     * The game screen that shows this screen; Realms opens that one.
     */
    public GuiScreenRealmsProxy getProxy() {
        return proxy;
    }

    public int width() {
        return proxy.field_146294_l;
    }
}
