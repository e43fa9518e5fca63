// Stand-in de Minecraft : le paquet du serveur qui retire des entités.
package net.minecraft.network.protocol.game;

import java.util.List;

public class ClientboundRemoveEntitiesPacket {
    private final List<Integer> entityIds;

    public ClientboundRemoveEntitiesPacket(List<Integer> entityIds) {
        this.entityIds = entityIds;
    }

    public List<Integer> getEntityIds() {
        return entityIds;
    }
}
