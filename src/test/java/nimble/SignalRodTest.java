/*
 * Checks the signal rod from screen to packet: channels are typed into the rod's screen through
 * the shared client instance, and uses switch a rod's MODE between transmitter and receiver. It
 * also checks that the power on a transmitter reaches receivers on its channel in the same level
 * and within range, and that the client-to-server packet and the block entity's saved data keep
 * their contents. Last, it checks which senders the packet handler refuses. Rods stand on stone at
 * y 0 along x; a channel is either typed through the screen or set straight on the block entity.
 */
package nimble;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import nimble.blocks.SignalRodBlock;
import nimble.blocks.entitys.SignalRodBlockEntity;
import nimble.client.screen.SignalRodScreen;
import nimble.init.ModItems;
import nimble.network.CtoS_SignalRodPacket;
import nimble.network.PacketHandler;

import org.junit.jupiter.api.Test;

class SignalRodTest {
    /**
     * One shared client; each TestWorld's constructor points it at that world's client level and
     * player, so the newest TestWorld is the one its screens act on.
     */
    static final Minecraft MC = Minecraft.m_91087_();

    static BlockPos rod(TestWorld w, int x) {
        return w.place(ModItems.SIGNAL_ROD, w.solid(new BlockPos(x, 0, 0)), Direction.UP, Direction.NORTH);
    }

    /** Sneak-uses the rod, types the channel into its screen and presses Confirm. */
    static String typeChannel(TestWorld w, BlockPos rod, String channel) {
        // The sneaking use opens the rod's screen, which must be the current screen for the reads
        // and input below.
        w.use(rod, true);
        // The text shown before editing is what the rod already holds; it is returned so a caller
        // can check the stored channel.
        String shown = MC.screen.f_169369_.stream().filter(EditBox.class::isInstance).map(b -> ((EditBox) b).m_94155_())
                .findFirst().orElseThrow();
        MC.mouseClicked(240, 121, 0);
        // Runs once per character shown, so not at all on a rod with no channel yet.
        for (int i = 0; i < shown.length(); i++) {
            MC.keyPressed(259, 0, 0);
        }
        channel.chars().forEach(c -> MC.charTyped((char) c, 0));
        MC.mouseClicked(240, 159, 0);
        return shown;
    }

    static SignalRodBlockEntity rodEntity(TestWorld w, BlockPos pos) {
        return (SignalRodBlockEntity) w.server.m_7702_(pos);
    }

    @Test
    void receiversOnTheChannelTakeTheStrongestTransmitter() throws InterruptedException {
        TestWorld w = new TestWorld();
        BlockPos sender = rod(w, 0), receiver = rod(w, 3), other = rod(w, 6);
        // Typed a second time, the screen already shows "red", which proves the first Confirm
        // stored it.
        typeChannel(w, sender, "red");
        assertInstanceOf(SignalRodScreen.class, MC.screen);
        assertEquals("red", typeChannel(w, sender, "red"));
        typeChannel(w, receiver, "red");
        typeChannel(w, other, "blue");
        assertEquals("red", rodEntity(w, receiver).CHANNEL);
        // The client level's copy of the block entity holds the channel too, not only the
        // server's.
        assertEquals("red", ((SignalRodBlockEntity) w.client.m_7702_(receiver)).CHANNEL);

        w.use(receiver, false);
        w.use(other, false);
        // The use on other right after the use on receiver leaves its MODE at 0; after waiting 510
        // ms a use switches it to 1, so uses closer together than that are ignored.
        assertEquals(0, w.state(other).m_61143_(SignalRodBlock.MODE));
        Thread.sleep(510);
        w.use(other, false);
        assertEquals(1, w.state(receiver).m_61143_(SignalRodBlock.MODE));
        assertEquals(1, w.state(other).m_61143_(SignalRodBlock.MODE));

        // Inputs of 5 west, 12 east and 15 above: the sender's POWER becomes 12, so the 15 from
        // above is not taken.
        w.signal(sender.m_121945_(Direction.WEST), 5);
        w.signal(sender.m_121945_(Direction.EAST), 12);
        w.signal(sender.m_7494_(), 15);
        w.tick(2);
        assertEquals(12, w.state(sender).m_61143_(SignalRodBlock.POWER));
        // The sender gives nothing itself; the receiver on "red" gives 12 on every side, and the
        // rod on "blue" gives 0.
        for (Direction side : Direction.values()) {
            assertEquals(0, w.server.m_277185_(sender, side));
            assertEquals(12, w.server.m_277185_(receiver, side));
            assertEquals(0, w.server.m_277185_(other, side));
        }
        assertEquals(12, w.client.m_8055_(receiver).m_61143_(SignalRodBlock.POWER));
    }

    /** Puts the rod on channel "x" as a receiver. */
    static BlockPos receiver(TestWorld w, BlockPos pos) {
        // Sets the channel and MODE 1 directly, without the screen or the wait between uses.
        rodEntity(w, pos).setCHANNEL("x");
        w.server.m_7731_(pos, w.state(pos).m_61124_(SignalRodBlock.MODE, 1), 3);
        return pos;
    }

    @Test
    void transmitterReachEndsAt256BlocksAndAtItsLevel() {
        TestWorld otherLevel = new TestWorld();
        // A receiver on the same channel and at the same x, but in a separate level.
        BlockPos elsewhere = receiver(otherLevel, rod(otherLevel, 250));
        TestWorld w = new TestWorld();
        BlockPos sender = rod(w, 0), near = receiver(w, rod(w, 250)), far = receiver(w, rod(w, 300));
        rodEntity(w, sender).setCHANNEL("x");
        w.signal(sender.m_121945_(Direction.NORTH), 9);
        w.tick(2);
        assertEquals(9, w.state(near).m_61143_(SignalRodBlock.POWER));
        // The receiver at x 250 gets the 9, the one at x 300 gets nothing, and the rod in the
        // other level gets nothing either.
        assertEquals(0, w.state(far).m_61143_(SignalRodBlock.POWER));
        assertEquals(0, otherLevel.state(elsewhere).m_61143_(SignalRodBlock.POWER));
    }

    @Test
    void packetAndSavedTagRoundTrip() {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // A negative coordinate and a channel with a non-ASCII character; decoding and encoding
        // again must give the same bytes.
        new CtoS_SignalRodPacket(new BlockPos(-3, 70, 12), "canale è").encode(buf);
        byte[] sent = ByteBufUtil.getBytes(buf);
        FriendlyByteBuf again = new FriendlyByteBuf(Unpooled.buffer());
        new CtoS_SignalRodPacket(buf).encode(again);
        assertArrayEquals(sent, ByteBufUtil.getBytes(again));

        TestWorld w = new TestWorld();
        BlockPos pos = rod(w, 0);
        rodEntity(w, pos).setCHANNEL("saved");
        SignalRodBlockEntity loaded = new SignalRodBlockEntity(pos, w.state(pos));
        // A new entity loads the tag the placed one writes and ends up with the same channel.
        loaded.m_142466_(rodEntity(w, pos).m_187482_());
        assertEquals("saved", loaded.CHANNEL);
    }

    @Test
    void handlerRefusesNoSenderFarSenderAndOtherBlocks() {
        TestWorld w = new TestWorld();
        BlockPos pos = rod(w, 0), stone = w.solid(new BlockPos(1, 1, 0));
        // Three refused packets in turn: no server player, a player 9 blocks from the rod, and a
        // stone block as target.
        NetworkEvent.setServerPlayer(null);
        PacketHandler.sendToServer(new CtoS_SignalRodPacket(pos, "none"));
        NetworkEvent.setServerPlayer(w.player);
        w.player.setPos(9, 1, 0);
        PacketHandler.sendToServer(new CtoS_SignalRodPacket(pos, "far"));
        w.player.setPos(0, 1, 0);
        PacketHandler.sendToServer(new CtoS_SignalRodPacket(stone, "stone"));
        // After all three the channel is still that of a freshly placed rod; only the packet from
        // a player standing at the rod is applied.
        assertEquals("", rodEntity(w, pos).CHANNEL);
        PacketHandler.sendToServer(new CtoS_SignalRodPacket(pos, "near"));
        assertEquals("near", rodEntity(w, pos).CHANNEL);
    }
}
