/*
 * Registers one creative-mode inventory tab under the "redstone_improved" namespace through a
 * Forge deferred register, so the tab is only built when that register fires during loading. The
 * title text comes from the key tab.redstone_improved.title, the icon is a fresh stack of the AND
 * chip item, and the display lambda lists the mod's items. Every item is fetched with get() on its
 * registry object, so the tab's suppliers must run only after the items themselves are registered.
 */
package nimble.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModTabs {
    /**
     * Entries added to this register are created lazily when it fires, not when this class loads,
     * so nothing here touches the item registry early.
     */
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "redstone_improved");

    /**
     * The icon is wrapped in its own supplier so the AND chip registry object is resolved only
     * when the icon is needed, not while the builder chain runs.
     */
    public static final RegistryObject<CreativeModeTab> REDSTONE_IMPROVED = REGISTRY.register("redstone_improved", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("tab.redstone_improved.title"))
            .m_257737_(() -> new ItemStack(ModItems.AND_CHIP.get()))
            .m_257501_((pParameters, pOutput) -> {
                // Items appear in the tab in exactly this call order; each calibrated button
                // variant is a separate item and gets its own entry.
                pOutput.m_246326_(ModItems.SWITCH.get());
                pOutput.m_246326_(ModItems.DIODE.get());
                pOutput.m_246326_(ModItems.AND_REPEATER.get());
                pOutput.m_246326_(ModItems.AND_CHIP.get());
                pOutput.m_246326_(ModItems.WATER_SENSOR.get());
                pOutput.m_246326_(ModItems.LIGHT_SENSOR.get());
                pOutput.m_246326_(ModItems.SIGNAL_ROD.get());
                pOutput.m_246326_(ModItems.RESISTANCE.get());
                pOutput.m_246326_(ModItems.GRADIENT_LEVER.get());
                pOutput.m_246326_(ModItems.OAK_CALIBRATED_BUTTON.get());
                pOutput.m_246326_(ModItems.SPRUCE_CALIBRATED_BUTTON.get());
                pOutput.m_246326_(ModItems.BIRCH_CALIBRATED_BUTTON.get());
                pOutput.m_246326_(ModItems.JUNGLE_CALIBRATED_BUTTON.get());
                pOutput.m_246326_(ModItems.ACACIA_CALIBRATED_BUTTON.get());
                pOutput.m_246326_(ModItems.DARK_OAK_CALIBRATED_BUTTON.get());
                pOutput.m_246326_(ModItems.MANGROVE_CALIBRATED_BUTTON.get());
                pOutput.m_246326_(ModItems.CHERRY_CALIBRATED_BUTTON.get());
                pOutput.m_246326_(ModItems.BAMBOO_CALIBRATED_BUTTON.get());
                pOutput.m_246326_(ModItems.CRIMSON_CALIBRATED_BUTTON.get());
                pOutput.m_246326_(ModItems.WARPED_CALIBRATED_BUTTON.get());
                pOutput.m_246326_(ModItems.STONE_CALIBRATED_BUTTON.get());
                pOutput.m_246326_(ModItems.POLISHED_BLACKSTONE_CALIBRATED_BUTTON.get());
                pOutput.m_246326_(ModItems.CALIBRATED_LEVER.get());
                pOutput.m_246326_(ModItems.ADJUSTABLE_LAMP.get());
                pOutput.m_246326_(ModItems.FILTERED_HOPPER.get());
                pOutput.m_246326_(ModItems.ENGINEER_HANDBOOK.get());
                pOutput.m_246326_(ModItems.PARTICLE_EMITTER.get());
                pOutput.m_246326_(ModItems.PARTICLE_DYE.get());
            })
            .m_257652_()
    );
}
