// Stand-in for the game's ContainerChest: the slots of a chest's rows above the player's inventory.
package net.minecraft.inventory;

public class ContainerChest extends Container {

    public ContainerChest(IInventory playerInventory, IInventory chest) {
        // The game's constructor also keeps the chest in a field and calls its openInventory; this
        // stub does neither.
        int rows = chest.func_70302_i_() / 9;
        int shift = (rows - 4) * 18;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < 9; column++) {
                func_75146_a(new Slot(chest, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                func_75146_a(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 103 + row * 18 + shift));
            }
        }
        for (int column = 0; column < 9; column++) {
            func_75146_a(new Slot(playerInventory, column, 8 + column * 18, 161 + shift));
        }
    }
}
