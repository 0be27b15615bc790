// Stand-in for Forge 47: only the members this mod calls.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER
}
