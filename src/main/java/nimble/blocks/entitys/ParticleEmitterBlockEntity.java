/*
 * Holds the settings of a directional particle emitter with one item slot, and splits its tick
 * work on the f_46443_ flag. The branch without that flag switches is_active to follow the block's
 * ACTIVED state, using up one PARTICLE_DYE from slot 0 to turn on. It syncs each change to the
 * other side through updateBlockData, the update packet and the shared load method. The branch
 * with the flag reads the Minecraft client player and spawns particles every particleTick ticks in
 * front of the facing side. Each change method clamps its value before storing and syncing it.
 */
package nimble.blocks.entitys;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

import nimble.blocks.ParticleEmitterBlock;
import nimble.init.ModBlockEntityes;
import nimble.init.ModItems;
import nimble.menu.ParticleEmitterMenu;

import org.jetbrains.annotations.Nullable;

import obnozo.TickableBlockEntity;

/**
 * Slot 0 is exposed both as a WorldlyContainer and through the Forge item handler capability, and
 * both are backed by the same ItemStackHandler.
 */
public class ParticleEmitterBlockEntity extends BlockEntity implements WorldlyContainer, TickableBlockEntity, MenuProvider {
    private final ItemStackHandler inventory = new ItemStackHandler(1);
    /**
     * Hands the same handler to every capability query until invalidateCaps invalidates it.
     */
    private final LazyOptional<ItemStackHandler> optionalInventory = LazyOptional.of(() -> inventory);

    /**
     * After construction only SimpleParticleType values are assigned here, since tick casts to
     * that type; null means no particle and makes tick return early.
     */
    public ParticleType selectedParticle = ParticleTypes.f_123762_;
    /**
     * Clamped to 1..50 by its change method and compared against the player distance from
     * m_123333_.
     */
    public short maxPlayerRenderDistance = 10;
    /**
     * 0 emits one particle with a fixed velocity, while 1..10 emits that many particles with a
     * random spread.
     */
    public short particleCount = 0;
    /**
     * Emission interval in ticks, kept at 1..100 by its change method so the modulo in tick never
     * divides by zero.
     */
    public short particleTick = 5;
    /**
     * Reports a count of 0 and no values; it is only handed to the menu.
     */
    protected final ContainerData data;
    /**
     * Per-axis direction or spread, each clamped to -2..2 and multiplied by particleSpeed before
     * use.
     */
    public double deltaX = 0;
    public double deltaY = 0;
    public double deltaZ = 0;
    public double particleSpeed = 0;
    public double offset_forward = 0;
    /**
     * is_active is saved and synced. sound_enabled is not saved, so it starts true again after
     * each load.
     */
    public boolean is_active = false;
    public boolean sound_enabled = true;

    public ParticleEmitterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityes.PARTICLE_EMITTER.get(), pos, state);
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return 0;
            }

            @Override
            public void m_8050_(int index, int value) {
            }

            @Override
            public int m_6499_() {
                return 0;
            }
        };
    }

    /**
     * Counter running 1..100 on the flagged side only; it is not saved or synced.
     */
    private short TickCount=1;
    @Override
    public void tick() {
        // Nothing runs without a level or without a valid particle, for example after loading an
        // id that is not a SimpleParticleType.
        if(this.f_58857_==null || selectedParticle==null) return;

        if(this.f_58857_.f_46443_ && is_active){
            // With particleTick 5, emission falls on counts 5, 10, ..., 100, so it happens every
            // fifth tick because the wrap lands back on 1.
            if(TickCount%particleTick==0){
                Direction direction = this.m_58900_().m_61143_(ParticleEmitterBlock.FACING);
                // Starts from this position's Vec3 and pushes it half a block plus offset_forward
                // out of the facing side; FACING UP with offset_forward 1 puts the point 1.5 above
                // it.
                Vec3 pos = this.f_58858_.m_252807_();

                switch (direction){
                    case UP: pos = pos.m_82520_(0,  0.5+offset_forward,0); break;
                    case DOWN: pos = pos.m_82520_(0, -0.5-offset_forward,0); break;
                    case NORTH: pos = pos.m_82520_(0,0,-0.5-offset_forward); break;
                    case SOUTH: pos = pos.m_82520_(0,0,+0.5+offset_forward); break;
                    case WEST: pos = pos.m_82520_(-0.5-offset_forward, 0,0); break;
                    case EAST: pos = pos.m_82520_(+0.5+offset_forward, 0,0); break;
                }
                // Any exception here, including a missing player, skips emission for this tick.
                try {
                    BlockPos playerPos = Minecraft.m_91087_().f_91074_.m_20183_();
                    // This return leaves tick before the counter increment, so the count stays on
                    // an emission value and emission resumes on the first tick the player is back
                    // in range.
                    if (playerPos.m_123333_(this.f_58858_) > maxPlayerRenderDistance) return;
                    RandomSource random = this.f_58857_.m_213780_();

                    // Count 0 gives one particle whose velocity is exactly delta times speed;
                    // deltaY 1 with speed 0.5 gives a straight upward velocity of 0.5.
                    if(particleCount==0){
                        double finalDeltaX = deltaX * particleSpeed;
                        double finalDeltaY = deltaY * particleSpeed;
                        double finalDeltaZ = deltaZ * particleSpeed;

                        this.f_58857_.m_7106_((SimpleParticleType) selectedParticle, pos.f_82479_, pos.f_82480_, pos.f_82481_, finalDeltaX, finalDeltaY, finalDeltaZ);
                    }
                    else {
                        // Each particle gets its own velocity: r*2-1 maps a random r in [0, 1) to
                        // [-1, 1), so deltaX 2 with speed 0.5 spreads dx over [-1, 1).
                        for (int i = 0; i < particleCount; i++) {
                            double dx = (random.m_188500_() * 2.0 - 1.0) * deltaX * particleSpeed;
                            double dy = (random.m_188500_() * 2.0 - 1.0) * deltaY * particleSpeed;
                            double dz = (random.m_188500_() * 2.0 - 1.0) * deltaZ * particleSpeed;

                            this.f_58857_.m_7106_((SimpleParticleType) selectedParticle, pos.f_82479_, pos.f_82480_, pos.f_82481_, dx, dy, dz);
                        }
                    }
                }catch (Exception e){}
            }
            // The counter advances only while active on this side, and it wraps from 100 back to
            // 1.
            if(++TickCount>100) TickCount=1;
        }
        else if(!this.f_58857_.f_46443_) {
            // The block is no longer ACTIVED, so the emitter switches off and syncs; the dye
            // already used is not given back.
            if (is_active && !m_58900_().m_61143_(ParticleEmitterBlock.ACTIVED)) {
                is_active = false;
                updateBlockData();
            } else if (!is_active && m_58900_().m_61143_(ParticleEmitterBlock.ACTIVED) && this.inventory.getStackInSlot(0).m_41720_().equals(ModItems.PARTICLE_DYE.get())) {
                // ACTIVED with a PARTICLE_DYE in slot 0 uses up one item and switches on; without
                // dye, is_active stays false.
                inventory.getStackInSlot(0).m_41774_(1);
                is_active = true;
                updateBlockData();
            }
            else if(sound_enabled && m_58900_().m_61143_(ParticleEmitterBlock.ACTIVED) && !is_active){
                // ACTIVED without dye plays the sound once; sound_enabled stays false until the
                // block leaves ACTIVED, which re-arms it.
                sound_enabled=false;
                this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_11797_, SoundSource.BLOCKS, 1f, 1f);
            }
            else if(!sound_enabled && !m_58900_().m_61143_(ParticleEmitterBlock.ACTIVED)){
                sound_enabled=true;
            }
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        // An id that is not a SimpleParticleType clears the selection, which tick treats as no
        // particle.
        ParticleType<?> particle = BuiltInRegistries.f_257034_.m_7745_(new ResourceLocation(tag.m_128461_("selected_particle")));

        if(particle instanceof SimpleParticleType) this.selectedParticle = particle;
        else this.selectedParticle = null;

        // Reads the same keys the save method writes; handleUpdateTag and onDataPacket also run
        // this method, so the other side receives every saved field.
        this.inventory.deserializeNBT(tag.m_128469_("Inventory"));
        this.deltaX = tag.m_128459_("deltaX");
        this.deltaY = tag.m_128459_("deltaY");
        this.deltaZ = tag.m_128459_("deltaZ");
        this.maxPlayerRenderDistance = tag.m_128448_("max_rendering_distance");
        this.particleSpeed = tag.m_128459_("particle_speed");
        this.offset_forward = tag.m_128459_("offset_forward");
        this.particleCount = tag.m_128448_("particle_count");
        this.particleTick = tag.m_128448_("particle_tick");
        this.is_active = tag.m_128471_("is_active");
        super.m_142466_(tag);
    }
    @Override
    protected void m_183515_(CompoundTag tag) {
        // No particle is saved as "null", which loads back as no particle.
        tag.m_128359_("selected_particle", String.valueOf(BuiltInRegistries.f_257034_.m_7981_(this.selectedParticle)));

        tag.m_128365_("Inventory", this.inventory.serializeNBT());
        tag.m_128347_("deltaX", this.deltaX);
        tag.m_128347_("deltaY", this.deltaY);
        tag.m_128347_("deltaZ", this.deltaZ);
        tag.m_128376_("max_rendering_distance", this.maxPlayerRenderDistance);
        tag.m_128347_("particle_speed", this.particleSpeed);
        tag.m_128347_("offset_forward", this.offset_forward);
        tag.m_128376_("particle_count", this.particleCount);
        tag.m_128376_("particle_tick", this.particleTick);
        tag.m_128379_("is_active", this.is_active);
        super.m_183515_(tag);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.redstone_improved.particle_emitter");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // The menu receives this entity and the empty data block.
        return new ParticleEmitterMenu(id, inventory, this, this.data);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // The same slot is exposed for every side, because the side argument is not checked.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return optionalInventory.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidated after the parent, so holders of the cached optional stop reaching the
        // handler once the entity goes away.
        optionalInventory.invalidate();
    }

    /**
     * An id that is not a SimpleParticleType leaves the selection unchanged, but the update still
     * runs and resyncs the current values.
     */
    public void setSelectedParticle(String nuovaSelectedParticle) {
        ParticleType<?> particle = BuiltInRegistries.f_257034_.m_7745_(new ResourceLocation(nuovaSelectedParticle));

        if (particle instanceof SimpleParticleType) this.selectedParticle = particle;

        updateBlockData();
    }
    public void changeDeltaX(double v){
        // Clamped to -2..2, so 3.5 becomes 2 and -7 becomes -2.
        if(v>2.) v=2.;
        else if(v<-2.) v=-2.;
        this.deltaX=v;
        updateBlockData();
    }
    public void changeDeltaY(double v){
        if(v>2.) v=2.;
        else if(v<-2.) v=-2.;
        this.deltaY=v;
        updateBlockData();
    }
    public void changeDeltaZ(double v){
        if(v>2.) v=2.;
        else if(v<-2.) v=-2.;
        this.deltaZ=v;
        updateBlockData();
    }
    public void changeParticleSpeed(double v){
        if(v>5.) v=5.;
        else if(v<0.) v=0.;
        this.particleSpeed=v;
        updateBlockData();
    }
    public void changeMaxPlayerRenderDistance(int v){
        // 0 becomes 1 and 80 becomes 50; the range keeps the cast to short lossless.
        if(v>50) v=50;
        else if(v<1) v=1;
        this.maxPlayerRenderDistance=(short) v;
        updateBlockData();
    }
    public void changeOffsetForward(double v){
        if(v>20.) v=20.;
        else if(v<0.) v=0.;
        this.offset_forward=v;
        updateBlockData();
    }
    public void changeParticleCount(int v){
        if(v>10) v=10;
        else if(v<0) v=0;
        this.particleCount=(short) v;
        updateBlockData();
    }
    public void changeParticleTick(int v){
        // Keeping the value in 1..100 keeps the modulo in tick away from zero and inside the
        // counter's range.
        if(v>100) v=100;
        else if(v<1) v=1;
        this.particleTick=(short) v;
        updateBlockData();
    }

    /**
     * Every change method ends here. It marks the entity through m_6596_ and, where f_46443_ is
     * false, calls m_7260_ with the same old and new state and flag 3, which sends the m_58483_
     * packet to the other side.
     */
    private void updateBlockData(){
        this.m_6596_();
        if(this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(),this.m_58900_(), 3);
        }
    }
    @Override
    public CompoundTag m_5995_() {
        // The update tag is the full saved tag, so initial data carries every saved field.
        return m_187482_();
    }
    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // Both sync paths reuse the normal load, so the receiving copy mirrors the saved fields,
        // including is_active.
        m_142466_(tag);
    }
    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        m_142466_(pkt.m_131708_());
    }
    @Override
    public int[] m_7071_(Direction direction) {
        return new int[]{0}; // Slot 0 insert&extract
    }
    @Override
    public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
        // Insertion from any side goes only into slot 0, and only when m_7013_ accepts the stack.
        if(index!=0) return false;
        return this.m_7013_(index, stack);
    }
    @Override
    public boolean m_7157_(int index, ItemStack stack, Direction direction) {
        // Extraction from slot 0 is allowed from every side.
        if(index==0) return true;
        return false;
    }
    @Override
    public int m_6643_() {
        return 1; // item slots
    }
    @Override
    public boolean m_7983_() {
        return this.inventory.getStackInSlot(0).m_41619_();
    }
    @Override
    public ItemStack m_8020_(int slot) {
        return this.inventory.getStackInSlot(slot);
    }
    @Override
    public ItemStack m_7407_(int slot, int amount) {
        // Removes up to the given amount for real, because simulate is false.
        return this.inventory.extractItem(slot, amount, false);
    }
    @Override
    public ItemStack m_8016_(int slot) {
        // Takes the whole stack by extracting its full count.
        return this.inventory.extractItem(slot, this.inventory.getStackInSlot(slot).m_41613_(), false);
    }
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        this.inventory.setStackInSlot(slot, stack);
    }
    @Override
    public boolean m_6542_(Player player) {
        // No distance or player check is made, so every player may use it.
        return true;
    }
    @Override
    public void m_6211_() {
        this.inventory.setStackInSlot(0, ItemStack.f_41583_);
    }
    public void drops() {
        // Copies each slot's stack into a temporary SimpleContainer so Containers.m_19002_ can
        // drop them at this position; slot 0 itself is not cleared here.
        SimpleContainer inventory = new SimpleContainer(getInventory().getSlots());
        for (int x = 0; x < getInventory().getSlots(); x++) {
            inventory.m_6836_(x, getInventory().getStackInSlot(x));
        }

        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }
}
