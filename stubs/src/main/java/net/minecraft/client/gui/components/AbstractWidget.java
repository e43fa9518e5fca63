// Stand-in de Minecraft : un bouton d'écran.
package net.minecraft.client.gui.components;

public class AbstractWidget implements Renderable {
    public boolean visible = true;
}
