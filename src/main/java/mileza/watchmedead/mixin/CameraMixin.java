package mileza.watchmedead.mixin;

import mileza.watchmedead.setup.ModSetup;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Camera.class, remap = false)
public abstract class CameraMixin {

    /**
     * At RETURN the vanilla FOV is already computed, so replacing the return value overrides it
     * only while the death screen is open.
     */
    @Inject(method = "calculateFov", at = @At("RETURN"), cancellable = true)
    private void onCalculateFovReturnWMD(float partialTicks, CallbackInfoReturnable<Float> cir) {
        Minecraft mc = Minecraft.getInstance();

        // On ne modifie le FOV que si l'écran des morts est ouvert et que le joueur existe
        if (mc.screen instanceof DeathScreen && mc.player != null) {
            // On applique le FOV lissé qui a été calculé dans le GameRendererMixin
            // Si renderFov est à -1.0 (initialisation), on laisse le calcul par défaut
            if (ModSetup.renderFov != -1.0) {
                // GameRendererMixin keeps renderFov within 0.1–110.
                cir.setReturnValue((float) ModSetup.renderFov);
            }
        }
    }
}
