/*
 * Client-to-server message that sets one entry of a filtered hopper's item filter, carrying a
 * block position, a filter index and an item. encode and the buffer constructor must agree on the
 * order: position, short, then the item as a stack. handle defers the work to the server thread.
 * There it drops the message if the sender is missing or too far from the block centre, the block
 * entity is of another type, or the index is out of range.
 */
package nimble.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkEvent;

import nimble.blocks.entitys.FilteredHopperBlockEntity;

public class CtoS_FilteredHopperPacket  {
    // Dati per il messaggio (ad esempio, un'azione da eseguire)
    private final BlockPos blockPos;
    private final short slot;
    private final Item item;

    /**
     * Placeholder message: origin position, index 0 and the f_41852_ item.
     */
    public CtoS_FilteredHopperPacket() {
        this.blockPos = new BlockPos(0,0,0);
        this.slot = 0;
        this.item = Items.f_41852_;
    }
    public CtoS_FilteredHopperPacket(BlockPos blockPos, short slot, Item item) {
        this.blockPos = blockPos;
        this.slot = slot;
        this.item = item;
    }



    public CtoS_FilteredHopperPacket(FriendlyByteBuf buffer) {
        this.blockPos = buffer.m_130135_();
        this.slot = buffer.readShort();
        // The item travels as a one-count stack and only its type is read back, so count and stack
        // data never matter.
        this.item = buffer.m_130267_().m_41720_();
    }

    public void encode(FriendlyByteBuf buffer) {

        buffer.m_130064_(this.blockPos);
        buffer.writeShort(this.slot);
        buffer.m_130055_(new ItemStack(this.item));

    }

    // Metodo per gestire il messaggio sul server e invocare l'azione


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
            if (!(level.m_7702_(blockPos) instanceof FilteredHopperBlockEntity)) {
                return;
            }
            FilteredHopperBlockEntity FHBE = (FilteredHopperBlockEntity) level.m_7702_(blockPos);
            // Checked against the live array length before indexing, so a negative index or one
            // equal to or above ItemFilter.length is dropped without an exception.
            if (slot < 0 || slot >= FHBE.ItemFilter.length) {
                return;
            }
            FHBE.setItemFilter(slot, item);




        });

        // The checks run later on the queued task, so this returns true even when that task ends
        // up ignoring the message.
        return true; // Mark the packet as handled
    }
}
