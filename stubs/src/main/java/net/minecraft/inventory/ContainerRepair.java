// Stand-in for the game's ContainerRepair: the anvil's two input slots, its output slot and the
// repair cost.
package net.minecraft.inventory;

public class ContainerRepair extends Container {

    private IInventory field_82852_f = new InventoryBasic("Repair", true, 1);
    private IInventory field_82853_g = new InventoryBasic("Repair", true, 2);
    public int field_82854_e;

    public ContainerRepair() {
        func_75146_a(new Slot(field_82853_g, 0, 27, 47));
        func_75146_a(new Slot(field_82853_g, 1, 76, 47));
        func_75146_a(new Slot(field_82852_f, 0, 134, 47));
    }
}
