// Stand-in for Forge 47: only the members this mod calls.
package net.minecraftforge.items;

import java.util.Arrays;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) {
        setSize(size);
    }

    private void setSize(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    public int getSlots() {
        return stacks.length;
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    /**
     * No slot check or onContentsChanged call here, unlike Forge.
     */
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
    }

    /** Takes up to amount items off the slot; simulate only reports what would come out. */
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack stack = stacks[slot];
        int n = Math.min(amount, stack.m_41613_());
        if (n <= 0) return ItemStack.f_41583_;
        // Forge also calls onContentsChanged and puts EMPTY in a drained slot; here the emptied
        // stack stays.
        if (!simulate) return stack.m_41620_(n);
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(n);
        return copy;
    }

    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    /** "Items": the non-empty stacks, each with its "Slot"; "Size": the slot count. */
    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i].m_41619_()) continue;
            CompoundTag item = new CompoundTag();
            item.putInt("Slot", i);
            items.add(stacks[i].m_41739_(item));
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        tag.putInt("Size", stacks.length);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // No onLoad call after reading, unlike Forge.
        setSize(tag.contains("Size") ? tag.getInt("Size") : stacks.length);
        ListTag items = tag.getList("Items", 10);
        for (Tag element : items) {
            CompoundTag item = (CompoundTag) element;
            int slot = item.getInt("Slot");
            if (slot >= 0 && slot < stacks.length) stacks[slot] = ItemStack.m_41712_(item);
        }
    }
}
