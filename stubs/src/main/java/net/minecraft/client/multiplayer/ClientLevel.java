// Stand-in de Minecraft : le monde côté client, avec les ID de ses entités.
package net.minecraft.client.multiplayer;

import java.util.Set;
import java.util.TreeSet;

import net.minecraft.world.entity.Entity;

public class ClientLevel {
    public final Set<Integer> entityIds = new TreeSet<>();

    public void removeEntity(int entityId, Entity.RemovalReason reason) {
        entityIds.remove(entityId);
    }
}
