// Stand-in for Minecraft 1.21.11: a registered value with its key and tags.
package net.minecraft.core;

import java.util.Collection;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.extensions.IHolderExtension;

public interface Holder<T> extends IHolderExtension<T> {
    T value();

    boolean is(TagKey<T> tag);

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        /**
         * Starts empty, so is() gives false before bindTags; the game's Reference throws until
         * tags are bound.
         */
        private Set<TagKey<T>> tags = Set.of();

        Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public ResourceKey<T> getKey() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return tags.contains(tag);
        }

        public void bindTags(Collection<TagKey<T>> tags) {
            this.tags = Set.copyOf(tags);
        }
    }
}
