// Stand-in for Minecraft 1.21.11: a player in a level; the host says where chat goes.
package net.minecraft.world.entity.player;

import net.minecraft.commands.CommandSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public abstract class Player implements CommandSource {
    private final Level level;
    private final RandomSource random = RandomSource.create();

    protected Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public RandomSource getRandom() {
        return random;
    }
}
