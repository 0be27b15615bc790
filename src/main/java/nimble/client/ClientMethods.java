/*
 * Client-side registration and UI entry point for the mod. Handlers on the mod bus, loaded only on
 * the client distribution, bind three menu types to their screen constructors, register renderers
 * for two block entity types and wrap the baked models of two blocks. Forge invokes these handlers
 * during client loading, and the screen binding is deferred with enqueueWork.
 * openEngineerHandbookGUI is a static helper that client code can call at any time.
 */
package nimble.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import nimble.blocks.baked_model.GradientLeverBlockBakedModel;
import nimble.blocks.baked_model.ResistenceBlockBakedModel;
import nimble.client.rendererblockentity.FilteredHopperRenderer;
import nimble.client.rendererblockentity.ParticleEmitterRenderer;
import nimble.client.screen.EngineerHandbookScreen;
import nimble.client.screen.FilteredHopperScreen;
import nimble.client.screen.ParticleEmitterScreen;
import nimble.client.screen.SignalRodScreen;
import nimble.init.ModBlockEntityes;
import nimble.init.ModBlocks;
import nimble.init.ModMenus;

@Mod.EventBusSubscriber(modid = "redstone_improved", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientMethods {
	
	//metodi in cui far riferimento solo in lato client
	public static void openEngineerHandbookGUI() {
		// Does nothing while Minecraft.m_91087_() returns null, so an early call opens no screen.
		if (Minecraft.m_91087_()!=null) 
			Minecraft.m_91087_().m_91152_(new EngineerHandbookScreen());
	}

	@SubscribeEvent
	public static void clientSetup(FMLClientSetupEvent event) {
		// MenuScreens is not thread safe, so the screens are bound on the main thread
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(ModMenus.SIGNAL_ROD.get(), SignalRodScreen::new);
			MenuScreens.m_96206_(ModMenus.FILTERED_HOPPER.get(), FilteredHopperScreen::new);
			MenuScreens.m_96206_(ModMenus.PARTICLE_EMITTER.get(), ParticleEmitterScreen::new);
		});
	}

	@SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each renderer is built from the provider context for its block entity type;
		// FilteredHopperRenderer's constructor ignores that context.
		event.registerBlockEntityRenderer(ModBlockEntityes.FILTERED_HOPPER.get(), FilteredHopperRenderer::new);
		event.registerBlockEntityRenderer(ModBlockEntityes.PARTICLE_EMITTER.get(), ParticleEmitterRenderer::new);
	}

	@SubscribeEvent
	public static void modifyBakingResult(ModelEvent.ModifyBakingResult event) {
		// Every state's baked model is wrapped, so the custom quads show in each variant
		for (BlockState state : ModBlocks.GRADIENT_LEVER.get().m_49965_().m_61056_())
			event.getModels().computeIfPresent(BlockModelShaper.m_110895_(state), (key, model) -> new GradientLeverBlockBakedModel(model));
		// The same wrapping is applied to every state of the RESISTANCE block, using
		// ResistenceBlockBakedModel.
		for (BlockState state : ModBlocks.RESISTANCE.get().m_49965_().m_61056_())
			event.getModels().computeIfPresent(BlockModelShaper.m_110895_(state), (key, model) -> new ResistenceBlockBakedModel(model));
	}

}
