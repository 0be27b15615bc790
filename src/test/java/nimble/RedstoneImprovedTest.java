/*
 * Loads the mod's main class and its two client event classes through ModLoader, then checks what
 * the game would find afterwards. It counts the registry entries in the redstone_improved
 * namespace for blocks, items, block entity types and menu types. It also checks the creative
 * tab's exact item order and its icon, that each of the three menu types has a screen, and the
 * renderers for two block entity types. Finally it checks that every block state of the gradient
 * lever and of the resistance maps to that block's own baked model class.
 */
package nimble;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.StreamSupport;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import nimble.Events.ClientRenderingEvents;
import nimble.blocks.baked_model.GradientLeverBlockBakedModel;
import nimble.blocks.baked_model.ResistenceBlockBakedModel;
import nimble.client.ClientMethods;
import nimble.client.rendererblockentity.FilteredHopperRenderer;
import nimble.client.rendererblockentity.ParticleEmitterRenderer;
import nimble.init.ModBlockEntityes;
import nimble.init.ModBlocks;
import nimble.init.ModItems;
import nimble.init.ModMenus;
import nimble.init.ModTabs;

import org.junit.jupiter.api.Test;

/**
 * Boots the mod through the stand-in loader as the host does and checks what the game would see.
 */
class RedstoneImprovedTest {

    /**
     * Counts only keys whose namespace is redstone_improved, so vanilla entries in the same
     * registry never change the totals; the stream is sequential and visits each key once.
     */
    private static long ownEntries(IForgeRegistry<?> registry) {
        Predicate<ResourceLocation> own = id -> id.getNamespace().equals("redstone_improved");
        return StreamSupport.stream(registry.getKeys().spliterator(), false).filter(own).count();
    }

    @Test
    void bootRegistersBlocksItemsMenusTabScreensRenderersAndModels() throws Exception {
        // Every later get() on a RegistryObject, and every lookup in ModLoader's renderers and
        // models maps, depends on this load having run first.
        ModLoader.load(RedstoneImproved.class, ClientMethods.class, ClientRenderingEvents.class);

        // Fixed totals: adding or removing a block, item, block entity type or menu means changing
        // the matching number here.
        assertEquals(25, ownEntries(ForgeRegistries.BLOCKS));
        assertEquals(28, ownEntries(ForgeRegistries.ITEMS));
        assertEquals(5, ownEntries(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(3, ownEntries(ForgeRegistries.MENU_TYPES));

        // Expected tab contents in display order; comparing lists rather than sets makes the order
        // part of the check, so a new item must be inserted here at its tab position.
        List<RegistryObject<Item>> order = List.of(ModItems.SWITCH, ModItems.DIODE, ModItems.AND_REPEATER,
                ModItems.AND_CHIP, ModItems.WATER_SENSOR, ModItems.LIGHT_SENSOR, ModItems.SIGNAL_ROD,
                ModItems.RESISTANCE, ModItems.GRADIENT_LEVER, ModItems.OAK_CALIBRATED_BUTTON,
                ModItems.SPRUCE_CALIBRATED_BUTTON, ModItems.BIRCH_CALIBRATED_BUTTON, ModItems.JUNGLE_CALIBRATED_BUTTON,
                ModItems.ACACIA_CALIBRATED_BUTTON, ModItems.DARK_OAK_CALIBRATED_BUTTON,
                ModItems.MANGROVE_CALIBRATED_BUTTON, ModItems.CHERRY_CALIBRATED_BUTTON,
                ModItems.BAMBOO_CALIBRATED_BUTTON, ModItems.CRIMSON_CALIBRATED_BUTTON,
                ModItems.WARPED_CALIBRATED_BUTTON, ModItems.STONE_CALIBRATED_BUTTON,
                ModItems.POLISHED_BLACKSTONE_CALIBRATED_BUTTON, ModItems.CALIBRATED_LEVER, ModItems.ADJUSTABLE_LAMP,
                ModItems.FILTERED_HOPPER, ModItems.ENGINEER_HANDBOOK, ModItems.PARTICLE_EMITTER, ModItems.PARTICLE_DYE);
        // Stacks are turned back into Items before comparing, so the count or data on a display
        // stack plays no part.
        assertEquals(order.stream().map(RegistryObject::get).toList(),
                ModTabs.REDSTONE_IMPROVED.get().getDisplayItems().stream().map(ItemStack::m_41720_).toList());
        assertEquals(ModItems.AND_CHIP.get(), ModTabs.REDSTONE_IMPROVED.get().getIconItem().m_41720_());

        assertTrue(MenuScreens.has(ModMenus.SIGNAL_ROD.get()));
        assertTrue(MenuScreens.has(ModMenus.FILTERED_HOPPER.get()));
        assertTrue(MenuScreens.has(ModMenus.PARTICLE_EMITTER.get()));

        // Looked up by block entity type, and each must be an instance of that block's own
        // renderer class.
        assertInstanceOf(FilteredHopperRenderer.class, ModLoader.renderers().get(ModBlockEntityes.FILTERED_HOPPER.get()));
        assertInstanceOf(ParticleEmitterRenderer.class, ModLoader.renderers().get(ModBlockEntityes.PARTICLE_EMITTER.get()));

        // Walks every state the block's state definition can produce, so one property combination
        // without its model fails the test, not just the default state.
        for (BlockState state : ModBlocks.GRADIENT_LEVER.get().m_49965_().m_61056_()) {
            assertInstanceOf(GradientLeverBlockBakedModel.class, ModLoader.models().get(BlockModelShaper.m_110895_(state)));
        }
        for (BlockState state : ModBlocks.RESISTANCE.get().m_49965_().m_61056_()) {
            assertInstanceOf(ResistenceBlockBakedModel.class, ModLoader.models().get(BlockModelShaper.m_110895_(state)));
        }
    }
}
