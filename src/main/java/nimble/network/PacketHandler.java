/*
 * Builds the mod's single SimpleChannel and registers three client-to-server packet types on it.
 * Each type gets an encoder, a decoder that is its buffer-reading constructor, and a handler. A
 * peer is accepted only when it reports the same protocol string. Screens and menus call
 * sendToServer once register has run.
 */
package nimble.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel. Every packet goes from the client screens and menus to the server.
 */
public class PacketHandler {
    /**
     * Both the client and the server predicates compare with equals, so a peer reporting any other
     * string is refused.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("redstone_improved", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Called once during common setup; the ids follow the order of the calls.
     */
    public static void register() {
        // Post-increment hands out 0, 1 and 2: filtered hopper 0, signal rod 1, particle emitter
        // 2. Both sides must register in this same sequence, or an id decodes as the wrong packet.
        int id = 0;

        // consumerNetworkThread calls handle on the network thread, not on the game thread.
        INSTANCE.messageBuilder(CtoS_FilteredHopperPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(CtoS_FilteredHopperPacket::encode)
                .decoder(CtoS_FilteredHopperPacket::new)
                .consumerNetworkThread(CtoS_FilteredHopperPacket::handle)
                .add();

        INSTANCE.messageBuilder(CtoS_SignalRodPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(CtoS_SignalRodPacket::encode)
                .decoder(CtoS_SignalRodPacket::new)
                .consumerNetworkThread(CtoS_SignalRodPacket::handle)
                .add();

        INSTANCE.messageBuilder(CtoS_ParticleEmitterPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(CtoS_ParticleEmitterPacket::encode)
                .decoder(CtoS_ParticleEmitterPacket::new)
                .consumerNetworkThread(CtoS_ParticleEmitterPacket::handle)
                .add();
    }

    /**
     * msg must be an instance of one of the three registered classes, so the channel can find the
     * encoder for it.
     */
    public static void sendToServer(Object msg) {
        INSTANCE.sendToServer(msg);
    }
}
