/*
 * Builds the filtered hopper's container menu around a block entity, with five filter slots that
 * hold ghost copies instead of real items. The buffer constructor reads a block position, looks up
 * the block entity in the player's level and delegates to the main constructor. Each SlotFilter
 * keeps only the item type of whatever is offered, refuses the real stack, and on every later
 * change sends that slot's index and item to the server with the block position. The server then
 * updates its own filter copy.
 */
package nimble.menu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;

import nimble.blocks.entitys.FilteredHopperBlockEntity;
import nimble.init.ModBlocks;
import nimble.init.ModMenus;
import nimble.network.CtoS_FilteredHopperPacket;
import nimble.network.PacketHandler;

import org.joml.Vector2i;

import obnozo.SempliceAbstractContainerMenu;

public class FilteredHopperMenu extends SempliceAbstractContainerMenu {


    public FilteredHopperMenu(int ContainerId, Inventory inv, FriendlyByteBuf extraData) {
        // The sender must write the block position first, because it is the only value read here;
        // SimpleContainerData(0) means no synced data values.
        this(ContainerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(0));
    }

    /**
     * The entity must be a FilteredHopperBlockEntity, since every slot argument is taken through
     * that cast. Slot i sits at x = 44 + 18·i (44, 62, 80, 98, 116) on row 35, reads index i of
     * FakeContainer, and starts with ItemFilter[i] as its shown item.
     */
    public FilteredHopperMenu(int ContainerId, Inventory inv, BlockEntity entity, ContainerData Dati) {
        super(ContainerId, inv, entity, Dati, true, true, ((FilteredHopperBlockEntity) entity).fakeHandler,
                new SlotAdder()
                        .addSlot(new SlotFilter(((FilteredHopperBlockEntity) entity).FakeContainer, 0, 44, 35, (short) 0, ((FilteredHopperBlockEntity) entity).ItemFilter[0], entity.m_58899_()))
                        .addSlot(new SlotFilter(((FilteredHopperBlockEntity) entity).FakeContainer, 1, 62, 35, (short) 1, ((FilteredHopperBlockEntity) entity).ItemFilter[1], entity.m_58899_()))
                        .addSlot(new SlotFilter(((FilteredHopperBlockEntity) entity).FakeContainer, 2, 80, 35, (short) 2, ((FilteredHopperBlockEntity) entity).ItemFilter[2], entity.m_58899_()))
                        .addSlot(new SlotFilter(((FilteredHopperBlockEntity) entity).FakeContainer, 3, 98, 35, (short) 3, ((FilteredHopperBlockEntity) entity).ItemFilter[3], entity.m_58899_()))
                        .addSlot(new SlotFilter(((FilteredHopperBlockEntity) entity).FakeContainer, 4, 116, 35, (short) 4, ((FilteredHopperBlockEntity) entity).ItemFilter[4], entity.m_58899_()))
                        .getDatiSlot(),
                ModBlocks.FILTERED_HOPPER.get(), Dati.m_6499_(), new Vector2i(0, -31), ModMenus.FILTERED_HOPPER.get());
    }


    @Override
    public boolean QuickMoveSlot(int index, boolean srcRealContainer, ItemStack stackInSlot, Player player) {
        return false;
    }


    /**
     * Ghost slot whose contents mirror one entry of the hopper's item filter; idContainer is the
     * filter index sent to the server.
     */
    public static class SlotFilter extends Slot {
        private short idContainer = 0;
        private Item item_now;
        private BlockPos pos;

        public SlotFilter(Container pContainer, int pSlot, int pX, int pY, short idContainer, Item item_now, BlockPos pos) {
            super(pContainer, pSlot, pX, pY);
            this.idContainer = idContainer;
            this.item_now = item_now;
            // pos stays null while the slot is seeded with the stored filter item, so this first
            // set sends no packet. pos is assigned only afterwards, so later changes do send one.
            this.pos = null;
            this.m_5852_(new ItemStack(this.item_now));
            this.pos = pos;
        }

        @Override
        public boolean m_5857_(ItemStack pStack) {
            // Only the item type is kept, as a one-count stack. For example, offering 64 of an
            // item records a single one, and returning false leaves the offered stack with the
            // player.
            this.m_5852_(new ItemStack(pStack.m_41720_()));
            return false;
        }

        @Override
        public boolean m_8010_(Player pPlayer) {
            // Taking from the slot resets it to the f_41852_ item, the same item the packet's
            // no-arg constructor uses, and returns false so nothing is handed to the player.
            this.m_5852_(new ItemStack(Items.f_41852_));
            return false;
        }

        @Override
        public void m_5852_(ItemStack pStack) {
            // The packet carries only the item type, so a count or extra stack data set here never
            // reaches the server.
            if (pos != null)
                PacketHandler.sendToServer(new CtoS_FilteredHopperPacket(pos, idContainer, pStack.m_41720_()));
            super.m_5852_(pStack);

        }
    }
}
