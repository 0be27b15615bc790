// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.client.main;

import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

// The example: boots the mod, makes a level with a player and prints what the mod registered.
public class Main {
    /**
     * Unlike the game's main, which reads launch options and starts the client, this one ignores
     * its arguments.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load(nimble.RedstoneImproved.class, nimble.client.ClientMethods.class,
                nimble.Events.ClientRenderingEvents.class);

        ServerLevel server = new ServerLevel();
        ClientLevel client = new ClientLevel(server);
        Minecraft.m_91087_().f_91073_ = client;
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(client);
        NetworkEvent.setServerPlayer(new ServerPlayer(server));

        print("Blocks", ForgeRegistries.BLOCKS);
        print("Items", ForgeRegistries.ITEMS);
        print("Block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES);
        print("Menu types", ForgeRegistries.MENU_TYPES);
        for (CreativeModeTab tab : ModLoader.CREATIVE_MODE_TABS.getValues()) {
            System.out.println("Creative tab " + ModLoader.CREATIVE_MODE_TABS.getKey(tab) + ", icon "
                    + ForgeRegistries.ITEMS.getKey(tab.getIconItem().m_41720_()) + ":");
            System.out.println("  " + tab.getDisplayItems().stream()
                    .map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString()).collect(Collectors.joining(", ")));
        }
        ForgeRegistries.MENU_TYPES.getValues().forEach(type -> System.out.println("Screen for "
                + ForgeRegistries.MENU_TYPES.getKey(type) + ": " + (MenuScreens.has(type) ? "registered" : "none")));
        ModLoader.renderers().forEach((type, renderer) -> System.out.println("Renderer for "
                + ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type) + ": " + renderer.getClass().getSimpleName()));
        // Plain SimpleBakedModel instances are skipped, so the count covers only other model
        // classes, grouped by class name.
        ModLoader.models().values().stream().filter(model -> !(model instanceof SimpleBakedModel))
                .collect(Collectors.groupingBy(model -> model.getClass().getSimpleName(), Collectors.counting()))
                .forEach((name, count) -> System.out.println("Baked model " + name + ": " + count + " block states"));
    }

    private static void print(String title, IForgeRegistry<?> registry) {
        System.out.println(title + ": " + registry.getKeys().stream().map(Object::toString)
                .filter(id -> id.startsWith("redstone_improved:")).collect(Collectors.joining(", ")));
    }
}
