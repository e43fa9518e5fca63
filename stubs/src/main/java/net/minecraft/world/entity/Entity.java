// Stand-in de Minecraft : une entité du monde.
package net.minecraft.world.entity;

public class Entity {
    public enum RemovalReason { KILLED }
}
