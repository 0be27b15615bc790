/*
 * Places the mod's redstone parts into a TestWorld through the same place and use calls a player
 * makes, ticks the server, and reads back block state properties and the signal each part gives on
 * each side. Most layouts sit on stone at y 0 with the player facing north, so a part's front is
 * north and its back south. Inputs come from gradient levers, whose power goes up by one per use
 * and down by one per sneaking use. Tests tick after changing inputs because several parts react
 * only on a later tick.
 */
package nimble;

import static net.minecraft.core.Direction.DOWN;
import static net.minecraft.core.Direction.EAST;
import static net.minecraft.core.Direction.NORTH;
import static net.minecraft.core.Direction.SOUTH;
import static net.minecraft.core.Direction.UP;
import static net.minecraft.core.Direction.WEST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraftforge.registries.RegistryObject;

import nimble.blocks.ANDRepeaterBlock;
import nimble.blocks.AdjustableLampBlock;
import nimble.blocks.CalibratedButtonBlock;
import nimble.blocks.CalibratedLeverBlock;
import nimble.blocks.DiodeBlock;
import nimble.blocks.GradientLeverBlock;
import nimble.blocks.LightSensorBlock;
import nimble.blocks.ResistanceBlock;
import nimble.blocks.SwitchBlock;
import nimble.blocks.WaterSensorBlock;
import nimble.init.ModBlocks;
import nimble.init.ModItems;

import obnozo.RedstoneImprovedBlockClass;
import obnozo.RedstoneImprovedBlockClass.DIREZIONE;

import org.junit.jupiter.api.Test;

/** Redstone parts placed on stone by a player facing north (front north, back south), used and ticked. */
class RedstonePartsTest {
    private static final Direction[] SIDES = Direction.values();
    /**
     * JUnit creates a new test instance for each test method, so each test starts from a fresh
     * world.
     */
    private final TestWorld w = new TestWorld();

    /** Places the item on a stone block at (x, 0, z), the player facing north. */
    private BlockPos onFloor(RegistryObject<Item> item, int x, int z) {
        // Clicks the UP face of the stone, so the part normally lands one block above it, at (x,
        // 1, z); callers use the returned position, and m_7495_() of it reaches the stone again.
        return w.place(item, w.solid(new BlockPos(x, 0, z)), UP, NORTH);
    }

    /**
     * Each pass is a separate interaction; times of 0 does nothing.
     */
    private void use(BlockPos pos, boolean sneaking, int times) {
        for (int i = 0; i < times; i++) {
            w.use(pos, sneaking);
        }
    }

    /** The signal the block at pos gives its neighbour on that side, as the game's getSignal reads it. */
    private int out(BlockPos pos, Direction side) {
        // Out(pos, NORTH) is what the tests expect forward for a north-facing part, e.g. 15 from
        // an active switch.
        return w.server.m_277185_(pos, side.m_122424_());
    }

    private void assertOutEverywhere(int expected, BlockPos pos) {
        for (Direction side : SIDES) {
            // The failure message names the side that differed.
            assertEquals(expected, out(pos, side), side.toString());
        }
    }

    @Test
    void switchToggledByUseGivesFifteenForwardAndFlipsOnSignalFromBehind() {
        BlockPos pos = onFloor(ModItems.SWITCH, 0, 0);
        // One tick before the first use, so anything the placement scheduled has already run.
        w.tick(1);
        w.use(pos, false);
        assertTrue(w.state(pos).m_61143_(SwitchBlock.ACTIVED));
        assertEquals(15, out(pos, NORTH));
        assertEquals(0, out(pos, SOUTH));
        assertEquals(0, out(pos, EAST));
        w.use(pos, false);
        assertEquals(0, out(pos, NORTH));

        // A lever behind the switch (z 1) used once gives power 1; the switch is still off right
        // after and flips only after a tick, so its reaction to a signal is delayed by at least
        // one tick.
        w.use(onFloor(ModItems.GRADIENT_LEVER, 0, 1), false);
        assertFalse(w.state(pos).m_61143_(SwitchBlock.ACTIVED));
        w.tick(1);
        assertTrue(w.state(pos).m_61143_(SwitchBlock.ACTIVED));
    }

    @Test
    void diodePassesTheSignalFromBehindForwardOnly() {
        BlockPos pos = onFloor(ModItems.DIODE, 0, 0);
        // A lever in front (z -1) at power 3: the diode takes nothing from its front, so its POWER
        // stays 0 and nothing is sent back south.
        use(onFloor(ModItems.GRADIENT_LEVER, 0, -1), false, 3);
        w.tick(2);
        assertEquals(0, w.state(pos).m_61143_(DiodeBlock.POWER));
        assertEquals(0, out(pos, SOUTH));

        // A lever behind at 7 comes out as exactly 7 forward, and nothing leaves through the
        // sides.
        use(onFloor(ModItems.GRADIENT_LEVER, 0, 1), false, 7);
        w.tick(2);
        assertEquals(7, out(pos, NORTH));
        assertEquals(0, out(pos, SOUTH));
        assertEquals(0, out(pos, WEST));
    }

    @Test
    void andRepeaterEvaluatesAfterPlacementAndCyclesModesOnUse() {
        // Left (west), right (east) and back (south) levers are set to 1 before the repeater
        // exists.
        BlockPos left = onFloor(ModItems.GRADIENT_LEVER, -1, 0);
        w.use(left, false);
        w.use(onFloor(ModItems.GRADIENT_LEVER, 1, 0), false);
        w.use(onFloor(ModItems.GRADIENT_LEVER, 0, 1), false);
        // Placed after its inputs are already on, it outputs 15 one tick later, so it evaluates
        // its inputs without any later neighbour change.
        BlockPos pos = onFloor(ModItems.AND_REPEATER, 0, 0);
        w.tick(1);
        assertEquals(15, out(pos, NORTH));
        assertEquals(0, out(pos, SOUTH));

        // Use moves mode 0 to 1 and the west lever goes back to 0; mode 1 needs south and west
        // (see the table in andRepeaterModeTableAndConnectionSides), so the output drops to 0.
        w.use(pos, false);
        w.use(left, true);
        w.tick(1);
        assertEquals(1, w.state(pos).m_61143_(ANDRepeaterBlock.MODE));
        assertEquals(0, out(pos, NORTH));
        // Mode 2 needs south and east, both still on, so 15 again.
        w.use(pos, false);
        w.tick(1);
        assertEquals(15, out(pos, NORTH));
        // Two more uses go through mode 3 and wrap back to mode 0, which needs all three inputs;
        // with west off the output is 0.
        use(pos, false, 2);
        w.tick(1);
        assertEquals(0, w.state(pos).m_61143_(ANDRepeaterBlock.MODE));
        assertEquals(0, out(pos, NORTH));
    }

    @Test
    void resistanceTakesItsValueOffTheSignalFromBehind() {
        BlockPos pos = onFloor(ModItems.RESISTANCE, 0, 0);
        use(onFloor(ModItems.GRADIENT_LEVER, 0, 1), false, 10);
        w.tick(2);
        // 10 from behind minus the default resistance of 1 gives 9.
        assertEquals(9, out(pos, NORTH));
        assertEquals(0, out(pos, SOUTH));
        // Use raises the resistance to 2, so 10 − 2 = 8; the sneaking use below lowers it to 1
        // again, giving 9.
        w.use(pos, false);
        w.tick(1);
        assertEquals(2, w.state(pos).m_61143_(ResistanceBlock.RESISTANCE));
        assertEquals(8, out(pos, NORTH));
        w.use(pos, true);
        w.tick(1);
        assertEquals(9, out(pos, NORTH));
    }

    @Test
    void gradientLeverStepsPowerGivesItEverywhereAndHangsOnItsSupport() {
        BlockPos floor = onFloor(ModItems.GRADIENT_LEVER, 0, 0);
        use(floor, false, 3);
        assertOutEverywhere(3, floor);
        w.use(floor, true);
        assertOutEverywhere(2, floor);

        // Clicking the WEST face of stone at x 5 puts the lever at x 4; it faces EAST, the way it
        // was clicked from, not the player's NORTH.
        BlockPos wallSupport = w.solid(new BlockPos(5, 1, 0));
        BlockPos wall = w.place(ModItems.GRADIENT_LEVER, wallSupport, WEST, NORTH);
        // Clicking the DOWN face of stone at y 3 hangs this lever at y 2.
        BlockPos ceiling = w.place(ModItems.GRADIENT_LEVER, w.solid(new BlockPos(0, 3, 5)), DOWN, NORTH);
        assertEquals(AttachFace.FLOOR, w.state(floor).m_61143_(GradientLeverBlock.ATTACH_FACE));
        assertEquals(AttachFace.WALL, w.state(wall).m_61143_(GradientLeverBlock.ATTACH_FACE));
        assertEquals(EAST, w.state(wall).m_61143_(GradientLeverBlock.FACING));
        assertEquals(AttachFace.CEILING, w.state(ceiling).m_61143_(GradientLeverBlock.ATTACH_FACE));

        // Each support is removed without drops (below the floor lever, the wall block, above the
        // ceiling lever); each lever turns to air, so none stays without its support.
        w.server.m_46961_(floor.m_7495_(), false);
        w.server.m_46961_(wallSupport, false);
        w.server.m_46961_(ceiling.m_7494_(), false);
        assertTrue(w.state(floor).isAir());
        assertTrue(w.state(wall).isAir());
        assertTrue(w.state(ceiling).isAir());
    }

    @Test
    void adjustableLampShinesWithTheStrongestNeighbourSignal() {
        BlockPos pos = onFloor(ModItems.ADJUSTABLE_LAMP, 0, 0);
        BlockPos west = onFloor(ModItems.GRADIENT_LEVER, -1, 0);
        // The second lever sits on the lamp's own top face.
        BlockPos top = w.place(ModItems.GRADIENT_LEVER, pos, UP, NORTH);
        // West at 8 and top at 5: the lamp takes the strongest, 8, not the sum 13, and the light
        // read at its position equals that power.
        use(west, false, 8);
        use(top, false, 5);
        w.tick(2);
        assertEquals(8, w.state(pos).m_61143_(AdjustableLampBlock.POWER));
        assertTrue(w.state(pos).m_61143_(AdjustableLampBlock.ACTIVED));
        assertEquals(8, w.server.m_5518_().m_75831_(pos, 0));

        // Eight sneaking uses take the west lever to 0, leaving the top lever's 5 as the
        // strongest.
        use(west, true, 8);
        w.tick(2);
        assertEquals(5, w.state(pos).m_61143_(AdjustableLampBlock.POWER));
        assertEquals(5, w.server.m_5518_().m_75831_(pos, 0));
    }

    @Test
    void calibratedButtonsSetTheirPowerAndGiveItWhilePressed() {
        List<RegistryObject<Item>> buttons = List.of(ModItems.OAK_CALIBRATED_BUTTON, ModItems.SPRUCE_CALIBRATED_BUTTON,
                ModItems.BIRCH_CALIBRATED_BUTTON, ModItems.JUNGLE_CALIBRATED_BUTTON, ModItems.ACACIA_CALIBRATED_BUTTON,
                ModItems.DARK_OAK_CALIBRATED_BUTTON, ModItems.MANGROVE_CALIBRATED_BUTTON,
                ModItems.CHERRY_CALIBRATED_BUTTON, ModItems.BAMBOO_CALIBRATED_BUTTON,
                ModItems.CRIMSON_CALIBRATED_BUTTON, ModItems.WARPED_CALIBRATED_BUTTON,
                ModItems.STONE_CALIBRATED_BUTTON, ModItems.POLISHED_BLACKSTONE_CALIBRATED_BUTTON);
        // Buttons stand 3 blocks apart in x, so no button is next to another.
        for (int i = 0; i < buttons.size(); i++) {
            BlockPos pos = onFloor(buttons.get(i), 3 * i, 0);
            String name = buttons.get(i).getId().toString();
            // Sneaking use steps POWER up by one and wraps from 15 to 1: from the default 1, 14
            // steps reach 15, and 7 more go 1, 2 … 7; changing power this way never presses the
            // button.
            use(pos, true, 14);
            assertEquals(15, w.state(pos).m_61143_(CalibratedButtonBlock.POWER), name);
            use(pos, true, 7);
            assertEquals(7, w.state(pos).m_61143_(CalibratedButtonBlock.POWER), name);
            assertOutEverywhere(0, pos);

            // Pressed, it gives 7 on every side, and the stone below gives 7 to its east neighbour
            // too, so the button powers its support.
            w.use(pos, false);
            assertOutEverywhere(7, pos);
            assertEquals(7, out(pos.m_7495_(), EAST), name);
            // Still pressed after 24 ticks and released on the 25th, the same for all 13 buttons,
            // wooden or stone.
            w.tick(24);
            assertTrue(w.state(pos).m_61143_(ButtonBlock.f_51045_), name);
            w.tick(1);
            assertOutEverywhere(0, pos);
            assertEquals(0, out(pos.m_7495_(), EAST), name);
        }
    }

    @Test
    void calibratedLeverSetsItsPowerAndGivesItWhileOn() {
        BlockPos pos = onFloor(ModItems.CALIBRATED_LEVER, 0, 0);
        // One sneaking use from the default 1 sets POWER 2 without switching the lever on.
        w.use(pos, true);
        assertEquals(2, w.state(pos).m_61143_(CalibratedLeverBlock.POWER));
        assertOutEverywhere(0, pos);
        w.use(pos, false);
        assertTrue(w.state(pos).m_61143_(LeverBlock.f_54622_));
        assertOutEverywhere(2, pos);
        // When on, the stone under it passes the 2 on, as with the buttons.
        assertEquals(2, out(pos.m_7495_(), WEST));
        w.use(pos, false);
        assertOutEverywhere(0, pos);
    }

    @Test
    void waterSensorIsOnWhileItRainsOnIt() {
        BlockPos pos = onFloor(ModItems.WATER_SENSOR, 0, 0);
        w.tick(1);
        assertOutEverywhere(0, pos);
        // With rain and open sky the sensor turns on after a tick and gives 15 on every side.
        w.server.setRaining(true);
        w.tick(1);
        assertTrue(w.state(pos).m_61143_(WaterSensorBlock.ACTIVED));
        assertOutEverywhere(15, pos);

        // A roof at y 4 over the sensor at y 1 blocks the rain; breaking it brings the 15 back
        // after a tick.
        BlockPos roof = w.solid(new BlockPos(0, 4, 0));
        w.tick(1);
        assertOutEverywhere(0, pos);
        w.server.m_46961_(roof, false);
        w.tick(1);
        assertOutEverywhere(15, pos);
        w.server.setRaining(false);
        w.tick(1);
        assertFalse(w.state(pos).m_61143_(WaterSensorBlock.ACTIVED));
        assertOutEverywhere(0, pos);
    }

    @Test
    void lightSensorFollowsTheLightAtTheBlockItFaces() {
        BlockPos pos = onFloor(ModItems.LIGHT_SENSOR, 0, 0);
        // Placed on a floor it faces UP, away from its support.
        assertEquals(UP, w.state(pos).m_61143_(LightSensorBlock.FACING));
        w.tick(1);
        assertEquals(15, w.state(pos).m_61143_(LightSensorBlock.POWER));
        assertTrue(w.state(pos).m_61143_(LightSensorBlock.ACTIVED));
        assertOutEverywhere(15, pos);
        // A sky darkening of 11 lowers the reading from 15 to 4 (15 − 11).
        w.server.setSkyDarken(11);
        w.tick(1);
        assertOutEverywhere(4, pos);

        // Stone at y 3 shades the block the sensor faces (y 2), so the reading falls to 0 and
        // ACTIVED goes false with it.
        w.solid(new BlockPos(0, 3, 0));
        w.tick(1);
        assertEquals(0, w.state(pos).m_61143_(LightSensorBlock.POWER));
        assertFalse(w.state(pos).m_61143_(LightSensorBlock.ACTIVED));

        // On the west face of stone at x 5 the sensor sits at x 4 and faces WEST, toward x 3,
        // where a lamp is set with POWER 6; stone at y 5 over the lamp keeps the sky out, so the 6
        // read there comes from the lamp.
        BlockPos side = w.place(ModItems.LIGHT_SENSOR, w.solid(new BlockPos(5, 1, 0)), WEST, NORTH);
        BlockPos lamp = new BlockPos(3, 1, 0);
        w.server.m_7731_(lamp, ModBlocks.ADJUSTABLE_LAMP.get().m_49966_().m_61124_(AdjustableLampBlock.POWER, 6), 3);
        w.solid(new BlockPos(3, 5, 0));
        w.tick(1);
        assertEquals(6, w.state(side).m_61143_(LightSensorBlock.POWER));
    }

    @Test
    void signalDirectionsMapWithAndWithoutAFacing() {
        BlockPos pos = new BlockPos(0, 5, 0);
        int power = 1;
        // Each side gets a distinct power: north 1, east 2, south 3, west 4; the levers add above
        // 5 and below 6, so each reading shows which neighbour was read.
        for (Direction side : List.of(NORTH, EAST, SOUTH, WEST)) {
            w.server.m_7731_(pos.m_121945_(side), ModBlocks.DIODE.get().m_49966_().m_61124_(DiodeBlock.FACING, side)
                    .m_61124_(DiodeBlock.POWER, power++), 0);
        }
        BlockState lever = ModBlocks.GRADIENT_LEVER.get().m_49966_();
        w.server.m_7731_(pos.m_7494_(), lever.m_61124_(GradientLeverBlock.POWER, 5), 0);
        w.server.m_7731_(pos.m_7495_(), lever.m_61124_(GradientLeverBlock.POWER, 6), 0);

        // The AND repeater is used only for its shared method; the facing is passed in explicitly,
        // so no repeater needs to stand at pos.
        RedstoneImprovedBlockClass block = (RedstoneImprovedBlockClass) ModBlocks.AND_REPEATER.get();
        // AVANTI, DIETRO, DESTRA, SINISTRA, SOPRA, SOTTO
        int[] unrotated = {1, 3, 2, 4, 5, 6};
        // With facing EAST, AVANTI reads the west neighbour (4), DIETRO east (2), DESTRA north (1)
        // and SINISTRA south (3); SOPRA and SOTTO read above and below either way.
        int[] facingEast = {4, 2, 1, 3, 5, 6};
        for (DIREZIONE from : DIREZIONE.values()) {
            // Both tables are indexed by the DIREZIONE ordinal.
            int i = from.ordinal();
            assertEquals(unrotated[i], block.getRedstoneSignalFromDirection(null, from, w.server, pos), from.name());
            assertEquals(facingEast[i], block.getRedstoneSignalFromDirection(EAST, from, w.server, pos), from.name());
        }
    }

    @Test
    void andRepeaterModeTableAndConnectionSides() {
        // placed facing north: back is south, left west, right east; modes 0..3 need these inputs
        List<Set<Direction>> inputs = List.of(Set.of(SOUTH, WEST, EAST), Set.of(SOUTH, WEST), Set.of(SOUTH, EAST),
                Set.of(WEST, EAST));
        // A lever's index in this list is its bit in powered: bit 0 south, bit 1 west, bit 2 east.
        List<Direction> around = List.of(SOUTH, WEST, EAST);
        BlockPos pos = onFloor(ModItems.AND_REPEATER, 0, 0);
        List<BlockPos> levers = around.stream().map(pos::m_121945_)
                .map(at -> onFloor(ModItems.GRADIENT_LEVER, at.m_123341_(), at.m_123343_())).toList();
        // Each of the 4 modes is tried with all 8 on/off combinations of the three levers.
        for (int mode = 0; mode < 4; mode++) {
            for (int powered = 0; powered < 8; powered++) {
                for (int i = 0; i < 3; i++) {
                    BlockPos lever = levers.get(i);
                    // Levers are set straight to POWER 0 or 1 instead of being used, so every
                    // combination takes one step whatever came before.
                    w.server.m_7731_(lever, w.state(lever).m_61124_(GradientLeverBlock.POWER, (powered >> i) & 1), 3);
                }
                // The mode is set after the levers, and one tick lets the repeater settle before
                // its output is read.
                w.server.m_7731_(pos, w.state(pos).m_61124_(ANDRepeaterBlock.MODE, mode), 3);
                w.tick(1);
                int bits = powered;
                // 15 is expected only when every input the mode needs is on; e.g. mode 1 with
                // powered 3 (south and west on) gives 15, but powered 5 (south and east) gives 0.
                boolean all = inputs.get(mode).stream().allMatch(side -> (bits >> around.indexOf(side) & 1) == 1);
                assertEquals(all ? 15 : 0, out(pos, NORTH), "mode " + mode + " inputs " + powered);
            }
            BlockState state = w.state(pos);
            for (Direction side : List.of(NORTH, SOUTH, WEST, EAST)) {
                // Wire connects on the front and on each input the mode uses, and not on an unused
                // side.
                boolean connects = side == NORTH || inputs.get(mode).contains(side);
                assertEquals(connects, state.m_60734_().canConnectRedstone(state, w.server, pos, side.m_122424_()),
                        "mode " + mode + " wire " + side);
            }
            // A null direction never connects, in any mode.
            assertFalse(state.m_60734_().canConnectRedstone(state, w.server, pos, null));
        }
    }

    @Test
    void resistanceAndLeverBounds() {
        BlockPos resistance = onFloor(ModItems.RESISTANCE, 0, 0);
        use(onFloor(ModItems.GRADIENT_LEVER, 0, 1), false, 10);
        // A sneaking use from the default 1 wraps to 14, not 0; 10 − 14 would be −4, and the
        // output stops at 0.
        w.use(resistance, true);
        w.tick(2);
        assertEquals(14, w.state(resistance).m_61143_(ResistanceBlock.RESISTANCE));
        assertEquals(0, out(resistance, NORTH));
        // An unsneaking use from 14 wraps up to 1, so the range is 1 to 14 both ways, giving 10 −
        // 1 = 9 again.
        w.use(resistance, false);
        w.tick(1);
        assertEquals(1, w.state(resistance).m_61143_(ResistanceBlock.RESISTANCE));
        assertEquals(9, out(resistance, NORTH));

        BlockPos lever = onFloor(ModItems.GRADIENT_LEVER, 5, 0);
        // The gradient lever doesn't wrap: a sneaking use at 0 stays 0, and 16 uses stop at 15.
        w.use(lever, true);
        assertEquals(0, w.state(lever).m_61143_(GradientLeverBlock.POWER));
        use(lever, false, 16);
        assertEquals(15, w.state(lever).m_61143_(GradientLeverBlock.POWER));

        BlockPos calibrated = onFloor(ModItems.CALIBRATED_LEVER, 10, 0);
        // The calibrated lever does wrap: 14 sneaking steps take the default 1 to 15, and one more
        // goes back to 1.
        use(calibrated, true, 14);
        assertEquals(15, w.state(calibrated).m_61143_(CalibratedLeverBlock.POWER));
        w.use(calibrated, true);
        assertEquals(1, w.state(calibrated).m_61143_(CalibratedLeverBlock.POWER));
    }

    @Test
    void partsWithoutSupportBreakOrAreNotPlaced() {
        List<RegistryObject<Item>> parts = List.of(ModItems.SWITCH, ModItems.DIODE, ModItems.AND_REPEATER,
                ModItems.RESISTANCE);
        for (int i = 0; i < parts.size(); i++) {
            BlockPos pos = onFloor(parts.get(i), 3 * i, 0);
            assertFalse(w.state(pos).isAir(), parts.get(i).getId().toString());
            // With the stone below broken, the part breaks too, so none of these four can stay
            // without a floor.
            w.server.m_46961_(pos.m_7495_(), false);
            assertTrue(w.state(pos).isAir(), parts.get(i).getId().toString());
            // Clicking the SOUTH face of a block in the air tries a wall placement; the returned
            // position holds air, so these parts go on floors only.
            assertTrue(w.state(w.place(parts.get(i), w.solid(new BlockPos(3 * i, 5, 5)), SOUTH, NORTH)).isAir());
        }
        BlockPos diode = onFloor(ModItems.DIODE, 0, 10);
        // The top of a diode doesn't hold a gradient lever, so the lever isn't placed there.
        assertTrue(w.state(w.place(ModItems.GRADIENT_LEVER, diode, UP, NORTH)).isAir());
    }

    @Test
    void chainOfLeverResistanceDiodeAndLampCarriesThePower() {
        // Lamp at z 0, diode z 1, resistance z 2, lever z 3: the signal runs north from the lever
        // through each part.
        BlockPos lamp = onFloor(ModItems.ADJUSTABLE_LAMP, 0, 0);
        onFloor(ModItems.DIODE, 0, 1);
        BlockPos resistance = onFloor(ModItems.RESISTANCE, 0, 2);
        use(onFloor(ModItems.GRADIENT_LEVER, 0, 3), false, 12);
        // Several ticks, because the signal passes through three parts that may each react on a
        // later tick.
        w.tick(5);
        // Lever 12, minus resistance 1, gives 11; the diode passes it on unchanged to the lamp.
        assertEquals(11, w.state(lamp).m_61143_(AdjustableLampBlock.POWER));
        // Two uses raise the resistance to 3, so 12 − 3 = 9 reaches the lamp.
        use(resistance, false, 2);
        w.tick(5);
        assertEquals(9, w.state(lamp).m_61143_(AdjustableLampBlock.POWER));
    }
}
