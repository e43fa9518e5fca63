// Stand-in de Minecraft : la souris ; l'hôte place le curseur, le jeu reçoit la molette.
package net.minecraft.client;

public class MouseHandler {
    public double x;
    public double y;
    // Ce que la molette a fait défiler dans le jeu
    public double scrolled;
    public boolean mouseGrabbed;

    public double xpos() {
        return x;
    }

    public double ypos() {
        return y;
    }

    public boolean isMouseGrabbed() {
        return mouseGrabbed;
    }

    public void onScroll(long windowHandle, double xoffset, double yoffset) {
        scrolled += yoffset;
    }
}
