/*
 * Registers menu types for the signal rod, filtered hopper and particle emitter menus.
 */
package nimble.init;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import nimble.menu.FilteredHopperMenu;
import nimble.menu.ParticleEmitterMenu;
import nimble.menu.SignalRodMenu;

public class ModMenus
{
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "redstone_improved");

    /**
     * IForgeMenuType.create takes a factory that also receives a network buffer, so the
     * client-side menu can be rebuilt from extra data the server writes when opening it; these ids
     * carry a _gui suffix, separate from the block ids.
     */
    public static final RegistryObject<MenuType<SignalRodMenu>> SIGNAL_ROD = REGISTRY.register("signal_rod_gui", () -> IForgeMenuType.create(SignalRodMenu::new));
    public static final RegistryObject<MenuType<FilteredHopperMenu>> FILTERED_HOPPER = REGISTRY.register("filtered_hopper_gui", () -> IForgeMenuType.create(FilteredHopperMenu::new));
    public static final RegistryObject<MenuType<ParticleEmitterMenu>> PARTICLE_EMITTER = REGISTRY.register("particle_emitter_gui", () -> IForgeMenuType.create(ParticleEmitterMenu::new));
}
