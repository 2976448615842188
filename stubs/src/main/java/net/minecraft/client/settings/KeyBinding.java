// Stand-in for the game's KeyBinding: a named action bound to a key code (a mouse button is its
// number minus 100).
package net.minecraft.client.settings;

public class KeyBinding {

    private final String description;
    private final String category;
    private int keyCode;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    public int func_151463_i() {
        return keyCode;
    }

    public void func_151462_b(int keyCode) {
        this.keyCode = keyCode;
    }

    public String func_151464_g() {
        return description;
    }

    public String func_151466_e() {
        return category;
    }
}
