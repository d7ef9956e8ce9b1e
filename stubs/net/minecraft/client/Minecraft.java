// Stand-in for Minecraft 1.21.11: the game client, holding only its user.
package net.minecraft.client;

public class Minecraft {
    private static Minecraft instance;
    private final User user;

    public Minecraft(User user) {
        this.user = user;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public User getUser() {
        return user;
    }
}
