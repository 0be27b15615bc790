// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    BlockState m_8055_(BlockPos pos);

    /** Walks the ray block by block and stops at the first non-air block it enters. */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom(), to = context.getTo();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int sx = dx > 0 ? 1 : -1, sy = dy > 0 ? 1 : -1, sz = dz > 0 ? 1 : -1;
        // ray parameter (0 at from, 1 at to) per block on each axis, and at the next boundary
        double stepX = Math.abs(1 / dx), stepY = Math.abs(1 / dy), stepZ = Math.abs(1 / dz);
        double tx = dx == 0 ? Double.POSITIVE_INFINITY : (sx > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x) * stepX;
        double ty = dy == 0 ? Double.POSITIVE_INFINITY : (sy > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y) * stepY;
        double tz = dz == 0 ? Double.POSITIVE_INFINITY : (sz > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z) * stepZ;
        double t = 0;
        // the face the ray enters through
        double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
        Direction face = ay >= ax && ay >= az ? (sy > 0 ? Direction.DOWN : Direction.UP)
                : ax >= az ? (sx > 0 ? Direction.WEST : Direction.EAST) : (sz > 0 ? Direction.NORTH : Direction.SOUTH);
        while (true) {
            BlockPos pos = new BlockPos(x, y, z);
            // Any non-air block stops the ray as a full cube. The game tests its collision or
            // outline shape, per ClipContext, so there a ray passes through a button's empty
            // space.
            if (!m_8055_(pos).isAir()) {
                return new BlockHitResult(from.m_82520_(dx * t, dy * t, dz * t), face, pos, t == 0);
            }
            if (tx <= ty && tx <= tz) {
                t = tx;
                tx += stepX;
                x += sx;
                face = sx > 0 ? Direction.WEST : Direction.EAST;
            } else if (ty <= tz) {
                t = ty;
                ty += stepY;
                y += sy;
                face = sy > 0 ? Direction.DOWN : Direction.UP;
            } else {
                t = tz;
                tz += stepZ;
                z += sz;
                face = sz > 0 ? Direction.NORTH : Direction.SOUTH;
            }
            if (t > 1) {
                // The game's miss faces the nearest direction of from minus to.
                return BlockHitResult.miss(to, face, new BlockPos((int) Math.floor(to.f_82479_),
                        (int) Math.floor(to.f_82480_), (int) Math.floor(to.f_82481_)));
            }
        }
    }
}
