package nimble;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.RegistryObject;

import nimble.Events.ClientRenderingEvents;
import nimble.client.ClientMethods;

/**
 * The game's part for the tests: the booted mod, a server level with its client mirror, the player on
 * each side, and a player's placing, using and waiting.
 */
class TestWorld {
    static {
        try {
            ModLoader.load(RedstoneImproved.class, ClientMethods.class, ClientRenderingEvents.class);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    final ServerLevel server = newServer();
    final ClientLevel client = newClient(server);
    final ServerPlayer player = new ServerPlayer(server);
    final LocalPlayer localPlayer = new LocalPlayer(client);

    TestWorld() {
        Minecraft.m_91087_().f_91073_ = client;
        Minecraft.m_91087_().f_91074_ = localPlayer;
        Minecraft.m_91087_().m_91152_(null);
        NetworkEvent.setServerPlayer(player);
    }

    /** The levels; a test overrides these to watch what reaches them (sounds, particles). */
    ServerLevel newServer() {
        return new ServerLevel();
    }

    ClientLevel newClient(ServerLevel server) {
        return new ClientLevel(server);
    }

    /** A plain full block, like stone, that the parts can stand on or be placed against. */
    static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_());

    BlockPos solid(BlockPos pos) {
        server.m_7731_(pos, STONE.m_49966_(), 3);
        return pos;
    }

    /** Puts at pos a block that gives the signal on every side, as a player's redstone would. */
    BlockPos signal(BlockPos pos, int power) {
        server.m_7731_(pos, new Block(BlockBehaviour.Properties.m_284310_()) {
            @Override
            public int m_6378_(BlockState state, BlockGetter level, BlockPos at, Direction direction) {
                return power;
            }
        }.m_49966_(), 3);
        return pos;
    }

    /**
     * The player, facing {@code facing}, clicks {@code face} of the block at {@code against} with the
     * item's block; returns where the block went.
     */
    BlockPos place(RegistryObject<Item> item, BlockPos against, Direction face, Direction facing) {
        player.setYRot(List.of(Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST).indexOf(facing) * 90f);
        BlockPlaceContext context = new BlockPlaceContext(server, player, InteractionHand.MAIN_HAND,
                new ItemStack(item.get()), hit(against, face));
        ((BlockItem) item.get()).place(context);
        return context.m_8083_();
    }

    /** The player uses the block at {@code pos}, sneaking or not. */
    InteractionResult use(BlockPos pos, boolean sneaking) {
        player.setShiftKeyDown(sneaking);
        InteractionResult result = state(pos).use(server, player, InteractionHand.MAIN_HAND, hit(pos, Direction.UP));
        player.setShiftKeyDown(false);
        return result;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    BlockState state(BlockPos pos) {
        return server.m_8055_(pos);
    }

    static BlockHitResult hit(BlockPos pos, Direction face) {
        return new BlockHitResult(pos.m_252807_(), face, pos, false);
    }
}
