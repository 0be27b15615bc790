// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package com.mojang.datafixers.types;

/** DataFixerUpper's data type; the mod only passes null. */
public abstract class Type<A> {
}
