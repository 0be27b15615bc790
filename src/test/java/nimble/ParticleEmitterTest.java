/*
 * Exercises the particle emitter block end to end through TestWorld: setting values by clicking
 * its screen, loading dye through the menu, emitting particles and sounds under a redstone signal,
 * hiding its overlay beyond the chosen render distance, and dropping its contents when broken.
 * Packet tests check that the server handler clamps or refuses values and that packets and saved
 * tags come back unchanged. settings() lists the eight numeric values in the same order as
 * COLUMNS, followed by the selected particle, so whole configurations compare as lists and
 * subList(0, 8) leaves out the particle.
 */
package nimble;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkEvent;

import nimble.blocks.entitys.ParticleEmitterBlockEntity;
import nimble.client.screen.ParticleEmitterScreen;
import nimble.init.ModBlockEntityes;
import nimble.init.ModItems;
import nimble.network.CtoS_ParticleEmitterPacket;
import nimble.network.PacketHandler;

import org.junit.jupiter.api.Test;

class ParticleEmitterTest {
    static final Minecraft MC = Minecraft.m_91087_();
    // x of the eight arrow columns: deltas X, Y, Z, speed, distance, forward, count, tick
    static final int[] COLUMNS = {165, 183, 201, 219, 237, 255, 273, 291};

    /**
     * Places an emitter against the top of a solid block at (x, 0, 0), so tests can set two
     * emitters apart by x.
     */
    static BlockPos emitter(TestWorld w, int x) {
        return w.place(ModItems.PARTICLE_EMITTER, w.solid(new BlockPos(x, 0, 0)), Direction.UP, Direction.NORTH);
    }

    static ParticleEmitterBlockEntity entity(TestWorld w, BlockPos pos) {
        return (ParticleEmitterBlockEntity) w.server.m_7702_(pos);
    }

    static List<Object> settings(ParticleEmitterBlockEntity e) {
        return List.of(e.deltaX, e.deltaY, e.deltaZ, e.particleSpeed, e.maxPlayerRenderDistance, e.offset_forward,
                e.particleCount, e.particleTick, e.selectedParticle);
    }

    /**
     * Renders the client copy into a buffer source that only counts how many buffers are asked for
     * and hands back an empty consumer; zero means nothing was drawn.
     */
    static int overlayDraws(TestWorld w, BlockPos pos) {
        @SuppressWarnings("unchecked")
        BlockEntityRenderer<ParticleEmitterBlockEntity> renderer = (BlockEntityRenderer<ParticleEmitterBlockEntity>)
                ModLoader.renderers().get(ModBlockEntityes.PARTICLE_EMITTER.get());
        int[] asked = {0};
        renderer.m_6922_((ParticleEmitterBlockEntity) w.client.m_7702_(pos), 0, new PoseStack(), type -> {
            asked[0]++;
            return new VertexConsumer() {
            };
        }, 0, 0);
        return asked[0];
    }

    @Test
    void settingsFromTheScreenAndARedstoneSignalMakeParticles() {
        List<SoundEvent> sounds = new ArrayList<>();
        List<ParticleOptions> particles = new ArrayList<>();
        // The server level records each sound played and the client level each particle added, so
        // emissions can be counted without real output.
        TestWorld w = new TestWorld() {
            @Override
            ServerLevel newServer() {
                return new ServerLevel() {
                    @Override
                    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
                        sounds.add(sound);
                    }
                };
            }

            @Override
            ClientLevel newClient(ServerLevel server) {
                return new ClientLevel(server) {
                    @Override
                    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
                        particles.add(particle);
                    }
                };
            }
        };
        BlockPos first = emitter(w, 0), second = emitter(w, 2);
        w.player.m_150109_().m_6836_(0, new ItemStack(ModItems.PARTICLE_DYE.get(), 2));
        w.player.m_150109_().m_6836_(1, new ItemStack(ModItems.AND_CHIP.get()));
        w.use(first, false);
        assertInstanceOf(ParticleEmitterScreen.class, MC.screen);
        AbstractContainerMenu menu = w.player.containerMenu;
        // After both shift-clicks the emitter holds both dyes and the chip is still with the
        // player, so only dye is taken in.
        menu.m_150399_(28, 0, ClickType.QUICK_MOVE, w.player);
        menu.m_150399_(27, 0, ClickType.QUICK_MOVE, w.player);
        assertEquals(37, menu.f_38839_.size());
        assertEquals(2, entity(w, first).getInventory().getStackInSlot(0).m_41613_());
        assertEquals(1, w.player.m_150109_().m_8020_(1).m_41613_());

        // One click in each arrow column on this row; x 219 is the speed column, clicked twice
        // more in the row below, and the three clicks at x 308 settle the particle.
        for (int x : COLUMNS) {
            MC.mouseClicked(x, 104, 0);
        }
        MC.mouseClicked(219, 126, 0);
        MC.mouseClicked(219, 126, 0);
        MC.mouseClicked(308, 79, 0);
        MC.mouseClicked(308, 91, 0);
        MC.mouseClicked(308, 79, 0);
        ParticleEmitterBlockEntity set = entity(w, first);
        assertEquals(List.of(0.1, 0.1, 0.1, 0.0, (short) 11, 0.1, (short) 1, (short) 6,
                BuiltInRegistries.f_257034_.m_7745_(new ResourceLocation("angry_villager"))), settings(set));
        // The client copy matches, so screen changes reach the server and come back to the client.
        assertEquals(settings(set), settings((ParticleEmitterBlockEntity) w.client.m_7702_(first)));
        // A click at (305, 50) on the first screen and at (305, 62) on the second, with a key
        // press closing the first screen between, leave the second emitter with all nine settings
        // of the first.
        MC.mouseClicked(305, 50, 0);
        MC.keyPressed(256, 0, 0);
        w.use(second, false);
        MC.mouseClicked(305, 62, 0);
        assertEquals(settings(set), settings(entity(w, second)));
        // These two selector clicks cancel each other, so the copied settings stay as they were.
        MC.mouseClicked(308, 79, 0);
        MC.mouseClicked(308, 91, 0);
        assertEquals(settings(set), settings(entity(w, second)));

        // Powered for twelve ticks, the first emitter uses one dye, produces two particles and
        // draws its overlay.
        w.signal(first.m_121945_(Direction.NORTH), 15);
        w.tick(12);
        assertEquals(1, set.getInventory().getStackInSlot(0).m_41613_());
        assertEquals(2, particles.size());
        assertEquals(true, overlayDraws(w, first) > 0);
        // With the local player moved to x 30, well past the distance of 11, twelve more ticks add
        // no particles and the overlay makes no draws.
        w.localPlayer.setPos(30, 1, 0);
        w.tick(12);
        assertEquals(2, particles.size());
        assertEquals(0, overlayDraws(w, first));

        // The second emitter never received dye and the player is still far away; powering it
        // plays one sound and adds no particles.
        w.signal(second.m_121945_(Direction.SOUTH), 15);
        w.tick(5);
        assertEquals(1, sounds.size());
        assertEquals(2, particles.size());

        // Breaking the first emitter with drops leaves one item entity nearby, holding the
        // leftover dye.
        w.server.m_46961_(first, true);
        List<ItemEntity> dropped = w.server.m_45976_(ItemEntity.class, new AABB(-1, 0, -1, 2, 3, 2));
        assertEquals(1, dropped.size());
        assertEquals(ModItems.PARTICLE_DYE.get(), dropped.get(0).m_32055_().m_41720_());
    }

    @Test
    void handlerClampsEveryValueItTakes() {
        TestWorld w = new TestWorld();
        BlockPos pos = emitter(w, 0);
        ParticleEmitterBlockEntity e = entity(w, pos);
        // Codes 5, 7 and 8, which are distance, count and tick, go as whole numbers and the rest
        // as doubles. At -500 each value stops at its lower bound (-2, 0, 1 or 0); at 500 it stops
        // at its upper bound (2, 5, 50, 20, 10, 100).
        for (short code = 1; code <= 8; code++) {
            boolean whole = code == 5 || code == 7 || code == 8;
            PacketHandler.sendToServer(whole ? new CtoS_ParticleEmitterPacket(pos, code, -500)
                    : new CtoS_ParticleEmitterPacket(pos, code, -500.0));
        }
        assertEquals(List.of(-2.0, -2.0, -2.0, 0.0, (short) 1, 0.0, (short) 0, (short) 1), settings(e).subList(0, 8));
        for (short code = 1; code <= 8; code++) {
            boolean whole = code == 5 || code == 7 || code == 8;
            PacketHandler.sendToServer(whole ? new CtoS_ParticleEmitterPacket(pos, code, 500)
                    : new CtoS_ParticleEmitterPacket(pos, code, 500.0));
        }
        assertEquals(List.of(2.0, 2.0, 2.0, 5.0, (short) 50, 20.0, (short) 10, (short) 100), settings(e).subList(0, 8));
    }

    @Test
    void handlerRefusesNoSenderFarSenderOtherBlocksAndUnknownCodes() {
        TestWorld w = new TestWorld();
        BlockPos pos = emitter(w, 0), stone = w.solid(new BlockPos(1, 1, 0));
        List<Object> before = settings(entity(w, pos));
        // All nine settings must survive these: no sender, a sender nine blocks along x, a stone
        // target, the unknown codes 9 and -1, and a particle-name packet.
        NetworkEvent.setServerPlayer(null);
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket(pos, (short) 7, 3));
        NetworkEvent.setServerPlayer(w.player);
        w.player.setPos(-9, 1, 0);
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket(pos, (short) 7, 3));
        w.player.setPos(0, 1, 0);
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket(stone, (short) 7, 3));
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket(pos, (short) 9, 3));
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket(pos, (short) -1, 3));
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket(pos, "minecraft:dust"));
        assertEquals(before, settings(entity(w, pos)));
        // The same count packet is applied once the sender stands at the emitter again.
        PacketHandler.sendToServer(new CtoS_ParticleEmitterPacket(pos, (short) 7, 3));
        assertEquals((short) 3, entity(w, pos).particleCount);
    }

    @Test
    void packetAndSavedTagRoundTrip() {
        // One packet of each form, a particle name, a decimal value and a whole value; re-encoding
        // the decoded copy must give identical bytes.
        for (CtoS_ParticleEmitterPacket packet : List.of(new CtoS_ParticleEmitterPacket(new BlockPos(1, 2, 3), "minecraft:flame"),
                new CtoS_ParticleEmitterPacket(new BlockPos(1, 2, 3), (short) 4, 1.5),
                new CtoS_ParticleEmitterPacket(new BlockPos(1, 2, 3), (short) 8, 42))) {
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            packet.encode(buf);
            byte[] sent = ByteBufUtil.getBytes(buf);
            FriendlyByteBuf again = new FriendlyByteBuf(Unpooled.buffer());
            new CtoS_ParticleEmitterPacket(buf).encode(again);
            assertArrayEquals(sent, ByteBufUtil.getBytes(again));
        }

        TestWorld w = new TestWorld();
        BlockPos pos = emitter(w, 0);
        ParticleEmitterBlockEntity saved = entity(w, pos);
        // Every value, the active flag and seven dyes are set before saving, so the fresh entity
        // must restore all of them from the tag.
        saved.changeDeltaX(1.5);
        saved.changeDeltaY(-0.5);
        saved.changeDeltaZ(0.25);
        saved.changeParticleSpeed(3);
        saved.changeMaxPlayerRenderDistance(33);
        saved.changeOffsetForward(7);
        saved.changeParticleCount(4);
        saved.changeParticleTick(9);
        saved.setSelectedParticle("minecraft:flame");
        saved.is_active = true;
        saved.getInventory().setStackInSlot(0, new ItemStack(ModItems.PARTICLE_DYE.get(), 7));
        ParticleEmitterBlockEntity loaded = new ParticleEmitterBlockEntity(pos, w.state(pos));
        loaded.m_142466_(saved.m_187482_());
        assertEquals(settings(saved), settings(loaded));
        assertEquals(true, loaded.is_active);
        assertEquals(7, loaded.getInventory().getStackInSlot(0).m_41613_());

        // An unknown particle id in the tag loads as no selection: after another save and load it
        // is null, while other values such as tick 9 still come through.
        CompoundTag unknown = saved.m_187482_();
        unknown.m_128359_("selected_particle", "minecraft:no_such_particle");
        loaded.m_142466_(unknown);
        ParticleEmitterBlockEntity again = new ParticleEmitterBlockEntity(pos, w.state(pos));
        again.m_142466_(loaded.m_187482_());
        assertNull(again.selectedParticle);
        assertEquals((short) 9, again.particleTick);
    }
}
