// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** Slots 0-8 hotbar, 9-35 main, 36-39 armour, 40 offhand. */
public class Inventory implements Container {
    public final Player f_35978_;
    public int selected;
    private final ItemStack[] slots = new ItemStack[41];

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(slots, ItemStack.f_41583_);
    }

    public ItemStack getSelected() {
        return slots[selected];
    }

    public int m_36062_() {
        for (int i = 0; i < 36; i++) {
            if (slots[i].m_41619_()) return i;
        }
        return -1;
    }

    /** Tops up matching stacks, then fills free slots; the given stack shrinks by what went in. */
    public boolean m_36054_(ItemStack stack) {
        // Minecraft tops up the selected slot, then the offhand, before slots 0-35; this stub
        // starts at slot 0 and skips the offhand.
        int before = stack.m_41613_();
        int max = Math.min(stack.m_41741_(), 64);
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack slot = slots[i];
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack) && slot.m_41613_() < max) {
                int n = Math.min(stack.m_41613_(), max - slot.m_41613_());
                slot.m_41769_(n);
                stack.m_41774_(n);
            }
        }
        for (int free = m_36062_(); free != -1 && !stack.m_41619_(); free = m_36062_()) {
            slots[free] = stack.m_41620_(max);
        }
        return stack.m_41613_() < before;
    }

    public int m_6643_() {
        return slots.length;
    }

    public boolean m_7983_() {
        return Arrays.stream(slots).allMatch(ItemStack::m_41619_);
    }

    public ItemStack m_8020_(int slot) {
        return slots[slot];
    }

    public ItemStack m_7407_(int slot, int amount) {
        return slots[slot].m_41620_(amount);
    }

    public ItemStack m_8016_(int slot) {
        ItemStack taken = slots[slot];
        slots[slot] = ItemStack.f_41583_;
        return taken;
    }

    public void m_6836_(int slot, ItemStack stack) {
        slots[slot] = stack;
    }

    public void m_6596_() {
    }

    /**
     * Always true here; Minecraft refuses a removed player.
     */
    public boolean m_6542_(Player player) {
        return true;
    }

    public void m_6211_() {
        Arrays.fill(slots, ItemStack.f_41583_);
    }
}
