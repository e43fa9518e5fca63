/*
 * While the death screen is open and the player is dead, vertical scroll is added to a shared
 * total and vanilla handling is cancelled; GameRendererMixin turns that total into a zoom change
 * and resets it.
 */
package mileza.watchmedead.mixin;

import mileza.watchmedead.setup.ModSetup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.gui.screens.DeathScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MouseHandler.class, remap = false)
public abstract class MouseHandlerMixin {

    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void onMouseScrollCaptureWMD(long windowHandle, double xoffset, double yoffset, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();

        if (mc.screen instanceof DeathScreen && mc.player != null && !mc.player.isAlive()) {
            // Summed because several scroll events can arrive between frames, e.g. two notches of
            // 1.0 give 2.0.
            ModSetup.accumulatedScroll += yoffset;

            ci.cancel();
        }
    }
}
