// Stand-in de Minecraft : le temps écoulé depuis l'image précédente, en ticks.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaTicks();
}
