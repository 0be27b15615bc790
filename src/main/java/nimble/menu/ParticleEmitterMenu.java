/*
 * Builds the particle emitter's container menu. The buffer constructor reads a block position,
 * looks up that block entity in the player's level and delegates. The main constructor wires the
 * emitter's inventory and one slot, configured with the particle dye item, into the shared menu
 * base. Quick-move answers true for every index.
 */
package nimble.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import nimble.blocks.entitys.ParticleEmitterBlockEntity;
import nimble.init.ModBlocks;
import nimble.init.ModItems;
import nimble.init.ModMenus;

import org.joml.Vector2i;

import obnozo.SempliceAbstractContainerMenu;

public class ParticleEmitterMenu extends SempliceAbstractContainerMenu {
    public ParticleEmitterMenu(int ContainerId, Inventory inv, FriendlyByteBuf extraData){
        this(ContainerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(0));
    }

    public ParticleEmitterMenu(int ContainerId, Inventory inv, BlockEntity entity, ContainerData Dati){
        // The entity must be a ParticleEmitterBlockEntity, since its inventory is reached through
        // that cast; the single slot is container index 0 at (152, 61).
        super(ContainerId,inv,entity,Dati,true,true, ((ParticleEmitterBlockEntity)entity).getInventory(),
                new SlotAdder()
                .addSlot(0,152,61,true, ModItems.PARTICLE_DYE.get())
                .getDatiSlot(),
                ModBlocks.PARTICLE_EMITTER.get(),Dati.m_6499_(),new Vector2i(0,-5), ModMenus.PARTICLE_EMITTER.get());
    }

    @Override
    public boolean QuickMoveSlot(int index, boolean srcRealContainer, ItemStack stackInSlot, Player player) {
        return true;
    }
}
