/*
 * At the start of each player tick, once the player is alive and the death screen is closed,
 * removes every entity whose removal ClientPacketListenerMixin held back during death, then
 * empties the list.
 */
package mileza.watchmedead.mixin;

import mileza.watchmedead.config.ModConfigs;
import mileza.watchmedead.setup.ModSetup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LocalPlayer.class, remap = false)
public abstract class LocalPlayerMixin {

    @Inject(method = "tick", at = @At("HEAD"))
    private void onPlayerTickHeadWMD(CallbackInfo ci) {

        // With this option on, the packet listener lets removals through at once, so nothing is
        // pending here.
        if (ModConfigs.hideEntitiesAfterDeath){
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null && mc.player.isAlive() && !(mc.screen instanceof DeathScreen) && mc.level != null) {


            if (!ModSetup.pendingRemovals.isEmpty()) {
                for (int entityId : ModSetup.pendingRemovals) {
                    mc.level.removeEntity(entityId, Entity.RemovalReason.KILLED);

                }
                // Cleared after the loop so the collection is not changed while it is being
                // iterated.
                ModSetup.pendingRemovals.clear();
            }
        }
    }

}
