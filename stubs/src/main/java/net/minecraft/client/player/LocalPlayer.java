// Stand-in de Minecraft : le joueur, son regard et sa vie.
package net.minecraft.client.player;

import net.minecraft.world.entity.Entity;

public class LocalPlayer extends Entity {
    public float yRot;
    public float xRot;
    public boolean alive = true;

    public boolean isAlive() {
        return alive;
    }

    public void turn(double yRot, double xRot) {
        this.yRot += (float) yRot;
        this.xRot += (float) xRot;
    }

    public void tick() {
    }
}
