// Stand-in for Forge 47: only the members this mod calls.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    @Nullable
    private static ServerPlayer serverPlayer;

    // Host: the server player of the local client, the sender of what the client sends.
    public static void setServerPlayer(@Nullable ServerPlayer player) {
        serverPlayer = player;
    }

    public static class Context {
        @Nullable
        private final ServerPlayer sender = serverPlayer;
        private boolean packetHandled;

        // The host has one thread, so the work runs at once.
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        @Nullable
        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
