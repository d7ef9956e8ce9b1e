// Stand-in for Minecraft 1.21.11: the values registered under one registry key.
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
    ResourceKey<? extends Registry<T>> key();

    Optional<Holder.Reference<T>> get(ResourceKey<T> key);

    Stream<Holder.Reference<T>> listElements();
}
