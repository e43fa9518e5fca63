// Stand-in de Minecraft : le monde côté client, ses entités rangées par ID.
package net.minecraft.client.multiplayer;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.entity.Entity;

public class ClientLevel {
    public final Map<Integer, Entity> entities = new TreeMap<>();

    public void removeEntity(int entityId, Entity.RemovalReason reason) {
        entities.remove(entityId);
    }
}
