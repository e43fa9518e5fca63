// Stand-in de Minecraft : l'écran de mort, ses deux boutons et son fond.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;

public class DeathScreen extends Screen {
    /**
     * Buttons exist from construction in this stub, unlike Minecraft's DeathScreen, which adds
     * them in init().
     */
    public DeathScreen() {
        super(null);
        renderables.add(new AbstractWidget());
        renderables.add(new AbstractWidget());
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.backgroundDrawn = true;
    }
}
