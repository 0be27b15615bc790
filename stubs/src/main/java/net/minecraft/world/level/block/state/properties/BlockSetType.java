// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

/**
 * Each constant carries nothing here, unlike the game's set types, which hold a name, a sound type
 * and the sounds of their doors, trapdoors, pressure plates and buttons.
 */
public class BlockSetType {
    public static final BlockSetType f_271198_ = new BlockSetType();
    public static final BlockSetType f_271100_ = new BlockSetType();
    public static final BlockSetType f_271387_ = new BlockSetType();
    public static final BlockSetType f_271187_ = new BlockSetType();
    public static final BlockSetType f_271512_ = new BlockSetType();
    public static final BlockSetType f_271528_ = new BlockSetType();
    public static final BlockSetType f_271383_ = new BlockSetType();
    public static final BlockSetType f_271401_ = new BlockSetType();
    public static final BlockSetType f_271088_ = new BlockSetType();
    public static final BlockSetType f_271290_ = new BlockSetType();
    public static final BlockSetType f_271400_ = new BlockSetType();
    public static final BlockSetType f_271479_ = new BlockSetType();
    public static final BlockSetType f_271263_ = new BlockSetType();
}
