// Stand-in de Minecraft : la réception des paquets du serveur.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.world.entity.Entity;

public class ClientPacketListener {
    public void handleRemoveEntities(ClientboundRemoveEntitiesPacket packet) {
        for (int entityId : packet.getEntityIds()) {
            // The game removes entities with DISCARDED, not KILLED.
            Minecraft.getInstance().level.removeEntity(entityId, Entity.RemovalReason.KILLED);
        }
    }
}
