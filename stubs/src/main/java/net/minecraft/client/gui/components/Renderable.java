// Stand-in de Minecraft : ce qu'un écran affiche.
package net.minecraft.client.gui.components;

public interface Renderable {
}
