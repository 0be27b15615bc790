/*
 * Registers the mod's items: three standalone items and one BlockItem for every block declared in
 * ModBlocks. The standalone items set a stack limit and a rarity on their properties, and the
 * handbook overrides its use action to open a client-side screen. Block items come from the block
 * helper, which reuses each block's registry name so that item and block share an id.
 */
package nimble.init;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import nimble.client.ClientMethods;

public class ModItems
{
	/**
	 * Shares the redstone_improved namespace with the block registry, which is what lets block and
	 * item ids line up.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "redstone_improved");

	public static final RegistryObject<Item> AND_CHIP = REGISTRY.register("and_chip", () -> new Item(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON)));
	/**
	 * Stack limit 1 and an anonymous subclass that overrides the use call made when the item is
	 * held.
	 */
	public static final RegistryObject<Item> ENGINEER_HANDBOOK = REGISTRY.register("engineer_handbook", () -> new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON))
	{
		@Override
		public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand interactionHand)
		{
			if (level.f_46443_) {
				// DistExecutor runs the inner supplier only on the physical client, and the nested
				// lambda keeps ClientMethods from being loaded on a dedicated server, where its
				// client classes are absent.
				DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientMethods.openEngineerHandbookGUI());
			}
			// The result still comes from the parent method, so opening the screen does not change
			// what the use returns.
			return super.m_7203_(level, player, interactionHand);
		}
	});
	public static final RegistryObject<Item> PARTICLE_DYE = REGISTRY.register("particle_dye", () -> new Item(new Item.Properties().m_41487_(64).m_41497_(Rarity.EPIC)));

	/**
	 * Block item fields read ModBlocks fields during static initialisation, which needs only the
	 * RegistryObjects to exist, not the blocks.
	 */
	public static final RegistryObject<Item> SWITCH = block(ModBlocks.SWITCH);
	public static final RegistryObject<Item> DIODE = block(ModBlocks.DIODE);
	public static final RegistryObject<Item> AND_REPEATER = block(ModBlocks.AND_REPEATER);
	public static final RegistryObject<Item> ADJUSTABLE_LAMP = block(ModBlocks.ADJUSTABLE_LAMP);

	public static final RegistryObject<Item> WATER_SENSOR = block(ModBlocks.WATER_SENSOR);
	public static final RegistryObject<Item> LIGHT_SENSOR = block(ModBlocks.LIGHT_SENSOR);
	public static final RegistryObject<Item> SIGNAL_ROD = block(ModBlocks.SIGNAL_ROD);
	public static final RegistryObject<Item> RESISTANCE = block(ModBlocks.RESISTANCE);
	public static final RegistryObject<Item> GRADIENT_LEVER = block(ModBlocks.GRADIENT_LEVER);
	public static final RegistryObject<Item> FILTERED_HOPPER = block(ModBlocks.FILTERED_HOPPER);
	public static final RegistryObject<Item> PARTICLE_EMITTER = block(ModBlocks.PARTICLE_EMITTER);

	public static final RegistryObject<Item> OAK_CALIBRATED_BUTTON = block(ModBlocks.OAK_CALIBRATED_BUTTON);
	public static final RegistryObject<Item> SPRUCE_CALIBRATED_BUTTON = block(ModBlocks.SPRUCE_CALIBRATED_BUTTON);
	public static final RegistryObject<Item> BIRCH_CALIBRATED_BUTTON = block(ModBlocks.BIRCH_CALIBRATED_BUTTON);
	public static final RegistryObject<Item> JUNGLE_CALIBRATED_BUTTON = block(ModBlocks.JUNGLE_CALIBRATED_BUTTON);
	public static final RegistryObject<Item> ACACIA_CALIBRATED_BUTTON = block(ModBlocks.ACACIA_CALIBRATED_BUTTON);
	public static final RegistryObject<Item> DARK_OAK_CALIBRATED_BUTTON = block(ModBlocks.DARK_OAK_CALIBRATED_BUTTON);
	public static final RegistryObject<Item> MANGROVE_CALIBRATED_BUTTON = block(ModBlocks.MANGROVE_CALIBRATED_BUTTON);
	public static final RegistryObject<Item> CHERRY_CALIBRATED_BUTTON = block(ModBlocks.CHERRY_CALIBRATED_BUTTON);
	public static final RegistryObject<Item> BAMBOO_CALIBRATED_BUTTON = block(ModBlocks.BAMBOO_CALIBRATED_BUTTON);
	public static final RegistryObject<Item> CRIMSON_CALIBRATED_BUTTON = block(ModBlocks.CRIMSON_CALIBRATED_BUTTON);
	public static final RegistryObject<Item> WARPED_CALIBRATED_BUTTON = block(ModBlocks.WARPED_CALIBRATED_BUTTON);
	public static final RegistryObject<Item> STONE_CALIBRATED_BUTTON = block(ModBlocks.STONE_CALIBRATED_BUTTON);
	public static final RegistryObject<Item> POLISHED_BLACKSTONE_CALIBRATED_BUTTON = block(ModBlocks.POLISHED_BLACKSTONE_CALIBRATED_BUTTON);

	public static final RegistryObject<Item> CALIBRATED_LEVER = block(ModBlocks.CALIBRATED_LEVER);

	/**
	 * getId on the block's RegistryObject is available before registration, so the item name is
	 * known at class load; block.get() is deferred into the supplier because the block itself
	 * exists only once the block registry has fired. For example ModBlocks.SWITCH, registered as
	 * switch, yields an item also named switch.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) { return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties())); }
}
