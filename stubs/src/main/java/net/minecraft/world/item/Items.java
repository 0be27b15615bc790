// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));

    // The vanilla items that the mod's shipped recipes name, under their ids.
    static {
        for (String name : List.of("redstone", "redstone_torch", "stone", "quartz", "lever", "comparator",
                "daylight_detector", "bucket", "ender_pearl", "lightning_rod", "clay_ball", "redstone_lamp", "hopper",
                "glowstone_dust", "dropper", "oak_button", "spruce_button", "birch_button", "jungle_button",
                "acacia_button", "dark_oak_button", "mangrove_button", "cherry_button", "bamboo_button",
                "crimson_button", "warped_button", "stone_button", "polished_blackstone_button")) {
            // Every item here stacks to 64, unlike Minecraft, where a bucket or an ender pearl
            // stacks to 16.
            register(name, new Item(new Item.Properties()));
        }
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
