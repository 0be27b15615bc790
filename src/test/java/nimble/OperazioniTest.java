/*
 * Checks the Operazioni helpers with fixed inputs: adding a stack to a container, giving items to
 * a player, reading text between simple tags, and rounding the straight-line distance between
 * block positions.
 */
package nimble;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import nimble.init.ModItems;

import obnozo.Operazioni;

import org.junit.jupiter.api.Test;

class OperazioniTest {
    @Test
    void addItemToContainerTopsUpMatchingStacksThenFillsEmptySlots() {
        // The chip item holds at most 16 per stack, which sets every expected count below.
        Item chip = new Item(new Item.Properties().m_41487_(16)), dye = new Item(new Item.Properties());
        SimpleContainer container = new SimpleContainer(3);
        container.m_6836_(0, new ItemStack(dye, 5));
        container.m_6836_(1, new ItemStack(chip, 12));
        // Ten chips: four top slot 1 up from 12 to 16, the other six start the empty slot 2, and
        // the dye in slot 0 is left alone; everything fits, so the call returns true.
        ItemStack adding = new ItemStack(chip, 10);
        assertTrue(Operazioni.addItemToContainer(container, adding));
        assertEquals(5, container.m_8020_(0).m_41613_());
        assertEquals(16, container.m_8020_(1).m_41613_());
        assertEquals(chip, container.m_8020_(2).m_41720_());
        assertEquals(6, container.m_8020_(2).m_41613_());

        container.m_6836_(2, new ItemStack(chip, 15));
        // With slot 2 at 15 only one of three chips fits, so the call returns false and the passed
        // stack itself is cut to the two left over.
        ItemStack more = new ItemStack(chip, 3);
        assertFalse(Operazioni.addItemToContainer(container, more));
        assertEquals(16, container.m_8020_(2).m_41613_());
        assertEquals(2, more.m_41613_());
        assertEquals(5, container.m_8020_(0).m_41613_());
    }

    @Test
    void giveItemToPlayerFillsUpToTheItemsOwnStackSizeAndReturnsTheRest() {
        Player player = new TestWorld().player;
        Inventory inventory = player.m_150109_();
        Item chip = new Item(new Item.Properties().m_41487_(16));
        for (int slot = 0; slot < 34; slot++) {
            inventory.m_6836_(slot, new ItemStack(chip, 10));
        }
        // Slots 0 to 33 hold chips, so only slots 34 and 35 take a handbook, one each, and three
        // of the five come back.
        assertEquals(3, Operazioni.giveItemToPlayer(player, new ItemStack(ModItems.ENGINEER_HANDBOOK.get()), 5));
        assertEquals(1, inventory.m_8020_(34).m_41613_());
        assertEquals(1, inventory.m_8020_(35).m_41613_());
        // Of 214 chips, each of the 34 chip slots rises from 10 to 16, taking 204; the other 10
        // are returned because the handbook slots hold a different item.
        assertEquals(10, Operazioni.giveItemToPlayer(player, new ItemStack(chip), 214));
        assertEquals(16, inventory.m_8020_(33).m_41613_());
    }

    @Test
    void getValueInsideTagTakesTheFirstPairOrGivesEmpty() {
        // The first a pair wins over the later one; an empty pair, a missing tag, a closing tag
        // before the opening one and an unclosed tag all give the empty string.
        String text = "<a>1</a><speed>0.5</speed><b></b><a>2</a>";
        assertEquals("1", Operazioni.getValueInsideTag(text, "a"));
        assertEquals("0.5", Operazioni.getValueInsideTag(text, "speed"));
        assertEquals("", Operazioni.getValueInsideTag(text, "b"));
        assertEquals("", Operazioni.getValueInsideTag(text, "c"));
        assertEquals("", Operazioni.getValueInsideTag("</x>y<x>", "x"));
        assertEquals("", Operazioni.getValueInsideTag("<x>open", "x"));
    }

    @Test
    void getEuclideaBlockDistanceRoundsTheStraightLine() {
        // A 3-4 offset gives exactly 5, root 2 (about 1.41) gives 1 and root 3 (about 1.73) gives
        // 2, so the distance is rounded to nearest rather than cut off.
        assertEquals(5, Operazioni.getEuclideaBlockDistance(new BlockPos(0, 0, 0), new BlockPos(3, -4, 0)));
        assertEquals(1, Operazioni.getEuclideaBlockDistance(new BlockPos(2, 2, 2), new BlockPos(3, 3, 2)));
        assertEquals(2, Operazioni.getEuclideaBlockDistance(new BlockPos(0, 0, 0), new BlockPos(-1, 1, 1)));
        assertEquals(256, Operazioni.getEuclideaBlockDistance(new BlockPos(0, 64, 0), new BlockPos(0, 64, 256)));
    }
}
