// Stand-in for Forge 47: only the members this mod calls.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
