// Stand-in de Minecraft : une entité du monde et ses raisons d'être retirée.
package net.minecraft.world.entity;

public class Entity {
    public enum RemovalReason { KILLED }
}
