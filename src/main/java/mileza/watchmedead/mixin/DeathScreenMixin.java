/*
 * Hooks the death screen's background drawing so the player can look past it. Each time the
 * background is drawn, every widget is hidden while left Alt is held and shown again once it is
 * released, following the key frame by frame. When hideBackGround is on, the vanilla background is
 * skipped by cancelling the call.
 */
package mileza.watchmedead.mixin;

import mileza.watchmedead.config.ModConfigs;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DeathScreen.class, remap = false)
public abstract class DeathScreenMixin extends Screen {

    // Constructeur obligatoire puisque l'on hérite de Screen
    protected DeathScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "extractBackground", at = @At("HEAD"), cancellable = true)
    public void onExtractBackgroundWMD(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        // Pas de fenêtre, rien à faire
        if(mc.getWindow() == null) return;
        Window mcWindow = mc.getWindow();

        // On détecte si Alt est appuyé
        boolean isAltPressed = InputConstants.isKeyDown(mcWindow, GLFW.GLFW_KEY_LEFT_ALT);

        // Masque les widgets tant que Alt est appuyé
        if (renderables != null) {
            for (Renderable renderable : renderables) {
                // Only AbstractWidget exposes the visible flag; other renderables keep drawing.
                if (renderable instanceof AbstractWidget) {
                    ((AbstractWidget) renderable).visible = !isAltPressed;
                }
            }
        }

        // Cancelling comes after the widget loop so widget visibility is still updated when the
        // background is skipped.
        if (ModConfigs.hideBackGround){
            ci.cancel();
        }
    }
}
