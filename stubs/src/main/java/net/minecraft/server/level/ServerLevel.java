// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike the game, block updates reach no players; m_7260_ only copies them to the attached
 * ClientLevel.
 */
public class ServerLevel extends Level {
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private long gameTime;
    @Nullable
    private ClientLevel mirror;

    public ServerLevel() {
        super(false);
        m_7465_().loadClassPathRecipes();
    }

    @Nullable
    public ClientLevel getClientMirror() {
        return mirror;
    }

    /** Called by new ClientLevel(server); the mirror gets every block the server has. */
    public void setClientMirror(ClientLevel mirror) {
        this.mirror = mirror;
        for (BlockPos pos : new ArrayList<>(blocks.keySet())) {
            m_7260_(pos, m_8055_(pos), m_8055_(pos), 2);
        }
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        for (ScheduledTick tick : scheduledTicks) {
            if (tick.pos().equals(pos) && tick.block() == block) {
                return;
            }
        }
        scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    /** One game tick: due scheduled ticks, then block entity tickers here and on the mirror. */
    public void tick() {
        // Only scheduled ticks and block entity tickers run here; the game's tick also advances
        // weather, entities and chunks.
        gameTime++;
        List<ScheduledTick> due = scheduledTicks.stream().filter(tick -> tick.time() <= gameTime)
                .sorted(Comparator.comparingLong(ScheduledTick::time)).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick tick : due) {
            BlockState state = m_8055_(tick.pos());
            if (state.m_60713_(tick.block())) {
                tick.block().m_213897_(state, this, tick.pos(), m_213780_());
            }
        }
        tickBlockEntities();
        if (mirror != null) {
            mirror.tickBlockEntities();
        }
    }

    // a block entity new on the mirror gets the update tag, one already there the packet
    @Override
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {
        if (mirror == null) {
            return;
        }
        BlockEntity before = mirror.m_7702_(pos);
        mirror.m_7731_(pos, m_8055_(pos), 0);
        BlockEntity blockEntity = m_7702_(pos), mirrored = mirror.m_7702_(pos);
        if (blockEntity == null || mirrored == null) {
            return;
        }
        if (mirrored != before) {
            mirrored.handleUpdateTag(blockEntity.m_5995_());
        } else if (blockEntity.m_58483_() instanceof ClientboundBlockEntityDataPacket packet) {
            // The connection is null here; the game passes the client's network connection.
            mirrored.onDataPacket(null, packet);
        } else {
            mirrored.handleUpdateTag(blockEntity.m_5995_());
        }
    }

    private record ScheduledTick(BlockPos pos, Block block, long time) {
    }
}
