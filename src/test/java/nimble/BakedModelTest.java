/*
 * Checks that the mod's baked models move and recolour the right quads for each block state. The
 * test builds 48 numbered synthetic quads and wraps them in a SimpleBakedModel. It posts
 * ModifyBakingResult so the mod's listeners can replace that model, then reads the quads back.
 * Quads the mod must leave alone are checked to be the very same objects, and the others are
 * checked for their new position or colour. A separate test calls translateQuad and recolorQuad
 * directly.
 */
package nimble;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import nimble.blocks.baked_model.CustomBakedModelBlock;
import nimble.init.ModItems;

import org.junit.jupiter.api.Test;

class BakedModelTest {

    /** Quad n: four vertices at x = n, y = 2, z = 3, white, with the other ints 10n + slot. */
    static BakedQuad quad(int n) {
        // 32 ints make four vertices of eight ints each.
        int[] v = new int[32];
        for (int i = 0; i < 32; i++) {
            // Index 3 is -1, all bits set, which is opaque white. Every other int is unique, so a
            // stray change shows up: quad 3 at index 12 holds 42.
            v[i] = switch (i % 8) {
                case 0 -> Float.floatToRawIntBits(n);
                case 1 -> Float.floatToRawIntBits(2);
                case 2 -> Float.floatToRawIntBits(3);
                case 3 -> -1;
                default -> 10 * n + i;
            };
        }
        // Tint index 0, face UP and shade true; the last test checks that copies keep all four.
        return new BakedQuad(v, 0, Direction.UP, new TextureAtlasSprite(), true);
    }

    static final List<BakedQuad> QUADS = new ArrayList<>();

    static {
        // The mod's model is read by list position, and the asserts expect that order kept.
        for (int n = 0; n < 48; n++) {
            QUADS.add(quad(n));
        }
    }

    /** The quads the mod's model for this state gives, its model baked from the 48 quads above. */
    static List<BakedQuad> baked(BlockState state) {
        Map<ResourceLocation, BakedModel> models = new HashMap<>();
        // The model is stored under the state's model location. After the post, the same key must
        // give the mod's wrapper.
        models.put(BlockModelShaper.m_110895_(state), new SimpleBakedModel(QUADS));
        FMLJavaModLoadingContext.get().getModEventBus().post(new ModelEvent.ModifyBakingResult(models));
        // Side and random are both null, so the wrapper must not depend on either.
        return models.get(BlockModelShaper.m_110895_(state)).m_213637_(state, null, null);
    }

    static void assertMoved(List<BakedQuad> quads, List<Integer> moved, float dx, float dy, float dz) {
        // assertSame rather than assertEquals proves an untouched quad was passed through, not
        // copied.
        for (int n = 0; n < 48; n++) {
            if (!moved.contains(n)) {
                assertSame(QUADS.get(n), quads.get(n));
                continue;
            }
            int[] v = quads.get(n).m_111303_();
            // List equality compares Floats exactly. Quad 30 moved by -0.25 on z must read (30.0,
            // 2.0, 2.75) on its second vertex, ints 8 to 10.
            assertEquals(List.of(n + dx, 2 + dy, 3 + dz), List.of(Float.intBitsToFloat(v[8]), Float.intBitsToFloat(v[9]), Float.intBitsToFloat(v[10])));
        }
    }

    static void assertColours(List<BakedQuad> quads, Map<Integer, Integer> colours) {
        for (int n = 0; n < 48; n++) {
            if (colours.containsKey(n)) {
                // 3 + 8 * 3 = 27 is the colour int of the fourth vertex.
                assertEquals(colours.get(n), quads.get(n).m_111303_()[3 + 8 * 3], "quad " + n);
            } else {
                assertSame(QUADS.get(n), quads.get(n));
            }
        }
    }

    @Test
    void leverHandleSlidesWithPowerAndResistanceBandsShowItsValue() {
        TestWorld w = new TestWorld();
        List<Integer> handle = List.of(30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41);
        BlockPos floor = w.place(ModItems.GRADIENT_LEVER, w.solid(new BlockPos(0, 64, 0)), Direction.UP, Direction.NORTH);
        BlockPos wall = w.place(ModItems.GRADIENT_LEVER, w.solid(new BlockPos(4, 64, 0)), Direction.EAST, Direction.WEST);
        BlockPos ceiling = w.place(ModItems.GRADIENT_LEVER, w.solid(new BlockPos(8, 64, 0)), Direction.DOWN, Direction.NORTH);
        // Six plain uses per lever. The expected offsets fit power / 15 * 0.625: 6 / 15 * 0.625 =
        // 0.25. The axis and sign depend on the face: floor -z, wall +y, ceiling +z.
        for (int i = 0; i < 6; i++) {
            w.use(floor, false);
            w.use(wall, false);
            w.use(ceiling, false);
        }
        assertMoved(baked(w.state(floor)), handle, 0, 0, -0.25f);
        assertMoved(baked(w.state(wall)), handle, 0, 0.25f, 0);
        assertMoved(baked(w.state(ceiling)), handle, 0, 0, 0.25f);
        w.use(floor, true);
        // After one sneaking use, the floor lever's handle is expected at 5 / 15 * 0.625, about
        // 0.208 toward -z.
        assertMoved(baked(w.state(floor)), handle, 0, 0, -5 / 15f * 0.625f);

        BlockPos resistance = w.place(ModItems.RESISTANCE, w.solid(new BlockPos(12, 64, 0)), Direction.UP, Direction.NORTH);
        for (int i = 0; i < 3; i++) {
            w.use(resistance, false);
        }
        // The colours are stored ABGR, so these are rgb 0xFF0000, 0x008000 and 0xFFD700.
        int red = 0xFF0000FF, green = 0xFF008000, gold = 0xFF00D7FF;
        Map<Integer, Integer> bands = new HashMap<>();
        List.of(43, 46, 47, 37, 40, 41).forEach(n -> bands.put(n, red));
        List.of(31, 34, 35).forEach(n -> bands.put(n, green));
        List.of(25, 28, 29).forEach(n -> bands.put(n, gold));
        assertColours(baked(w.state(resistance)), bands);
    }

    @Test
    void translateAndRecolorChangeOnlyTheirPartOfEachVertex() {
        // The helpers are tested on their own through a plain wrapper.
        CustomBakedModelBlock model = new CustomBakedModelBlock(new SimpleBakedModel(QUADS));
        BakedQuad original = quad(5);
        int[] before = original.m_111303_().clone();

        // Quad 5 sits at (5, 2, 3), so a move by (0.5, -1, 2) gives (5.5, 1, 5). Colour 0x123456
        // is stored as 0xFF563412.
        BakedQuad moved = model.translateQuad(original, 0.5f, -1f, 2f);
        BakedQuad coloured = model.recolorQuad(original, 0x123456);
        // Both helpers must leave the source quad's array as it was.
        assertArrayEquals(before, original.m_111303_());
        int[] expectMoved = before.clone();
        int[] expectColoured = before.clone();
        for (int i = 0; i < 32; i += 8) {
            expectMoved[i] = Float.floatToRawIntBits(5.5f);
            expectMoved[i + 1] = Float.floatToRawIntBits(1f);
            expectMoved[i + 2] = Float.floatToRawIntBits(5f);
            expectColoured[i + 3] = 0xFF563412;
        }
        assertArrayEquals(expectMoved, moved.m_111303_());
        assertArrayEquals(expectColoured, coloured.m_111303_());
        // Tint, face, sprite and shade must be copied unchanged into each new quad.
        for (BakedQuad q : List.of(moved, coloured)) {
            assertEquals(List.of(original.m_111305_(), original.m_111306_(), original.m_173410_(), original.m_111307_()),
                    List.of(q.m_111305_(), q.m_111306_(), q.m_173410_(), q.m_111307_()));
        }
    }
}
