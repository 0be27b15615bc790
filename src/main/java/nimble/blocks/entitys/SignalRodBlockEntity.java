/*
 * Links signal rods that share a CHANNEL string within COMUNICATION_DISTANCE blocks. Each rod
 * loaded where f_46443_ is false registers its level and position in a static list shared by all
 * instances, and removes itself in m_7651_; getSignalRods reads this list and prunes stale
 * entries. A rod whose MODE is not 1 stores its own POWER, then sends the strongest power among
 * MODE 0 rods on its channel to every rod in range. Only rods whose MODE is not 0 and whose
 * channel matches take that power. LevelUpdate zeroes the receivers of one level and schedules a
 * block tick for each of its rods.
 */
package nimble.blocks.entitys;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.Tuple;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import nimble.blocks.SignalRodBlock;
import nimble.init.ModBlockEntityes;
import nimble.menu.SignalRodMenu;

import obnozo.Console;
import obnozo.Operazioni;
import obnozo.TickableBlockEntity;

public class SignalRodBlockEntity extends BlockEntity implements TickableBlockEntity, MenuProvider {
    /**
     * Shared across all levels and instances as (level, position) pairs: added in onLoad, removed
     * in m_7651_ and pruned in getSignalRods.
     */
    private static List<Tuple<Level, BlockPos>> SignalRodNelMondo = new ArrayList<>();
    public static final int COMUNICATION_DISTANCE = 256;

    /**
     * Rods match only on exact string equality; a new rod starts with the empty string.
     */
    public String CHANNEL = "";

    /**
     * Reports a count of 0 and no values; it is only handed to the menu.
     */
    protected final ContainerData data;

    public SignalRodBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityes.SIGNAL_ROD.get(), pos, state);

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

    @Override
    public void tick() {
        if (this.f_58857_ == null || !this.f_58857_.f_46443_) return;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.CHANNEL=tag.m_128461_("channel");
    }
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("channel", this.CHANNEL);
    }

    public void TrasmettiSegnale(int power) {
        if (m_58900_().m_61143_(SignalRodBlock.MODE).equals(1)) return; // riceve only

        // Storing its own state first means the maximum below already counts this rod's new power:
        // with sources at 5 and 12 on channel "a", a source dropping to 0 still sends 12.
        this.f_58857_.m_7731_(this.f_58858_, this.m_58900_().m_61124_(SignalRodBlock.ACTIVED, power > 0).m_61124_(SignalRodBlock.POWER, power), 3);

        int MaxSignalFromCHANNEL = getMaxSignalFromChannel(this.CHANNEL, this.f_58857_, this.f_58858_);
        // Every rod in range in this level is called, including this one and rods on other
        // channels; RiceviSegnale does the filtering by mode and channel.
        for (Tuple<Level, BlockPos> sr : getSignalRods(this.f_58858_, COMUNICATION_DISTANCE)) {
            if (sr.m_14418_().equals(this.f_58857_) && sr.m_14418_().m_7702_(sr.m_14419_()) instanceof SignalRodBlockEntity srbe) {
                srbe.RiceviSegnale(MaxSignalFromCHANNEL, this.CHANNEL);
            }
        }
    }

    public void RiceviSegnale(int power, String channel) {
        // Skips rods whose position is not loaded, whose state lacks MODE, that are in MODE 0, or
        // that listen on another channel.
        if (!this.f_58857_.m_46749_(m_58899_()) || !m_58900_().m_61138_(SignalRodBlock.MODE) || m_58900_().m_61143_(SignalRodBlock.MODE).equals(0) || !this.CHANNEL.equals(channel))
            return;

        this.f_58857_.m_7731_(this.f_58858_, m_58900_()
                .m_61124_(SignalRodBlock.POWER, power)
                .m_61124_(SignalRodBlock.ACTIVED, power > 0), 3);

        this.f_58857_.m_46717_(this.m_58899_(), this.m_58900_().m_60734_());
    }
    private static int getMaxSignalFromChannel(String channelSelected, Level level, BlockPos requestPos) {
        // Starts at 0, so a channel with no loaded MODE 0 source in range yields 0.
        int segnaleMaggiore = 0;

        for (Tuple<Level, BlockPos> sr : getSignalRods(requestPos, COMUNICATION_DISTANCE)) {
            // A rod counts only if its position is loaded, it is in the same level, its state has
            // POWER, its entity is a rod on the same channel, and its MODE is 0.
            if (sr.m_14418_().m_46749_(sr.m_14419_()) && sr.m_14418_().equals(level) && sr.m_14418_().m_8055_(sr.m_14419_()).m_61138_(SignalRodBlock.POWER) && sr.m_14418_().m_7702_(sr.m_14419_()) instanceof SignalRodBlockEntity srbe && (srbe.CHANNEL.equals(channelSelected) && level.equals(sr.m_14418_()) && sr.m_14418_().m_8055_(sr.m_14419_()).m_61143_(SignalRodBlock.MODE).equals(0)) ) {
                int power = sr.m_14418_().m_8055_(sr.m_14419_()).m_61143_(SignalRodBlock.POWER);
                if (segnaleMaggiore < power) segnaleMaggiore = power;
            }
        }

        return segnaleMaggiore;
    }

    private static List<Tuple<Level, BlockPos>> getSignalRods(@Nullable BlockPos requestPos, int MaxDistance) {
        List<Tuple<Level, BlockPos>> foundActive = new ArrayList<>();
        // Stale entries are collected and removed after the loop, because removing from the
        // ArrayList inside the for-each would throw ConcurrentModificationException.
        List<Tuple<Level, BlockPos>> daRimuovere = new ArrayList<>();

        try {
            for (Tuple<Level, BlockPos> sr : SignalRodNelMondo) {
                // A null requestPos skips the distance filter, so LevelUpdate gets every entry
                // whatever MaxDistance is.
                if (requestPos != null && Operazioni.getEuclideaBlockDistance(requestPos, sr.m_14419_()) > MaxDistance)
                    continue;

                // Entries out of range are skipped before this check, so they are neither returned
                // nor pruned.
                if (sr != null && sr.m_14418_().m_7702_(sr.m_14419_()) instanceof SignalRodBlockEntity)
                    foundActive.add(sr);
                else {
                    daRimuovere.add(sr);
                }
            }
        } catch (Exception e) {
            // On an exception, the entries gathered so far are still returned and those already
            // marked are still removed.
            Console.println("!SIGNAL ROD ERROR!");
        }

        for (Tuple<Level, BlockPos> sr : daRimuovere) {
            SignalRodNelMondo.remove(sr);
        }

        return foundActive;
    }

    public static void LevelUpdate(Level level) {
        // Passing null returns every registered rod from all levels; both loops keep only loaded
        // rods in the given level.
        List<Tuple<Level, BlockPos>> srbes = getSignalRods(null, 0);

        for (Tuple<Level, BlockPos> sr : srbes) {
            // The first pass sets each receiver to 0 on its own channel; MODE 0 rods are untouched
            // because RiceviSegnale skips them.
            if (sr.m_14418_().m_46749_(sr.m_14419_()) && sr.m_14418_().equals(level) && sr.m_14418_().m_7702_(sr.m_14419_()) instanceof SignalRodBlockEntity srbe)
                srbe.RiceviSegnale(0, srbe.CHANNEL);
        }

        for (Tuple<Level, BlockPos> sr : srbes) {
            // The second pass runs only after every receiver has been zeroed, and schedules a
            // block tick with delay 1 for each of these rods.
            if (sr.m_14418_().m_46749_(sr.m_14419_()) && sr.m_14418_().equals(level))
                sr.m_14418_().m_186460_(sr.m_14419_(), sr.m_14418_().m_8055_(sr.m_14419_()).m_60734_(), 1);
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (this.f_58857_.f_46443_) return;
        if (this.f_58857_ == null) return;

        SignalRodNelMondo.add(new Tuple<>(this.f_58857_, this.f_58858_));
        Console.println("Aggiunto SignalRod: " + this.f_58858_);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        if (this.f_58857_.f_46443_) return;

        // Matches on both level and position, so a rod at the same position in another level stays
        // registered.
        SignalRodNelMondo.removeIf(t ->
                t.m_14418_().equals(this.f_58857_) && t.m_14419_().equals(this.f_58858_)
        );

        Console.println("Rimosso SignalRod: " + this.f_58858_);
    }
    @Override
    public Component m_5446_() {
        return Component.m_237115_("gui.signal_rod.title");
    }
    @org.jetbrains.annotations.Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new SignalRodMenu(id, inventory, this, this.data);
    }

    public void setCHANNEL(String v){
        this.CHANNEL = v;
        this.m_6596_();
        // On the side without f_46443_, the new channel is sent out and LevelUpdate zeroes and
        // reschedules the rods of this level, so receivers drop power from the old channel.
        if(!this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
            LevelUpdate(this.f_58857_);
        }
    }
    public String getCHANNEL(){return this.CHANNEL;}

    @org.jetbrains.annotations.Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
    @Override
    public CompoundTag m_5995_() {
        // The update tag is the full saved tag, so it carries the channel.
        return m_187482_();
    }
}
