package obnozo;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;

/**
 * Block entity that does its work once per game tick. The blocks return getTickerHelper from
 * getTicker, so tick() runs on both the server and the client; each tick() checks the side itself.
 */
public interface TickableBlockEntity {
    void tick();

    /**
     * Ticker that calls tick() on the block entity. The level is not used: the same ticker serves
     * both sides.
     */
    static <T extends BlockEntity> BlockEntityTicker<T> getTickerHelper(Level level) {
        return (tickLevel, pos, state, blockEntity) -> ((TickableBlockEntity) blockEntity).tick();
    }
}
