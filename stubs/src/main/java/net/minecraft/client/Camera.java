// Stand-in de Minecraft : la caméra, dont le FOV vient des options.
package net.minecraft.client;

public class Camera {
    public float calculateFov(float partialTicks) {
        return Minecraft.getInstance().options.fov().get();
    }
}
