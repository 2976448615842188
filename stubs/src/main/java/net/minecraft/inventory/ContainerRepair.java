// Stand-in for the game's ContainerRepair: the anvil's slots and repair cost.
package net.minecraft.inventory;

public class ContainerRepair extends Container {

    public int field_82854_e;
}
