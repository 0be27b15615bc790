package obnozo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import org.joml.Vector2i;

/**
 * Base of the mod's block menus. Slot order: the player's inventory rows (if asked), then the
 * hotbar (if asked), then the block's slots in the order the SlotAdder got them.
 */
public abstract class SempliceAbstractContainerMenu extends AbstractContainerMenu {
    public final BlockEntity blockEntity;
    private final Level level;
    private final Block blocco;
    /** Index of the first slot of the block; the player's slots come before it. */
    private final int primoSlotBlocco;

    /**
     * handler serves the SlotAdder's index slots; datiSlot (or null) comes from
     * SlotAdder.getDatiSlot(); dati must hold at least numeroDati values; offset shifts the
     * player's slots from the vanilla layout.
     */
    public SempliceAbstractContainerMenu(int containerId, Inventory inv, BlockEntity entity, ContainerData dati,
                                         boolean righeInventario, boolean hotbar, @Nullable ItemStackHandler handler,
                                         @Nullable List<Function<ItemStackHandler, Slot>> datiSlot, Block blocco,
                                         int numeroDati, Vector2i offset, MenuType<?> menuType) {
        super(menuType, containerId);
        if (dati.m_6499_() < numeroDati) {
            throw new IllegalArgumentException("ContainerData con " + dati.m_6499_() + " valori, ne servono " + numeroDati);
        }
        this.blockEntity = entity;
        this.level = inv.f_35978_.m_9236_();
        this.blocco = blocco;

        // Vanilla layout: rows at x 8 + col*18, y 84 + row*18; hotbar at y 142.
        if (righeInventario) {
            for (int riga = 0; riga < 3; riga++) {
                for (int col = 0; col < 9; col++) {
                    this.m_38897_(new Slot(inv, 9 + riga * 9 + col, 8 + col * 18 + offset.x, 84 + riga * 18 + offset.y));
                }
            }
        }
        if (hotbar) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(inv, col, 8 + col * 18 + offset.x, 142 + offset.y));
            }
        }
        this.primoSlotBlocco = this.f_38839_.size();

        if (datiSlot != null) {
            for (Function<ItemStackHandler, Slot> slot : datiSlot) {
                this.m_38897_(slot.apply(handler));
            }
        }
        this.m_38884_(dati);
    }

    /**
     * Whether a shift-click may move stackInSlot out of slot index; srcRealContainer is true when
     * the slot is one of the block's.
     */
    public abstract boolean QuickMoveSlot(int index, boolean srcRealContainer, ItemStack stackInSlot, Player player);

    /** Block slots go to the player's slots and back; a copy of the stack, or EMPTY if nothing moved. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack = slot.m_7993_();
        boolean dalBlocco = index >= primoSlotBlocco;
        if (!QuickMoveSlot(index, dalBlocco, stack, player)) return ItemStack.f_41583_;

        ItemStack prima = stack.m_41777_();
        boolean spostato = dalBlocco
                ? this.m_38903_(stack, 0, primoSlotBlocco, false)
                : this.m_38903_(stack, primoSlotBlocco, this.f_38839_.size(), false);
        if (!spostato) return ItemStack.f_41583_;

        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return prima;
    }

    /** Valid while the block is still at the block entity's position and the player is near. */
    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), player, blocco);
    }

    /** Collects the block's slots before the menu exists: whole slots, or item handler slots. */
    public static class SlotAdder {
        private final List<Function<ItemStackHandler, Slot>> datiSlot = new ArrayList<>();

        public SlotAdder addSlot(Slot slot) {
            datiSlot.add(handler -> slot);
            return this;
        }

        /** Slot index of the item handler at x, y; with soloItem it takes only item. */
        public SlotAdder addSlot(int index, int x, int y, boolean soloItem, Item item) {
            datiSlot.add(handler -> new SlotItemHandler(handler, index, x, y) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return (!soloItem || stack.m_150930_(item)) && super.m_5857_(stack);
                }
            });
            return this;
        }

        public List<Function<ItemStackHandler, Slot>> getDatiSlot() {
            return datiSlot;
        }
    }
}
