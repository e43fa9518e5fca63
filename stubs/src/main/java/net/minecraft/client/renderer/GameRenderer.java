// Stand-in de Minecraft : le rendu d'une image, sans rien à dessiner ici.
package net.minecraft.client.renderer;

import net.minecraft.client.DeltaTracker;

public class GameRenderer {
    public void update(DeltaTracker deltaTracker, boolean renderLevel) {
    }
}
