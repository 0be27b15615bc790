// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties properties;

    public BlockBehaviour(BlockBehaviour.Properties properties) {
        this.properties = properties;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean isMoving) {
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    // the block entity goes when the block changes or the new state has none
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_60734_() instanceof EntityBlock
                && (!state.m_60713_(newState.m_60734_()) || !(newState.m_60734_() instanceof EntityBlock))) {
            level.removeBlockEntity(pos);
        }
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Block.m_49796_(0, 0, 0, 16, 16, 16);
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state;
    }

    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    public boolean m_7899_(BlockState state) {
        return false;
    }

    public boolean m_7278_(BlockState state) {
        return false;
    }

    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return 0;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public boolean m_180643_(BlockState state, BlockGetter level, BlockPos pos) {
        return properties.hasCollision && Block.isShapeFullBlock(m_5940_(state, level, pos, null));
    }

    public boolean m_222958_(BlockState state, BlockGetter level, BlockPos pos) {
        return properties.canOcclude && Block.isShapeFullBlock(m_5940_(state, level, pos, null));
    }

    public static class Properties {
        float destroyTime;
        float explosionResistance;
        SoundType soundType;
        Object mapColor; // a MapColor, or the DyeColor it was given as; only stored, never drawn
        boolean hasCollision = true;
        boolean canOcclude = true;
        PushReaction pushReaction = PushReaction.NORMAL;
        BlockBehaviour.StatePredicate isRedstoneConductor = (state, level, pos) -> state.m_60734_().m_180643_(state, level, pos);

        public static BlockBehaviour.Properties m_284310_() {
            return new BlockBehaviour.Properties();
        }

        public static BlockBehaviour.Properties m_60926_(BlockBehaviour block) {
            Properties from = block.properties, copy = new Properties();
            copy.destroyTime = from.destroyTime;
            copy.explosionResistance = from.explosionResistance;
            copy.soundType = from.soundType;
            copy.mapColor = from.mapColor;
            copy.hasCollision = from.hasCollision;
            copy.canOcclude = from.canOcclude;
            copy.pushReaction = from.pushReaction;
            copy.isRedstoneConductor = from.isRedstoneConductor;
            return copy;
        }

        public BlockBehaviour.Properties noCollission() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public BlockBehaviour.Properties m_60955_() {
            canOcclude = false;
            return this;
        }

        public BlockBehaviour.Properties m_284180_(MapColor color) {
            mapColor = color;
            return this;
        }

        public BlockBehaviour.Properties m_284268_(DyeColor color) {
            mapColor = color;
            return this;
        }

        public BlockBehaviour.Properties m_60978_(float strength) {
            destroyTime = strength;
            // A negative strength is kept as the explosion resistance too, while the game clamps
            // explosion resistance to no less than zero.
            explosionResistance = strength;
            return this;
        }

        public BlockBehaviour.Properties m_60918_(SoundType sound) {
            soundType = sound;
            return this;
        }

        public BlockBehaviour.Properties m_278166_(PushReaction reaction) {
            pushReaction = reaction;
            return this;
        }

        public BlockBehaviour.Properties m_60924_(BlockBehaviour.StatePredicate predicate) {
            isRedstoneConductor = predicate;
            return this;
        }
    }

    @FunctionalInterface
    public interface StatePredicate {
        boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos);
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        public Block m_60734_() {
            return owner;
        }

        public boolean m_60713_(Block block) {
            return owner == block;
        }

        public BlockState m_60717_(Rotation rotation) {
            return owner.m_6843_((BlockState) this, rotation);
        }

        /** Host: a player's use of this block. */
        public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_((BlockState) this, level, hit.m_82425_(), player, hand, hit);
        }

        public boolean isAir() {
            // Only plain air counts here, while the game also treats cave air and void air as air,
            // through an air flag in their properties.
            return owner == Blocks.AIR;
        }

        public boolean isRedstoneConductor(BlockGetter level, BlockPos pos) {
            return owner.properties.isRedstoneConductor.m_61035_((BlockState) this, level, pos);
        }
    }
}
