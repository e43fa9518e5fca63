// Stand-in de Minecraft : ce qu'un écran dessine pendant une image.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
    public boolean backgroundDrawn;
}
