// Stand-in for Minecraft 1.21.11: a kind of item, named by its id.
package net.minecraft.world.item;

public class Item {
    private final String id;

    Item(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "minecraft:" + id;
    }
}
