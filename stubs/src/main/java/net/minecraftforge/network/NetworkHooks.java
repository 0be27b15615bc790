// Stand-in for Forge 47: only the members this mod calls.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int containerCounter;

    // Server menu from the provider; the position goes to the client, whose menu type's factory
    // reads it back; then the client opens the screen registered for that menu.
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        if (player.containerMenu != null) {
            player.containerMenu.m_6877_(player);
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, player.m_150109_(), player);
        if (menu == null) {
            return;
        }
        player.containerMenu = menu;

        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130064_(pos);
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        AbstractContainerMenu clientMenu = menu.m_6772_().create(containerCounter, local.m_150109_(), buf);
        local.containerMenu = clientMenu;
        Minecraft.m_91087_().m_91152_(MenuScreens.create(clientMenu, local.m_150109_(), provider.m_5446_()));
    }
}
