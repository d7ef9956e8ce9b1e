// Stand-in for Minecraft 1.21.11: the server's registries, looked up by registry key.
package net.minecraft.core;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key);

    interface Frozen extends RegistryAccess {
    }

    class ImmutableRegistryAccess implements Frozen {
        private final List<? extends Registry<?>> registries;

        public ImmutableRegistryAccess(List<? extends Registry<?>> registries) {
            this.registries = registries;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key) {
            return registries.stream().filter(registry -> registry.key().equals(key)).map(registry -> (Registry<E>) registry).findFirst();
        }
    }
}
