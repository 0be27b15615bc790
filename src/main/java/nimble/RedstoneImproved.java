package nimble;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import nimble.init.ModBlockEntityes;
import nimble.init.ModBlocks;
import nimble.init.ModItems;
import nimble.init.ModMenus;
import nimble.init.ModTabs;
import nimble.network.PacketHandler;

/**
 * Entry point of the mod. The client-only setup lives in ClientMethods, registered by its own
 * annotation.
 */
@Mod("redstone_improved")
public class RedstoneImproved {

    public RedstoneImproved() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Each register fills its entries when the registry events fire on the mod bus
        ModBlocks.REGISTRY.register(modEventBus);
        ModItems.REGISTRY.register(modEventBus);
        ModBlockEntityes.REGISTRY.register(modEventBus);
        ModMenus.REGISTRY.register(modEventBus);
        ModTabs.REGISTRY.register(modEventBus);

        modEventBus.register(this);
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        // The channel is not thread safe, so the packets are registered on the main thread
        event.enqueueWork(PacketHandler::register);
    }
}
