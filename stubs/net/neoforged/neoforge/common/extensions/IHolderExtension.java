// Stand-in for NeoForge: the key a holder is registered under.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.resources.ResourceKey;

public interface IHolderExtension<T> {
    ResourceKey<T> getKey();
}
