/*
 * Declares every block of the mod in the Forge block registry, each under a fixed id in the
 * redstone_improved namespace. Each field holds a supplier that constructs the block only when the
 * registry fires, so no block object exists at class load. ModItems turns each of these entries
 * into a BlockItem under the same id, and ModBlockEntityes reads the last five entries inside its
 * own suppliers, so the ids and field names here are referenced from those classes.
 */
package nimble.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import nimble.blocks.ANDRepeaterBlock;
import nimble.blocks.AdjustableLampBlock;
import nimble.blocks.CalibratedButtonBlock;
import nimble.blocks.CalibratedLeverBlock;
import nimble.blocks.DiodeBlock;
import nimble.blocks.FilteredHopperBlock;
import nimble.blocks.GradientLeverBlock;
import nimble.blocks.LightSensorBlock;
import nimble.blocks.ParticleEmitterBlock;
import nimble.blocks.ResistanceBlock;
import nimble.blocks.SignalRodBlock;
import nimble.blocks.SwitchBlock;
import nimble.blocks.WaterSensorBlock;

public class ModBlocks
{
	/**
	 * Ids passed to register must be unique in this registry and be valid lowercase path strings;
	 * a duplicate id makes registration fail.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "redstone_improved");

	/**
	 * Each supplier creates a fresh block through a no-argument constructor, so any configuration
	 * of these blocks is fixed by the block class itself.
	 */
	public static final RegistryObject<Block> SWITCH = REGISTRY.register("switch", () -> new SwitchBlock());
	public static final RegistryObject<Block> DIODE = REGISTRY.register("diode", () -> new DiodeBlock());
	public static final RegistryObject<Block> AND_REPEATER = REGISTRY.register("and_repeater", () -> new ANDRepeaterBlock());
	public static final RegistryObject<Block> RESISTANCE = REGISTRY.register("resistance", () -> new ResistanceBlock());
	public static final RegistryObject<Block> GRADIENT_LEVER = REGISTRY.register("gradient_lever", () -> new GradientLeverBlock());
	public static final RegistryObject<Block> ADJUSTABLE_LAMP = REGISTRY.register("adjustable_lamp", () -> new AdjustableLampBlock());

	//Calibrated buttons
	public static final RegistryObject<Block> OAK_CALIBRATED_BUTTON = REGISTRY.register("oak_calibrated_button", () -> new CalibratedButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50251_), BlockSetType.f_271198_, true));
	/**
	 * Each calibrated button copies the properties of a vanilla block of the matching material and
	 * takes the matching BlockSetType; the final flag is true for the eleven wood and nether-stem
	 * variants, oak through warped.
	 */
	public static final RegistryObject<Block> SPRUCE_CALIBRATED_BUTTON = REGISTRY.register("spruce_calibrated_button", () -> new CalibratedButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50252_), BlockSetType.f_271100_, true));
	public static final RegistryObject<Block> BIRCH_CALIBRATED_BUTTON = REGISTRY.register("birch_calibrated_button", () -> new CalibratedButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50253_), BlockSetType.f_271387_, true));
	public static final RegistryObject<Block> JUNGLE_CALIBRATED_BUTTON = REGISTRY.register("jungle_calibrated_button", () -> new CalibratedButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50254_), BlockSetType.f_271187_, true));
	public static final RegistryObject<Block> ACACIA_CALIBRATED_BUTTON = REGISTRY.register("acacia_calibrated_button", () -> new CalibratedButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50308_), BlockSetType.f_271512_, true));
	public static final RegistryObject<Block> DARK_OAK_CALIBRATED_BUTTON = REGISTRY.register("dark_oak_calibrated_button", () -> new CalibratedButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50309_), BlockSetType.f_271528_, true));
	public static final RegistryObject<Block> MANGROVE_CALIBRATED_BUTTON = REGISTRY.register("mangrove_calibrated_button", () -> new CalibratedButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_220846_), BlockSetType.f_271383_, true));
	public static final RegistryObject<Block> CHERRY_CALIBRATED_BUTTON = REGISTRY.register("cherry_calibrated_button", () -> new CalibratedButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_271396_), BlockSetType.f_271401_, true));
	public static final RegistryObject<Block> BAMBOO_CALIBRATED_BUTTON = REGISTRY.register("bamboo_calibrated_button", () -> new CalibratedButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_244625_), BlockSetType.f_271088_, true));
	public static final RegistryObject<Block> CRIMSON_CALIBRATED_BUTTON = REGISTRY.register("crimson_calibrated_button", () -> new CalibratedButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50669_), BlockSetType.f_271290_, true));
	public static final RegistryObject<Block> WARPED_CALIBRATED_BUTTON = REGISTRY.register("warped_calibrated_button", () -> new CalibratedButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50670_), BlockSetType.f_271400_, true));
	/**
	 * Stone and polished blackstone pass false for that flag, the only two buttons here that do.
	 */
	public static final RegistryObject<Block> STONE_CALIBRATED_BUTTON = REGISTRY.register("stone_calibrated_button", () -> new CalibratedButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50124_), BlockSetType.f_271479_, false));
	public static final RegistryObject<Block> POLISHED_BLACKSTONE_CALIBRATED_BUTTON = REGISTRY.register("polished_blackstone_calibrated_button", () -> new CalibratedButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50710_), BlockSetType.f_271263_, false));

	/**
	 * The lever, unlike the buttons, passes no properties or set type to its constructor.
	 */
	public static final RegistryObject<Block> CALIBRATED_LEVER = REGISTRY.register("calibrated_lever", () -> new CalibratedLeverBlock());

	//Blocks with Blockentityes
	public static final RegistryObject<Block> WATER_SENSOR = REGISTRY.register("water_sensor", () -> new WaterSensorBlock());
	/**
	 * The water sensor, this entry and the three below are the blocks paired with block entity
	 * types in ModBlockEntityes; a renamed field or changed id here must be matched there, and
	 * ModBlockEntityes calls get() on these fields, which only succeeds after this registry has
	 * fired.
	 */
	public static final RegistryObject<Block> LIGHT_SENSOR = REGISTRY.register("light_sensor", () -> new LightSensorBlock());
	public static final RegistryObject<Block> SIGNAL_ROD = REGISTRY.register("signal_rod", () -> new SignalRodBlock());
	public static final RegistryObject<Block> FILTERED_HOPPER = REGISTRY.register("filtered_hopper", () -> new FilteredHopperBlock());
	/**
	 * Last entry; a block added here also needs a line in ModItems to exist as an item.
	 */
	public static final RegistryObject<Block> PARTICLE_EMITTER = REGISTRY.register("particle_emitter", () -> new ParticleEmitterBlock());
}
