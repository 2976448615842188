// Stand-in for the game window's input devices: sets what LWJGL's own Keyboard and Mouse classes
// report (keys down, pointer position, buttons), as the window would. LWJGL's native library is
// not loaded; its Keyboard and Mouse are created on this device instead.
package standin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.InputImplementation;

public class Device implements InputImplementation {

    private static final Device INSTANCE = new Device();

    private final boolean[] keys = new boolean[Keyboard.KEYBOARD_SIZE];
    private final boolean[] buttons = new boolean[8];
    private int x;
    private int y;

    static {
        // The pointer may sit anywhere, so Mouse does not ask the native Display for its size.
        System.setProperty("org.lwjgl.input.Mouse.allowNegativeMouseCoords", "true");
        try {
            for (Class<?> input : new Class<?>[]{Keyboard.class, Mouse.class}) {
                Field initialized = input.getDeclaredField("initialized");
                initialized.setAccessible(true);
                initialized.setBoolean(null, true);
                Method create = input.getDeclaredMethod("create", InputImplementation.class);
                create.setAccessible(true);
                create.invoke(null, INSTANCE);
            }
        } catch (Exception e) {
            throw new RuntimeException("Cannot create the keyboard and mouse", e);
        }
    }

    /**
     * Presses (true) or releases a key, by its LWJGL key code.
     */
    public static void key(int keyCode, boolean down) {
        INSTANCE.keys[keyCode] = down;
        Keyboard.poll();
    }

    /**
     * Presses (true) or releases a mouse button: 0 left, 1 right, 2 middle.
     */
    public static void button(int button, boolean down) {
        INSTANCE.buttons[button] = down;
        Mouse.poll();
    }

    /**
     * Moves the pointer to a window position in pixels, from the bottom left corner as LWJGL
     * counts.
     */
    public static void pointer(int x, int y) {
        INSTANCE.x = x;
        INSTANCE.y = y;
        Mouse.poll();
    }

    public boolean hasWheel() {
        return true;
    }

    public int getButtonCount() {
        return buttons.length;
    }

    public void createMouse() {
    }

    public void destroyMouse() {
    }

    public void pollMouse(IntBuffer coords, ByteBuffer buttonStates) {
        coords.put(0, x);
        coords.put(1, y);
        coords.put(2, 0);
        for (int i = 0; i < buttons.length; i++) {
            buttonStates.put(i, (byte) (buttons[i] ? 1 : 0));
        }
    }

    public void readMouse(ByteBuffer events) {
    }

    public void grabMouse(boolean grab) {
    }

    public int getNativeCursorCapabilities() {
        return 0;
    }

    public void setCursorPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setNativeCursor(Object cursor) {
    }

    public int getMinCursorSize() {
        return 0;
    }

    public int getMaxCursorSize() {
        return 0;
    }

    public void createKeyboard() {
    }

    public void destroyKeyboard() {
    }

    public void pollKeyboard(ByteBuffer keyStates) {
        for (int i = 0; i < keys.length; i++) {
            keyStates.put(i, (byte) (keys[i] ? 1 : 0));
        }
    }

    public void readKeyboard(ByteBuffer events) {
    }

    public Object createCursor(int width, int height, int xHotspot, int yHotspot, int images, IntBuffer delays, IntBuffer imageData) {
        return null;
    }

    public void destroyCursor(Object cursor) {
    }

    public int getWidth() {
        return 854;
    }

    public int getHeight() {
        return 480;
    }

    public boolean isInsideWindow() {
        return true;
    }
}
