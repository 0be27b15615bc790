// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Minecraft's, these events go in no registry.
 */
public class SoundEvents {
    public static final SoundEvent f_11713_ = SoundEvent.createVariableRangeEvent(new ResourceLocation("item.book.page_turn"));
    public static final SoundEvent f_11797_ = SoundEvent.createVariableRangeEvent(new ResourceLocation("block.dispenser.fail"));
    public static final SoundEvent f_12088_ = SoundEvent.createVariableRangeEvent(new ResourceLocation("block.lever.click"));
}
