// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** The server's mirror; it shares the server's weather. */
public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true);
        this.server = server;
        // the server sends its recipes to the client as it joins
        server.m_7465_().m_44051_().forEach(m_7465_()::addRecipe);
        server.setClientMirror(this);
    }

    @Override
    public boolean m_46471_() {
        return server.m_46471_();
    }

    @Override
    public int m_7445_() {
        return server.m_7445_();
    }

    @Override
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {
    }
}
