// L'exemple : fait la part de l'hôte (NeoForge et Minecraft) et joue une scène de mort, image par image.
package example;

import java.util.List;

import mileza.watchmedead.setup.ModSetup;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.neoforged.bus.api.BusBuilder;

import org.lwjgl.glfw.GLFW;

public class DeathScene {
    private static final Minecraft mc = Minecraft.getInstance();
    private static final GameRenderer renderer = new GameRenderer();
    private static final DeathScreen deathScreen = new DeathScreen();

    public static void main(String[] args) {
        new ModSetup(BusBuilder.builder().build());
        mc.level = new ClientLevel();
        mc.level.entityIds.addAll(List.of(1, 2, 3));
        mc.player = new LocalPlayer();
        mc.player.alive = false;
        mc.screen = deathScreen;
        frame("dead, death screen open");
        mc.mouseHandler.onScroll(1L, 0, 4);
        frame("wheel up 4: zoom in");
        frame("zooming");
        mc.getWindow().keysDown.add(GLFW.GLFW_KEY_LEFT_ALT);
        frame("Left Alt held");
        mc.mouseHandler.x = 80;
        mc.mouseHandler.y = 20;
        frame("mouse moved right and down");
        frame("mouse stopped: inertia");
        mc.getWindow().keysDown.clear();
        frame("Left Alt let go");
        new ClientPacketListener().handleRemoveEntities(new ClientboundRemoveEntitiesPacket(List.of(2, 3)));
        frame("server removed entities 2, 3");
        mc.player.alive = true;
        mc.screen = null;
        frame("respawned");
        mc.player.tick();
        frame("first player tick");
    }

    private static void frame(String step) {
        renderer.update(() -> 1f, true);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        if (mc.screen != null) deathScreen.extractBackground(graphics, 0, 0, 1f);
        System.out.printf("%-28s FOV %6.2f  yaw %6.2f  pitch %5.2f  background %-5s  buttons %-5s  entities %s%n", step,
                new Camera().calculateFov(1f), mc.player.yRot, mc.player.xRot, graphics.backgroundDrawn,
                mc.screen != null && ((AbstractWidget) deathScreen.renderables.get(0)).visible, mc.level.entityIds);
    }
}
