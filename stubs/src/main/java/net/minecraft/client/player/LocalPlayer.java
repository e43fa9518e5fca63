// Stand-in de Minecraft : le joueur, son regard et sa vie.
package net.minecraft.client.player;

public class LocalPlayer {
    public float yRot;
    public float xRot;
    public boolean alive = true;

    public boolean isAlive() {
        return alive;
    }

    /**
     * Adds the angles unscaled, unlike Minecraft, which multiplies them by 0.15 and clamps pitch
     * to ±90.
     */
    public void turn(double yRot, double xRot) {
        this.yRot += (float) yRot;
        this.xRot += (float) xRot;
    }

    public void tick() {
    }
}
