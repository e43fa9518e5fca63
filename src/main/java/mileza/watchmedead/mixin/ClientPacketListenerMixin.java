package mileza.watchmedead.mixin;

import mileza.watchmedead.config.ModConfigs;
import mileza.watchmedead.setup.ModSetup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ClientPacketListener.class, remap = false)
public abstract class ClientPacketListenerMixin {

    /**
     * Removals are held back while the local player is dead. LocalPlayerMixin applies them after
     * respawn.
     */
    @Inject(method = "handleRemoveEntities", at = @At("HEAD"), cancellable = true)
    private void onHandleRemoveEntitiesHeadWMD(ClientboundRemoveEntitiesPacket packet, CallbackInfo ci) {
        // When true, the packet goes through and entities are removed at once.
        if (ModConfigs.hideEntitiesAfterDeath){
            return;
        }

        Minecraft mc = Minecraft.getInstance();

        // Le joueur est mort
        if (mc.player != null && !mc.player.isAlive()) {

            // On vérifie qu'il y a bien des ID à traiter
            if (packet.getEntityIds() != null) {

                // On ajoute toute la liste reçue dans notre mémoire
                ModSetup.pendingRemovals.addAll(packet.getEntityIds());
            }

            // CRUCIAL : ci.cancel() dit au jeu d'ignorer totalement le paquet.
            // Aucune entité de la liste ne sera supprimée dans le monde pour le moment.
            ci.cancel();
        }

    }
}
