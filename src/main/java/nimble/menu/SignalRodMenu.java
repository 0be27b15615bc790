/*
 * Menu for the signal rod that has no item slots of its own: both flags are false and the handler
 * and slot list are null. Its only job is to hand the rod's current channel string to the client
 * side. The channel is copied once at construction, so later changes on the block entity are not
 * seen by an open menu.
 */
package nimble.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import nimble.blocks.entitys.SignalRodBlockEntity;
import nimble.init.ModBlocks;
import nimble.init.ModMenus;

import org.joml.Vector2i;

import obnozo.Console;
import obnozo.SempliceAbstractContainerMenu;

public class SignalRodMenu extends SempliceAbstractContainerMenu {
    /**
     * Empty until the constructor copies the block entity's channel.
     */
    public String CHANNEL = "";

    public SignalRodMenu(int ContainerId, Inventory inv, FriendlyByteBuf extraData){
        this(ContainerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(0));
    }

    public SignalRodMenu(int ContainerId, Inventory inv, BlockEntity entity, ContainerData Dati){
        super(ContainerId,inv,entity,Dati,false,false, null, null,
                ModBlocks.SIGNAL_ROD.get(),Dati.m_6499_(),new Vector2i(0,-15), ModMenus.SIGNAL_ROD.get());
        CHANNEL = ((SignalRodBlockEntity) entity).getCHANNEL();
        // Writes the text form of the block entity's m_5995_() result to the console each time
        // this menu is constructed.
        Console.println(((SignalRodBlockEntity) entity).m_5995_().toString());
    }


    @Override
    public boolean QuickMoveSlot(int index, boolean srcRealContainer, ItemStack stackInSlot, Player player) {
        return false;
    }
}
