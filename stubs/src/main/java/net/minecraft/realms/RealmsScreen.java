// Stand-in for Realms' RealmsScreen: a Realms screen, shown through GuiScreenRealmsProxy.
package net.minecraft.realms;

public class RealmsScreen {
}
