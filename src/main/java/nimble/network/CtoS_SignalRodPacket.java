/*
 * Client-to-server message that replaces a signal rod's channel string, carrying only the block
 * position and the new channel. encode writes the position then the string, and the buffer
 * constructor reads them back in that order. handle defers to the server thread and drops the
 * message if the sender is missing or too far from the block centre, or if the block entity at the
 * position is not a signal rod. Otherwise it passes the string to setCHANNEL unchanged.
 */
package nimble.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import nimble.blocks.entitys.SignalRodBlockEntity;

public class CtoS_SignalRodPacket {
    // Dati per il messaggio (ad esempio, un'azione da eseguire)
    private final BlockPos blockPos;

    private final String newCHANNEL;

    /**
     * Placeholder message with the origin position and an empty channel.
     */
    public CtoS_SignalRodPacket() {
        this.blockPos = new BlockPos(0,0,0);
        this.newCHANNEL = "";
    }
    public CtoS_SignalRodPacket(BlockPos blockPos, String newCHANNEL) {
        this.blockPos = blockPos;
        this.newCHANNEL = newCHANNEL;
    }



    /**
     * Read order must match encode: position first, then the channel string.
     */
    public CtoS_SignalRodPacket(FriendlyByteBuf buffer) {
        this.blockPos= buffer.m_130135_();
        this.newCHANNEL = buffer.m_130277_();
    }

    public void encode(FriendlyByteBuf buffer) {

        buffer.m_130064_(this.blockPos);
        buffer.m_130070_(this.newCHANNEL);

    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx){
        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // The +0.5 offsets measure from the block's centre; a sender beyond 64 by this measure
            // is ignored.
            if (player == null || player.m_20275_(blockPos.m_123341_() + 0.5D, blockPos.m_123342_() + 0.5D, blockPos.m_123343_() + 0.5D) > 64.0D) {
                return;
            }
            ServerLevel level = player.m_284548_();
            if (!(level.m_7702_(blockPos) instanceof SignalRodBlockEntity)) {
                return;
            }
            SignalRodBlockEntity SRBE = (SignalRodBlockEntity) level.m_7702_(blockPos);
            if (SRBE == null) {
                return;
            }
            // Any string that decoded, including an empty one, is passed through without further
            // checks here.
            SRBE.setCHANNEL(newCHANNEL);




        });

        // True is returned before the queued task runs, so it does not mean the channel was
        // changed.
        return true; // Mark the packet as handled
    }
}
