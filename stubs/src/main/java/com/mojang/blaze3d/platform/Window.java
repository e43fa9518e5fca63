// Stand-in de Minecraft : la fenêtre, avec les touches que l'hôte tient enfoncées.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class Window {
    public final Set<Integer> keysDown = new HashSet<>();

    // GLFW n'est pas initialisé ici : il ignore ce handle, mais LWJGL refuse 0
    public long handle() {
        return 1L;
    }
}
