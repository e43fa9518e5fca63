// Stand-in de Minecraft : le paquet du serveur qui retire des entités.
package net.minecraft.network.protocol.game;

import java.util.List;
import java.util.stream.IntStream;

public class ClientboundRemoveEntitiesPacket {
    private final List<Integer> entityIds;

    public ClientboundRemoveEntitiesPacket(int... entityIds) {
        this.entityIds = IntStream.of(entityIds).boxed().toList();
    }

    public List<Integer> getEntityIds() {
        return entityIds;
    }
}
