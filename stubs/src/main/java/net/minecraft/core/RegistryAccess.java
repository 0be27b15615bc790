// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.core;

/** Marker: the stand-in has no dynamic registries. */
public class RegistryAccess {
}
