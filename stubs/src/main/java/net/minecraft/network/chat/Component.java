// Stand-in de Minecraft : un texte affiché.
package net.minecraft.network.chat;

public interface Component {
}
