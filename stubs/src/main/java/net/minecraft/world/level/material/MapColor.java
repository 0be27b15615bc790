// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283947_ = new MapColor();
    public static final MapColor f_283818_ = new MapColor();
    public static final MapColor f_283832_ = new MapColor();
    public static final MapColor f_283869_ = new MapColor();
}
