// Stand-in de Minecraft : un écran et ce qu'il affiche.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

public class Screen {
    public final List<Renderable> renderables = new ArrayList<>();

    /**
     * The title is dropped in this stub, unlike Minecraft's Screen, which keeps it.
     */
    protected Screen(Component title) {
    }
}
