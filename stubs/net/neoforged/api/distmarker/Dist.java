// Stand-in for NeoForge: which side of the game runs.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
