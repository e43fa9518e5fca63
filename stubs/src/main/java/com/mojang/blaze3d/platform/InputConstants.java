// Stand-in de Minecraft : l'état du clavier.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * Reads the key set the host fills, unlike Minecraft, which asks GLFW for the key state.
     */
    public static boolean isKeyDown(Window window, int key) {
        return window.keysDown.contains(key);
    }
}
