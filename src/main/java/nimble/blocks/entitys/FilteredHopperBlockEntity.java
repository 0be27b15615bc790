/*
 * Implements a filtering hopper's server tick. While ENABLED, it finds one stack whose item is in
 * a five-slot filter and moves a single item of it into a neighbouring container. Sources are
 * searched in a fixed order: item entities lying above, then the container above, then hoppers on
 * the four sides whose output points at this block. The first match wins, and FACING chooses the
 * target. The filter is saved to NBT as itemFilter0 to itemFilter4 and reaches clients through the
 * update tag and data packet, which setItemFilter triggers.
 */
package nimble.blocks.entitys;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.items.ItemStackHandler;

import nimble.blocks.FilteredHopperBlock;
import nimble.init.ModBlockEntityes;
import nimble.menu.FilteredHopperMenu;

import org.jetbrains.annotations.Nullable;

import obnozo.Operazioni;
import obnozo.TickableBlockEntity;

public class FilteredHopperBlockEntity extends BlockEntity implements TickableBlockEntity, MenuProvider {

    public final ItemStackHandler fakeHandler = new ItemStackHandler(sizeItemFilter);
    public final Container FakeContainer = new SimpleContainer(sizeItemFilter);

    /**
     * Holds the block above plus the four horizontal neighbours, fixed at construction from this
     * block's position. The source search visits them in this order.
     */
    private List<BlockPos> BlockPositionControllo;

    /**
     * Sets the filter length and the sizes of the two fake inventories. Being static, it already
     * holds 5 when the instance fields above use it.
     */
    private static final short sizeItemFilter = 5;
    /**
     * An air entry marks an empty filter slot and never matches anything.
     */
    public Item[] ItemFilter = new Item[sizeItemFilter];

    protected final ContainerData data;

    public FilteredHopperBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntityes.FILTERED_HOPPER.get(), pPos, pBlockState);

        // Every slot starts as air, so a fresh hopper with no saved data matches nothing.
        for (int x = 0; x < this.ItemFilter.length; x++) {
            ItemFilter[x] = Items.f_41852_;
        }

        BlockPositionControllo = List.of(f_58858_.m_7494_(),
                this.f_58858_.m_7918_(0, 0, 1),
                this.f_58858_.m_7918_(0, 0, -1),
                this.f_58858_.m_7918_(-1, 0, 0),
                this.f_58858_.m_7918_(1, 0, 0));

        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return 0;
            }

            @Override
            public void m_8050_(int index, int value) {

            }

            @Override
            public int m_6499_() {
                return 0;
            }
        };
    }

    @Override
    public void tick() {
        // Works only on the server side and only once a level is set.
        if (this.f_58857_ == null || this.f_58857_.f_46443_) {
            return;
        }

        if (!this.m_58900_().m_61143_(FilteredHopperBlock.ENABLED)) {
            return;
        }

        // An air stack acts as the "nothing found yet" marker tested throughout the search.
        ItemStack stack_trovato = new ItemStack(Items.f_41852_);

        // dropped items above the hopper
        AABB box = new AABB(this.f_58858_.m_123341_(), this.f_58858_.m_123342_() + 0.5, this.f_58858_.m_123343_(),
                this.f_58858_.m_123341_() + 1.0, this.f_58858_.m_123342_() + 2.0, this.f_58858_.m_123343_() + 1.0);

        // The box is one block wide on x and z and runs from half a block above this block's base
        // up to two blocks above it.
        List<ItemEntity> items = f_58857_.m_45976_(ItemEntity.class, box);

        items.addAll(f_58857_.m_45976_(ItemEntity.class, box));

        // The search stops at the first entity whose item equals a non-air filter entry.
        // stack_trovato then refers to that entity's own stack, so the shrink at the end takes the
        // item out of the entity directly.
        for (ItemEntity itemEntity : items) {
            if (!stack_trovato.m_41720_().equals(Items.f_41852_)) {
                break;
            }
            for (Item daControllare : ItemFilter) {
                if (!daControllare.equals(Items.f_41852_)) {
                    if (daControllare.equals(itemEntity.m_32055_().m_41720_())) {
                        stack_trovato = itemEntity.m_32055_();
                        break;
                    }
                }
            }
        }

        if (stack_trovato.m_41720_().equals(Items.f_41852_)) {
            // container above, or hoppers pointing into this one
            for (BlockPos posContainer : BlockPositionControllo) {
                // Once a stack is found, the remaining positions are skipped.
                if (!stack_trovato.m_41720_().equals(Items.f_41852_)) {
                    break;
                }
                // The block above is accepted as any container; side positions count only when
                // they hold a HopperBlock.
                if (posContainer.equals(this.f_58858_.m_7494_())) {
                    if (getContainer(posContainer) != null) {
                        Container container = getContainer(posContainer);

                        // The first slot whose item matches a non-air filter entry is taken by
                        // reference. Its stack stays in the container until the shrink after
                        // insertion.
                        for (int slot = 0; slot < container.m_6643_(); slot++) {
                            if (stack_trovato.m_41720_().equals(Items.f_41852_)) {
                                for (Item daControllare : ItemFilter) {
                                    if (!daControllare.equals(Items.f_41852_)) {
                                        if (daControllare.equals(container.m_8020_(slot).m_41720_())) {
                                            stack_trovato = container.m_8020_(slot);
                                            container.m_6596_(); // its slot is shrunk in place below
                                            break;
                                        }
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                    }
                } else {
                    if (this.f_58857_.m_7702_(posContainer) != null && this.f_58857_.m_7702_(posContainer).m_58900_() != null) {
                        if (this.f_58857_.m_7702_(posContainer).m_58900_().m_60734_() instanceof HopperBlock) {
                            Direction hopperFacing = this.f_58857_.m_7702_(posContainer).m_58900_().m_61143_(HopperBlock.f_54021_);
                            // A side hopper counts only when one step from it in its own output
                            // direction lands on this block; a hopper pointing elsewhere is
                            // ignored.
                            if (posContainer.m_121945_(hopperFacing).equals(this.f_58858_)) {
                                if (getContainer(posContainer) != null) {
                                    Container container = getContainer(posContainer);

                                    for (int slot = 0; slot < container.m_6643_(); slot++) {
                                        if (stack_trovato.m_41720_().equals(Items.f_41852_)) {
                                            for (Item daControllare : ItemFilter) {
                                                if (!daControllare.equals(Items.f_41852_)) {
                                                    if (daControllare.equals(container.m_8020_(slot).m_41720_())) {
                                                        stack_trovato = container.m_8020_(slot);
                                                        container.m_6596_(); // its slot is shrunk in place below
                                                        break;
                                                    }
                                                }
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (!stack_trovato.m_41720_().equals(Items.f_41852_)) {
            // The default target is the block below. The four horizontal FACING values instead
            // pick the neighbour on the opposite side; for example, NORTH gives z + 1 and EAST
            // gives x - 1.
            BlockPos posContainer = this.f_58858_.m_7495_();

            if (this.m_58900_().m_61143_(FilteredHopperBlock.FACING).equals(Direction.NORTH)) {
                posContainer = this.f_58858_.m_7918_(0, 0, 1);
            } else if (this.m_58900_().m_61143_(FilteredHopperBlock.FACING).equals(Direction.SOUTH)) {
                posContainer = this.f_58858_.m_7918_(0, 0, -1);
            } else if (this.m_58900_().m_61143_(FilteredHopperBlock.FACING).equals(Direction.EAST)) {
                posContainer = this.f_58858_.m_7918_(-1, 0, 0);
            } else if (this.m_58900_().m_61143_(FilteredHopperBlock.FACING).equals(Direction.WEST)) {
                posContainer = this.f_58858_.m_7918_(1, 0, 0);
            }

            //inserisco nel container giusto
            if (getContainer(posContainer) != null) {
                Container container = getContainer(posContainer);
                // A one-item copy is offered, so a failed insert leaves the source stack
                // untouched.
                ItemStack item = stack_trovato.m_41777_();
                item.m_41764_(1);

                // The source loses one item only when addItemToContainer reports success. A stack
                // of 10 becomes 9 on success and stays 10 on failure, so at most one item moves
                // per tick.
                if (Operazioni.addItemToContainer(container, item)) {
                    stack_trovato.m_41764_(stack_trovato.m_41613_() - 1);
                }
            }
        }
    }

    /**
     * Chests are resolved through ChestBlock, so a double chest acts as one inventory. Any other
     * block entity is used if it implements Container, and anything else gives null.
     */
    private Container getContainer(BlockPos pos) {
        BlockState state = f_58857_.m_8055_(pos);

        if (state.m_60734_() instanceof ChestBlock chestBlock) {
            BlockEntity blockEntity = f_58857_.m_7702_(pos);

            if (blockEntity instanceof ChestBlockEntity chestEntity) {
                Container container = ChestBlock.m_51511_(chestBlock, state, f_58857_, pos, true);

                if (container != null) {
                    return container;
                }
            }
        }

        if (f_58857_.m_7702_(pos) instanceof Container container) {
            return container;
        }

        return null;
    }

    /**
     * Reads the filter back from the keys written by m_183515_. The client also uses this to apply
     * update tags and data packets.
     */
    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);

        for (int x = 0; x < ItemFilter.length; x++) {
            CompoundTag itemTag = pTag.m_128469_("itemFilter" + x);
            this.ItemFilter[x] = ItemStack.m_41712_(itemTag).m_41720_();
        }
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);

        for (int x = 0; x < this.ItemFilter.length; x++) {
            CompoundTag itemTag = new CompoundTag();
            // Each filter item is stored as an ItemStack of count 1 under "itemFilter" plus its
            // index, matching the keys m_142466_ reads.
            ItemStack itemStack = new ItemStack(this.ItemFilter[x]);
            itemStack.m_41739_(itemTag);

            pTag.m_128365_("itemFilter" + x, itemTag);
        }
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("gui.filtered_hopper.title");
    }

    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
        return new FilteredHopperMenu(pContainerId, pInventory, this, this.data);
    }

    /**
     * Indices at or above the filter length are ignored. After storing, the entity is marked
     * changed. On the server, a block update with flag 3 is then sent, so the data packet below
     * carries the new filter to clients.
     */
    public void setItemFilter(short slot, Item item) {
        if (slot >= this.ItemFilter.length) {
            return;
        }

        this.ItemFilter[slot] = item;
        this.m_6596_();

        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag is the full saved data without metadata, so it includes every filter
        // entry.
        return this.m_187482_();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        this.m_142466_(tag);
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        this.m_142466_(pkt.m_131708_());
    }
}
