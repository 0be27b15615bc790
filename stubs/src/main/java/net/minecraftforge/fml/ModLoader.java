// Stand-in for Forge 47: only the members this mod calls.
package net.minecraftforge.fml;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

// Host: plays FML's part for one mod on a client (with its integrated server).
public class ModLoader {
    // The game's creative tab registry (Registries.f_279569_).
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(null);

    private static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> RENDERERS = new LinkedHashMap<>();
    private static final Map<ResourceLocation, BakedModel> MODELS = new LinkedHashMap<>();
    private static Object mod;

    // Loads the mod once per run, like the game; a later call returns the same mod object.
    public static Object load(Class<?> modClass, Class<?>... subscribers) throws ReflectiveOperationException {
        if (mod != null) {
            return mod;
        }
        // The game's bootstrap: the vanilla blocks and items are registered before any mod.
        Class.forName(Blocks.class.getName());
        Class.forName(Items.class.getName());

        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.get().setModEventBus(modBus);
        Object instance = modClass.getDeclaredConstructor().newInstance();
        for (Class<?> subscriber : subscribers) {
            Mod.EventBusSubscriber info = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            // Classes come as arguments rather than by scanning, modid is not matched as FML does,
            // and only the client side counts.
            if (Arrays.asList(info.value()).contains(Dist.CLIENT)) {
                (info.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }

        // Forge fires one per registry, not only these.
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES, CREATIVE_MODE_TABS)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());

        Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> providers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        // Renderers are made once here with an empty context; the game makes them again on each
        // resource reload.
        providers.forEach((type, provider) -> RENDERERS.put(type, provider.m_173570_(new BlockEntityRendererProvider.Context())));

        // A plain model for every state of every block, as the model bakery leaves them.
        for (Block block : ForgeRegistries.BLOCKS.getValues()) {
            for (BlockState state : block.m_49965_().m_61056_()) {
                MODELS.put(BlockModelShaper.m_110895_(state), new SimpleBakedModel(List.of()));
            }
        }
        // Fired once over empty models; the game fires it after baking models from resources.
        modBus.post(new ModelEvent.ModifyBakingResult(MODELS));
        mod = instance;
        return mod;
    }

    public static Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers() {
        return RENDERERS;
    }

    public static Map<ResourceLocation, BakedModel> models() {
        return MODELS;
    }
}
