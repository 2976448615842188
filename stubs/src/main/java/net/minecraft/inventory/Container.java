// Stand-in for the game's Container: the slots of an open inventory screen.
package net.minecraft.inventory;

public class Container {

    public Slot func_75139_a(int index) {
        return null;
    }
}
