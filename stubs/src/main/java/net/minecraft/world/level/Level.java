// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelReader {
    // the order in which the game notifies the six neighbours
    private static final Direction[] UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP,
            Direction.NORTH, Direction.SOUTH};

    public final boolean f_46443_;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = RandomSource.create();
    private final RecipeManager recipeManager = new RecipeManager();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final LevelLightEngine lightEngine = new LevelLightEngine(this);
    private boolean raining;
    private int skyDarken;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Flag 1: neighbour updates; flag 2: send to the client mirror. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (!f_46443_) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
            state.m_60734_().m_6807_(state, this, pos, old, false);
        } else if (!old.m_60713_(state.m_60734_()) || !(state.m_60734_() instanceof EntityBlock)) {
            removeBlockEntity(pos);
        }
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity != null) {
                blockEntity.setBlockState(state);
            } else if ((blockEntity = entityBlock.m_142194_(pos, state)) != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
                blockEntity.onLoad();
            }
        }
        if ((flags & 2) != 0) {
            m_7260_(pos, old, state, flags);
        }
        if ((flags & 1) != 0) {
            m_46672_(pos, old.m_60734_());
            if (state.m_60734_().m_7278_(state)) {
                m_46717_(pos, state.m_60734_());
            }
        }
        return true;
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) {
            blockEntity.m_7651_();
        }
    }

    // no loot tables in the stand-in, so nothing drops
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        // The game puts the block's fluid in its place (water for a waterlogged block) and plays
        // the break effects, but here the result is always air and silent.
        return !m_8055_(pos).isAir() && m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    public void m_46672_(BlockPos pos, Block block) {
        for (Direction direction : UPDATE_ORDER) {
            BlockPos neighbour = pos.m_121945_(direction);
            BlockState state = m_8055_(neighbour);
            state.m_60734_().m_6861_(state, this, neighbour, block, pos, false);
        }
    }

    // in the game this reaches only comparators, which the stand-in does not have
    public void m_46717_(BlockPos pos, Block block) {
    }

    // client levels ignore scheduled ticks
    public void m_186460_(BlockPos pos, Block block, int delay) {
    }

    public abstract void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags);

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = blockEntity.m_58900_();
            if (!blockEntity.isRemoved() && state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.m_142354_(this, state, (BlockEntityType) blockEntity.getType());
                if (ticker != null) {
                    ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
                }
            }
        }
    }

    // a conductor also passes on the direct signals it gets
    public int m_277185_(BlockPos pos, Direction direction) {
        BlockState state = m_8055_(pos);
        int signal = state.m_60734_().m_6378_(state, this, pos, direction);
        if (state.isRedstoneConductor(this, pos)) {
            for (Direction side : Direction.values()) {
                BlockPos neighbour = pos.m_121945_(side);
                BlockState from = m_8055_(neighbour);
                signal = Math.max(signal, from.m_60734_().m_6376_(from, this, neighbour, side));
            }
        }
        return signal;
    }

    public boolean m_276867_(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (m_277185_(pos.m_121945_(direction), direction) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every position counts as loaded here, while the game answers false outside loaded chunks or
     * the build height.
     */
    public boolean m_46749_(BlockPos pos) {
        return true;
    }

    /**
     * Any block stored higher in the column hides the sky here, glass or leaves included. The game
     * instead asks whether the sky light at the position is full.
     */
    public boolean m_45527_(BlockPos pos) {
        for (BlockPos other : blocks.keySet()) {
            if (other.m_123341_() == pos.m_123341_() && other.m_123343_() == pos.m_123343_() && other.m_123342_() > pos.m_123342_()) {
                return false;
            }
        }
        return true;
    }

    public boolean m_46471_() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    /**
     * Returns only what setSkyDarken stored, zero at first. The game works it out from time of
     * day, rain and thunder.
     */
    public int m_7445_() {
        return skyDarken;
    }

    public void setSkyDarken(int skyDarken) {
        this.skyDarken = skyDarken;
    }

    public LevelLightEngine m_5518_() {
        return lightEngine;
    }

    public RandomSource m_213780_() {
        return random;
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    /**
     * An entity counts only when its position lies in the box. The game takes any entity whose
     * bounding box touches it.
     */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && box.contains(entity.m_20182_())) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public RecipeManager m_7465_() {
        return recipeManager;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    /**
     * Plays nothing, where the game sends the sound to nearby players.
     */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }
}
