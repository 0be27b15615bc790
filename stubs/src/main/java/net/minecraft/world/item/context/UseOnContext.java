// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Level level;
    @Nullable
    private final Player player;
    private final ItemStack itemStack;
    private final BlockHitResult hitResult;

    /**
     * The hand argument is dropped here, but the game's UseOnContext keeps it and returns it from
     * getHand.
     */
    protected UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this.level = level;
        this.player = player;
        this.itemStack = itemStack;
        this.hitResult = hitResult;
    }

    public ItemStack getItemInHand() {
        return itemStack;
    }

    public Level m_43725_() {
        return level;
    }

    /** The block that was clicked. */
    public BlockPos m_8083_() {
        return hitResult.m_82425_();
    }

    public Direction m_43719_() {
        return hitResult.m_82434_();
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    /** The player's facing; north without a player. */
    public Direction m_8125_() {
        return player == null ? Direction.NORTH : player.getDirection();
    }
}
