/*
 * Registers block entity types under the redstone_improved namespace, pairing each block entity
 * constructor with the block it lives in. Each type is built lazily inside its supplier, so the
 * ModBlocks entries are resolved only when this registry fires, after the blocks have been
 * registered.
 */
package nimble.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import nimble.blocks.entitys.FilteredHopperBlockEntity;
import nimble.blocks.entitys.LightSensorBlockEntity;
import nimble.blocks.entitys.ParticleEmitterBlockEntity;
import nimble.blocks.entitys.SignalRodBlockEntity;
import nimble.blocks.entitys.WaterSensorBlockEntity;

public class ModBlockEntityes
{
	/**
	 * Nothing here exists until REGISTRY is registered with the mod event bus, and each
	 * RegistryObject below becomes usable only after that.
	 */
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "redstone_improved");

	/**
	 * The id string matches the block's own id in ModBlocks; the builder gets the constructor
	 * reference and one valid block, and is finished with a null argument.
	 */
	public static final RegistryObject<BlockEntityType<WaterSensorBlockEntity>> WATER_SENSOR = REGISTRY.register("water_sensor", () ->
		BlockEntityType.Builder.m_155273_(WaterSensorBlockEntity::new, ModBlocks.WATER_SENSOR.get()).m_58966_(null)
	);

	public static final RegistryObject<BlockEntityType<LightSensorBlockEntity>> LIGHT_SENSOR = REGISTRY.register("light_sensor", () ->
		BlockEntityType.Builder.m_155273_(LightSensorBlockEntity::new, ModBlocks.LIGHT_SENSOR.get()).m_58966_(null)
	);

	public static final RegistryObject<BlockEntityType<SignalRodBlockEntity>> SIGNAL_ROD = REGISTRY.register("signal_rod", () ->
		BlockEntityType.Builder.m_155273_(SignalRodBlockEntity::new, ModBlocks.SIGNAL_ROD.get()).m_58966_(null)
	);

	public static final RegistryObject<BlockEntityType<FilteredHopperBlockEntity>> FILTERED_HOPPER = REGISTRY.register("filtered_hopper", () ->
		BlockEntityType.Builder.m_155273_(FilteredHopperBlockEntity::new, ModBlocks.FILTERED_HOPPER.get()).m_58966_(null)
	);

	public static final RegistryObject<BlockEntityType<ParticleEmitterBlockEntity>> PARTICLE_EMITTER = REGISTRY.register("particle_emitter", () ->
		BlockEntityType.Builder.m_155273_(ParticleEmitterBlockEntity::new, ModBlocks.PARTICLE_EMITTER.get()).m_58966_(null)
	);

	/**
	 * Generic form of the entries above: any id, block and supplier go through the same builder
	 * chain, and the result comes back with a wildcard type.
	 */
	private static RegistryObject<BlockEntityType<?>> register(String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<?> supplier)
	{
		return REGISTRY.register(registryname, () -> BlockEntityType.Builder.m_155273_(supplier, block.get()).m_58966_(null));
	}
}
