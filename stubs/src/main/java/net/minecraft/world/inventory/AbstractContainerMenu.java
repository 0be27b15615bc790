// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final int f_38840_;
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    private final List<ContainerData> dataSlots = new ArrayList<>();
    @Nullable
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /**
     * Returns null for an untyped menu; Minecraft throws UnsupportedOperationException instead.
     */
    public MenuType<?> m_6772_() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData data) {
        dataSlots.add(data);
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    /** Merges the stack into matching slots of [start, end), then into empty ones; true if any moved. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        int before = stack.m_41613_();
        // Minecraft stops the empty-slot pass after the first empty slot; this stub keeps filling
        // further empty slots.
        for (boolean intoEmpty : new boolean[]{false, true}) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack inSlot = slot.m_7993_();
                if (inSlot.m_41619_() != intoEmpty || !slot.m_5857_(stack)) continue;
                if (!intoEmpty && !ItemStack.m_150942_(inSlot, stack)) continue;
                int n = Math.min(stack.m_41613_(), Math.min(slot.m_6641_(), stack.m_41741_()) - inSlot.m_41613_());
                if (n <= 0) continue;
                if (intoEmpty) {
                    slot.m_5852_(stack.m_41620_(n));
                } else {
                    inSlot.m_41769_(n);
                    stack.m_41774_(n);
                    slot.m_6654_();
                }
            }
        }
        return stack.m_41613_() < before;
    }

    /**
     * PICKUP: an empty hand takes the slot's stack (button 1: half) if the slot lets it go; a
     * carried stack the slot accepts is put in (button 1: one item) or swapped with a different one.
     * QUICK_MOVE: quickMoveStack.
     */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        // A click outside the menu does nothing here; Minecraft drops the carried stack.
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        if (type == ClickType.QUICK_MOVE) {
            // Called once here; Minecraft repeats it while the slot keeps the returned item.
            m_7648_(player, slotId);
            return;
        }
        Slot slot = f_38839_.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!inSlot.m_41619_() && slot.m_8010_(player)) {
                int n = button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                carried = slot.m_6201_(n);
            }
        } else if (slot.m_5857_(carried)) {
            int max = Math.min(slot.m_6641_(), carried.m_41741_());
            if (inSlot.m_41619_() || ItemStack.m_150942_(inSlot, carried)) {
                int n = Math.min(button == 0 ? carried.m_41613_() : 1, max - inSlot.m_41613_());
                if (n > 0 && inSlot.m_41619_()) {
                    slot.m_5852_(carried.m_41620_(n));
                } else if (n > 0) {
                    inSlot.m_41769_(n);
                    carried.m_41774_(n);
                }
            } else if (carried.m_41613_() <= max && slot.m_8010_(player)) {
                slot.m_5852_(carried);
                carried = inSlot;
            }
        }
        slot.m_6654_();
    }

    public void m_142503_(ItemStack stack) {
        carried = stack;
    }

    public ItemStack m_142621_() {
        return carried;
    }

    /** On close the carried stack goes back to the player's inventory. */
    public void m_6877_(Player player) {
        // Leftovers that do not fit are lost here; Minecraft drops them at the player.
        if (!carried.m_41619_()) player.m_150109_().m_36054_(carried);
        carried = ItemStack.f_41583_;
    }
}
