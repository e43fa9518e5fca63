package mileza.watchmedead.mixin;

import mileza.watchmedead.config.ModConfigs;
import mileza.watchmedead.setup.ModSetup;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GameRenderer.class, remap = false)
public abstract class GameRendererMixin {

    // Variables temporaires pour la rotation de la tête
    @Unique private double lastMouseX = -1.0;
    /**
     * -1.0 means no reference mouse position yet; the first Alt frame only records one.
     */
    @Unique private double lastMouseY = -1.0;
    @Unique private boolean wasAltPressed = false;

    // Variable pour mémoriser la vitesse du mouvement et créer l'inertie
    @Unique private double smoothVelocityX = 0.0;
    @Unique private double smoothVelocityY = 0.0;


    /**
     * Runs at the start of every frame update, so all rates below are scaled by deltaTicks.
     */
    @Inject(method = "update", at = @At("HEAD"))
    private void onRenderFrameUpdateHeadWMD(DeltaTracker deltaTracker, boolean renderLevel, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();

        if (mc.screen != null && mc.screen instanceof DeathScreen && mc.player != null) {
            Window mcWindow = mc.getWindow();
            MouseHandler mouse = mc.mouseHandler;

            boolean isAltPressed = InputConstants.isKeyDown(mcWindow, GLFW.GLFW_KEY_LEFT_ALT);
            long rawWindowHandle = mcWindow.handle();

            // --- INITIALISATION DU ZOOM
            if (ModSetup.targetFov == -1.0) {
                // targetFov == -1.0 means not initialised. Both values start at the options FOV so
                // there is no jump.
                ModSetup.targetFov = mc.options.fov().get();
                ModSetup.renderFov = ModSetup.targetFov;
            }

            // --- REMISE À ZÉRO DE L'INERTIE AU DÉBUT DE L'ALT ---

            if (isAltPressed && !wasAltPressed) {
                // A disabled cursor lets xpos/ypos grow without bound, so dragging never stops at
                // the screen edge. The return skips this frame so the first delta starts from the
                // recorded position.
                GLFW.glfwSetInputMode(rawWindowHandle, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_DISABLED);
                wasAltPressed = true;
                lastMouseX = mouse.xpos();
                lastMouseY = mouse.ypos();
                smoothVelocityX = 0.0; // On arrête net le mouvement précédent
                smoothVelocityY = 0.0;
                return;
            }

            // --- GESTION DU RELÂCHEMENT DE L'ALT ---
            if (!isAltPressed && wasAltPressed) {
                GLFW.glfwSetInputMode(rawWindowHandle, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_NORMAL);
                wasAltPressed = false;
                lastMouseX = -1.0;
                lastMouseY = -1.0;
                smoothVelocityX = 0.0;
                smoothVelocityY = 0.0;
            }

            // --- CALCUL DE LA MOLETTE ---
            double scrollDelta = ModSetup.accumulatedScroll;
            if (Math.abs(scrollDelta) > 0.001) {
                // Zoom step scales with FOV: at 70, 5.5 * 0.7 = 3.85 per scroll unit. The 0.2
                // floor keeps zoom moving near 0.1.
                double dynamicScrollMultiplier = 5.5 * (ModSetup.targetFov / 100.0);
                if (dynamicScrollMultiplier < 0.2) dynamicScrollMultiplier = 0.2;

                // Positive scroll lowers FOV, zooming in.
                ModSetup.targetFov -= (scrollDelta * dynamicScrollMultiplier);
                ModSetup.targetFov = Mth.clamp(ModSetup.targetFov, 0.1d, 110d);
                ModSetup.accumulatedScroll = 0.0;
            }

            // --- LISSAGE DU ZOOM (proportionnel au temps écoulé)
            float deltaTicks = deltaTracker.getGameTimeDeltaTicks();
            // With 0.3 and one tick elapsed, renderFov closes 30% of the gap to targetFov.
            double currentFrameLerpSpeed = ModConfigs.zoomSmoothness * deltaTicks;

            // Within 0.001 of the target, updates stop.
            if (Math.abs(ModSetup.renderFov - ModSetup.targetFov) > 0.001) {
                ModSetup.renderFov += (ModSetup.targetFov - ModSetup.renderFov) * currentFrameLerpSpeed;
                ModSetup.renderFov = Mth.clamp(ModSetup.renderFov, 0.1d, 110d);
            }

            // --- FACTEUR DE VITESSE BASÉ SUR CE QUE VOIT LE JOUEUR ---
            double zoomRatio = ModSetup.renderFov / 100.0;
            // At FOV 70 the ratio is 0.7, so rotation slows as the view narrows; 0.05 is the
            // floor.
            if (zoomRatio < 0.05) zoomRatio = 0.05;

            // --- LOGIQUE DE ROTATION MANUELLE (ALT INFINI) AVEC INERTIE ---
            if (isAltPressed) {
                if (lastMouseX == -1.0 || lastMouseY == -1.0) {
                    lastMouseX = mouse.xpos();
                    lastMouseY = mouse.ypos();
                    return;
                }

                double currentX = mouse.xpos();
                double currentY = mouse.ypos();
                double dx = currentX - lastMouseX;
                double dy = currentY - lastMouseY;

                // Sensibilité initiale de la souris
                double sensitivity = mc.options.sensitivity().get() * 0.6f + 0.2f;
                // Sensitivity 0.5 gives 0.5, cubed 0.125, times 8 = 1.0.
                double modifier = sensitivity * sensitivity * sensitivity * 8.0d;

                double finalDx = (dx * modifier) * zoomRatio;
                double finalDy = (dy * modifier) * zoomRatio;

                if (mc.options.invertMouseY().get()) {
                    finalDy = -finalDy;
                }

                // --- APPLICATION DE L'INERTIE (LISSAGE) ---

                double currentRotWeight = ModConfigs.smoothWeight * deltaTicks;

                // On fait glisser la vitesse actuelle vers la vitesse de la souris
                smoothVelocityX = smoothVelocityX + (finalDx - smoothVelocityX) * currentRotWeight;
                smoothVelocityY = smoothVelocityY + (finalDy - smoothVelocityY) * currentRotWeight;

                // On applique cette vitesse douce à la caméra
                mc.player.turn(smoothVelocityX, smoothVelocityY);

                // On fait décroître doucement la vitesse (simulation d'inertie)
                // 0.65 est le facteur de friction. Plus tu l'augmentes (proche de 1.0),
                // plus la rotation continue longtemps
                smoothVelocityX *= Math.pow(0.65, deltaTicks);
                // Decay is 0.65 raised to the elapsed ticks: after one tick the velocity keeps
                // 65%, whatever the frame rate.
                smoothVelocityY *= Math.pow(0.65, deltaTicks);

                lastMouseX = currentX;
                lastMouseY = currentY;
            }
            // --- LOGIQUE DE ROTATION AUTOMATIQUE (SANS ALT) ---
            else if (Math.abs(ModConfigs.autoRotateSpeed) > 0.0001) {

                // Turns a fixed amount per tick, scaled by zoom; a negative speed spins the other
                // way.
                double scaledAutoPanSpeed = ModConfigs.autoRotateSpeed * deltaTicks * zoomRatio;
                mc.player.turn(scaledAutoPanSpeed, 0.0);


            }

        }
        // NETTOYAGE
        else {
            // Runs only once after leaving the death screen. The guard avoids resetting the cursor
            // every frame.
            if (this.wasAltPressed || ModSetup.targetFov != -1.0) {
                // Skipped when the game has grabbed the mouse again, so normal play's cursor mode
                // is left alone.
                if (!mc.mouseHandler.isMouseGrabbed()) GLFW.glfwSetInputMode(mc.getWindow().handle(), GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_NORMAL);

                wasAltPressed = false;
                lastMouseX = -1.0;
                lastMouseY = -1.0;
                smoothVelocityX = 0.0;
                smoothVelocityY = 0.0;

                // Back to -1.0, so the next death re-reads the options FOV and CameraMixin falls
                // back to vanilla.
                ModSetup.targetFov = -1.0;
                ModSetup.renderFov = -1.0;
                ModSetup.accumulatedScroll = 0.0;
            }
        }
    }
}
