// Stand-in for Minecraft 1.21.11: a world as block events see it.
package net.minecraft.world.level;

/**
 * Has no methods here, unlike Minecraft's interface.
 */
public interface LevelAccessor {
}
