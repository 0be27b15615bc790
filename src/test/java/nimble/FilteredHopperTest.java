/*
 * Drives a filtered hopper through a TestWorld holding linked server and client levels with their
 * players, and checks end results rather than internals. Those results are which items reach
 * nearby chests after a set number of ticks, which filter entries the block entity holds, what its
 * renderer draws, and whether its packet and saved tag survive a round trip. The static helpers
 * build fixtures: drop spawns a loose stack above a position, chest places a chest and returns its
 * inventory, and count totals one item over a container. Filters are set either through the opened
 * screen's menu or directly on the server block entity before ticking.
 */
package nimble;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkEvent;

import nimble.blocks.entitys.FilteredHopperBlockEntity;
import nimble.client.screen.FilteredHopperScreen;
import nimble.init.ModBlockEntityes;
import nimble.init.ModItems;
import nimble.network.CtoS_FilteredHopperPacket;
import nimble.network.PacketHandler;

import org.junit.jupiter.api.Test;

class FilteredHopperTest {
    static Item chip() {
        return ModItems.AND_CHIP.get();
    }

    static Item dye() {
        return ModItems.PARTICLE_DYE.get();
    }

    /**
     * The stack spawns at the centre of the block one above the given position, so it lands on a
     * hopper placed there; the returned entity lets a test check later whether it was picked up or
     * how many items remain.
     */
    static ItemEntity drop(TestWorld w, BlockPos above, Item item, int count) {
        ItemEntity entity = new ItemEntity(w.server, above.m_123341_() + 0.5, above.m_123342_() + 1, above.m_123343_() + 0.5,
                new ItemStack(item, count));
        w.server.m_7967_(entity);
        return entity;
    }

    /**
     * The cast to Container assumes the chest was really placed; tests keep the returned inventory
     * to count what arrives.
     */
    static Container chest(TestWorld w, BlockPos pos) {
        w.server.m_7731_(pos, Blocks.CHEST.m_49966_(), 3);
        return (Container) w.server.m_7702_(pos);
    }

    /**
     * Other and empty slots add nothing, so an item spread over several slots is reported as one
     * total.
     */
    static int count(Container container, Item item) {
        int n = 0;
        for (int i = 0; i < container.m_6643_(); i++) {
            n += container.m_8020_(i).m_150930_(item) ? container.m_8020_(i).m_41613_() : 0;
        }
        return n;
    }

    @Test
    void filterSetOnScreenMovesOnlyMatchingItemsUntilPowered() {
        TestWorld w = new TestWorld();
        Container target = chest(w, new BlockPos(0, 1, 0));
        // The chest goes in first because the hopper is placed against that same position, the
        // block its output should reach.
        BlockPos hopper = w.place(ModItems.FILTERED_HOPPER, new BlockPos(0, 1, 0), Direction.EAST, Direction.WEST);
        w.use(hopper, false);
        assertInstanceOf(FilteredHopperScreen.class, Minecraft.m_91087_().screen);
        AbstractContainerMenu menu = w.localPlayer.containerMenu;
        // Both filter-slot clicks are made with five chips carried, and all five are still in hand
        // afterwards, so setting an entry records the item without using the stack.
        menu.m_142503_(new ItemStack(chip(), 5));
        menu.m_150399_(36, 0, ClickType.PICKUP, w.localPlayer);
        menu.m_150399_(37, 0, ClickType.PICKUP, w.localPlayer);
        assertEquals(5, menu.m_142621_().m_41613_());
        // Clicking the second slot again with an empty hand clears it, which leaves a chip in only
        // the first of the five entries.
        menu.m_142503_(ItemStack.f_41583_);
        menu.m_150399_(37, 0, ClickType.PICKUP, w.localPlayer);
        Item[] expected = {chip(), Items.f_41852_, Items.f_41852_, Items.f_41852_, Items.f_41852_};
        // Checking the client copy as well shows the change made on the screen reaches the server
        // and is sent back to the client level.
        assertArrayEquals(expected, ((FilteredHopperBlockEntity) w.server.m_7702_(hopper)).ItemFilter);
        assertArrayEquals(expected, ((FilteredHopperBlockEntity) w.client.m_7702_(hopper)).ItemFilter);

        ItemEntity chips = drop(w, hopper, chip(), 2), dyes = drop(w, hopper, dye(), 2);
        // One chip arrives after a tick and the second within two more, after which the chip
        // entity is gone while the dye entity keeps both items, since dye is not in the filter.
        w.tick(1);
        assertEquals(1, count(target, chip()));
        w.tick(2);
        assertEquals(2, count(target, chip()));
        assertEquals(true, chips.isRemoved());
        assertEquals(2, dyes.m_32055_().m_41613_());
        assertEquals(0, count(target, dye()));

        // A level-15 signal on the north neighbour stops transfer: a chip dropped afterwards has
        // not arrived three ticks later, so the total stays two.
        w.signal(hopper.m_121945_(Direction.NORTH), 15);
        drop(w, hopper, chip(), 1);
        w.tick(3);
        assertEquals(2, count(target, chip()));
    }

    /**
     * Filter entries 0 and 2 are set on the server entity but the client copy is rendered, and the
     * item renderer is swapped for one that only records which item each draw asks for.
     */
    @Test
    void rendererCyclesThroughTheFilterItems() throws InterruptedException {
        TestWorld w = new TestWorld();
        BlockPos hopper = w.place(ModItems.FILTERED_HOPPER, w.solid(new BlockPos(0, 0, 0)), Direction.UP, Direction.NORTH);
        FilteredHopperBlockEntity entity = (FilteredHopperBlockEntity) w.server.m_7702_(hopper);
        entity.setItemFilter((short) 0, chip());
        entity.setItemFilter((short) 2, dye());
        List<Item> drawn = new ArrayList<>();
        Minecraft.m_91087_().itemRenderer = new ItemRenderer() {
            @Override
            public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
                                  MultiBufferSource buffer, Level level, int seed) {
                drawn.add(stack.m_41720_());
            }
        };
        @SuppressWarnings("unchecked")
        BlockEntityRenderer<FilteredHopperBlockEntity> renderer = (BlockEntityRenderer<FilteredHopperBlockEntity>)
                ModLoader.renderers().get(ModBlockEntityes.FILTERED_HOPPER.get());
        FilteredHopperBlockEntity shown = (FilteredHopperBlockEntity) w.client.m_7702_(hopper);
        // No world ticks run between the three renders, only pauses of just over a second, so any
        // change in the drawn item comes from elapsed real time.
        for (int i = 0; i < 3; i++) {
            renderer.m_6922_(shown, 0, new PoseStack(), new MultiBufferSource.BufferSource(), 0, 0);
            Thread.sleep(i < 2 ? 1001 : 0);
        }
        // Each render makes four draws, twelve in all; in order of first appearance the item drawn
        // is empty, then dye, then chip.
        assertEquals(List.of(Items.f_41852_, dye(), chip()), drawn.stream().distinct().toList());
        assertEquals(12, drawn.size());
        // Puts back a fresh item renderer so the recording one does not stay on the shared client
        // instance.
        Minecraft.m_91087_().itemRenderer = new ItemRenderer();
    }

    @Test
    void sourcesAreTakenDroppedThenAboveThenSideHoppersFeedingIn() {
        TestWorld w = new TestWorld();
        Container target = chest(w, new BlockPos(0, 0, 0));
        BlockPos hopper = w.place(ModItems.FILTERED_HOPPER, new BlockPos(0, 0, 0), Direction.UP, Direction.NORTH);
        ((FilteredHopperBlockEntity) w.server.m_7702_(hopper)).setItemFilter((short) 3, chip());
        Container above = chest(w, hopper.m_7494_());
        above.m_6836_(4, new ItemStack(chip(), 1));
        w.server.m_7731_(hopper.m_121945_(Direction.EAST), Blocks.f_50332_.m_49966_().m_61124_(HopperBlock.f_54021_, Direction.WEST), 3);
        w.server.m_7731_(hopper.m_121945_(Direction.SOUTH), Blocks.f_50332_.m_49966_().m_61124_(HopperBlock.f_54021_, Direction.SOUTH), 3);
        Container feeding = (Container) w.server.m_7702_(hopper.m_121945_(Direction.EAST));
        Container away = (Container) w.server.m_7702_(hopper.m_121945_(Direction.SOUTH));
        feeding.m_6836_(2, new ItemStack(chip(), 1));
        away.m_6836_(0, new ItemStack(chip(), 1));
        ItemEntity dropped = drop(w, hopper, chip(), 1);

        // The loose item goes on the first tick while the chest above keeps its chip, the chest
        // above empties on the second, and the feeding container within two more.
        w.tick(1);
        assertEquals(true, dropped.isRemoved());
        assertEquals(1, count(above, chip()));
        w.tick(1);
        assertEquals(0, count(above, chip()));
        assertEquals(1, count(feeding, chip()));
        w.tick(2);
        assertEquals(0, count(feeding, chip()));
        // The container facing away keeps its chip; the target's three are the loose one, the one
        // from above and the one from the feeding side.
        assertEquals(1, count(away, chip()));
        assertEquals(3, count(target, chip()));
    }

    @Test
    void outputGoesToTheBlockItWasPlacedAgainst() {
        for (Direction face : new Direction[]{Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
            TestWorld w = new TestWorld();
            Container target = chest(w, new BlockPos(0, 0, 0));
            BlockPos hopper = w.place(ModItems.FILTERED_HOPPER, new BlockPos(0, 0, 0), face, Direction.NORTH);
            for (Direction side : Direction.values()) {
                // Every neighbour except the one above and the target gets a decoy chest, so the
                // chip only reaches the target if output follows the face the hopper was placed
                // against.
                if (hopper.m_121945_(side).m_123342_() <= hopper.m_123342_() && !hopper.m_121945_(side).equals(new BlockPos(0, 0, 0))) {
                    chest(w, hopper.m_121945_(side));
                }
            }
            ((FilteredHopperBlockEntity) w.server.m_7702_(hopper)).setItemFilter((short) 0, chip());
            drop(w, hopper, chip(), 1);
            w.tick(1);
            assertEquals(1, count(target, chip()), face.toString());
        }
    }

    @Test
    void packetAndSavedTagRoundTrip() {
        // Encode, decode from the same buffer, encode again: equal bytes mean each field,
        // including the negative y, survives. Copying the bytes out does not move the reader
        // index, so decoding starts at the beginning.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        new CtoS_FilteredHopperPacket(new BlockPos(5, -2, 9), (short) 3, dye()).encode(buf);
        byte[] sent = ByteBufUtil.getBytes(buf);
        FriendlyByteBuf again = new FriendlyByteBuf(Unpooled.buffer());
        new CtoS_FilteredHopperPacket(buf).encode(again);
        assertArrayEquals(sent, ByteBufUtil.getBytes(again));

        TestWorld w = new TestWorld();
        BlockPos pos = w.place(ModItems.FILTERED_HOPPER, w.solid(new BlockPos(0, 0, 0)), Direction.UP, Direction.NORTH);
        FilteredHopperBlockEntity saved = (FilteredHopperBlockEntity) w.server.m_7702_(pos);
        saved.setItemFilter((short) 1, chip());
        saved.setItemFilter((short) 4, dye());
        // A fresh entity at the same position and state loads the tag the filled one produces, so
        // entries 1 and 4, the last entry, must come back in place.
        FilteredHopperBlockEntity loaded = new FilteredHopperBlockEntity(pos, w.state(pos));
        loaded.m_142466_(saved.m_187482_());
        assertArrayEquals(saved.ItemFilter, loaded.ItemFilter);
    }

    @Test
    void handlerRefusesNoSenderFarSenderOtherBlocksAndBadSlots() {
        TestWorld w = new TestWorld();
        BlockPos pos = w.place(ModItems.FILTERED_HOPPER, w.solid(new BlockPos(0, 0, 0)), Direction.UP, Direction.NORTH);
        BlockPos stone = w.solid(new BlockPos(1, 1, 0));
        // Each of these sends must be refused: no sender, a sender nine blocks along z from where
        // the later sends stand, a stone target, and entries 5 and -1 just outside the five.
        NetworkEvent.setServerPlayer(null);
        PacketHandler.sendToServer(new CtoS_FilteredHopperPacket(pos, (short) 0, chip()));
        NetworkEvent.setServerPlayer(w.player);
        w.player.setPos(0, 1, 9);
        PacketHandler.sendToServer(new CtoS_FilteredHopperPacket(pos, (short) 0, chip()));
        w.player.setPos(0, 1, 0);
        PacketHandler.sendToServer(new CtoS_FilteredHopperPacket(stone, (short) 0, chip()));
        PacketHandler.sendToServer(new CtoS_FilteredHopperPacket(pos, (short) 5, chip()));
        PacketHandler.sendToServer(new CtoS_FilteredHopperPacket(pos, (short) -1, chip()));
        FilteredHopperBlockEntity entity = (FilteredHopperBlockEntity) w.server.m_7702_(pos);
        // Comparing with a newly built entity shows the filter still holds its starting values
        // after all refused sends.
        assertArrayEquals(new FilteredHopperBlockEntity(pos, w.state(pos)).ItemFilter, entity.ItemFilter);
        // Entry 4 is accepted, so the upper bound refused above is exactly one past it.
        PacketHandler.sendToServer(new CtoS_FilteredHopperPacket(pos, (short) 4, chip()));
        assertEquals(chip(), entity.ItemFilter[4]);
    }
}
