// Stand-in for NeoForge: marks a mod's main class.
package net.neoforged.fml.common;

/**
 * Not kept at run time, unlike NeoForge's.
 */
public @interface Mod {
    String value();
}
