/*
 * Drives the engineer handbook screen by clicking, ticking and re-rendering. Drawn records each
 * string and item with the scale and position of the current pose. Texts are then picked by their
 * exact scale: 1.5 for the page number, 1 for titles and index entries, 0.6 for body rows, 2.2 for
 * the large item and 0.7 for crafting grid items. Further tests cover word wrapping,
 * AdvancedButton labels and sound, the page limits, and the grids built from recipes.
 */
package nimble;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import nimble.client.screen.EngineerHandbookScreen;
import nimble.init.ModItems;

import obnozo.AdvancedButton;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class EngineerHandbookTest {

    /** Records each text and item drawn, with its scale and where it lands on the screen. */
    static class Drawn extends GuiGraphics {
        /**
         * Records compare floats exactly, so a contains check needs the precise scale and
         * position.
         */
        record Mark(String text, Item item, float scale, float x, float y) {
        }

        final List<Mark> marks = new ArrayList<>();

        private void mark(String text, Item item) {
            // m00 is the x scale and m30, m31 the translation. The helpers draw at 0, 0 after
            // translating, so these are the drawn origin.
            Matrix4f m = m_280168_().m_85850_().m_252922_();
            marks.add(new Mark(text, item, m.m00(), m.m30(), m.m31()));
        }

        @Override
        public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
            mark(text, null);
            return super.m_280056_(font, text, x, y, color, shadow);
        }

        @Override
        public void m_280480_(ItemStack stack, int x, int y) {
            // super is not called, so items are recorded but never rendered.
            mark(null, stack.m_41720_());
        }

        List<String> texts(float scale) {
            // strip drops padding spaces around a row, and scales must match exactly.
            return marks.stream().filter(m -> m.text != null && m.scale == scale).map(m -> m.text.strip()).toList();
        }

        /** The crafting box's cells (slot 0 to 8) that hold an item. */
        Map<Integer, Item> grid() {
            Map<Integer, Item> cells = new TreeMap<>();
            for (Mark m : marks) {
                if (m.item != null && m.scale == 0.7f) {
                    // Columns are 13 px apart from x = 182 and rows 13 px apart from y = 125.5. An
                    // item at (195, 138.5) is row 1, column 1, so cell 1 * 3 + 1 = 4.
                    cells.put(Math.round((m.y - 125.5f) / 13) * 3 + Math.round((m.x - 182) / 13), m.item);
                }
            }
            return cells;
        }
    }

    static Drawn draw() {
        Drawn d = new Drawn();
        // Each call uses a fresh Drawn, so the marks cover exactly one frame. The mouse is at 0, 0
        // with partial tick 0.
        Minecraft.m_91087_().screen.m_88315_(d, 0, 0, 0);
        return d;
    }

    static String page() {
        // The page number is the first text drawn at scale 1.5.
        return draw().texts(1.5f).get(0);
    }

    static void click(int x, int y) {
        // The click must be handled, or the test fails here.
        assertTrue(Minecraft.m_91087_().mouseClicked(x, y, 0));
    }

    /**
     * The ingredients fill the w x h grid row by row.
     */
    static ShapedRecipe recipe(int w, int h, Item result, Ingredient... ingredients) {
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        list.addAll(List.of(ingredients));
        return new ShapedRecipe(w, h, list, new ItemStack(result));
    }

    static Item vanilla(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", id));
    }

    static Ingredient of(Item... items) {
        return Ingredient.m_43929_(items);
    }

    @Test
    void handbookOpensOnClientAndTurnsItsPages() {
        TestWorld w = new TestWorld();
        Minecraft mc = Minecraft.m_91087_();
        Item book = ModItems.ENGINEER_HANDBOOK.get();

        // On the server level the book returns PASS and opens nothing; on the client level it
        // opens the handbook.
        assertEquals(InteractionResult.PASS, book.m_7203_(w.server, w.player, InteractionHand.MAIN_HAND).m_19089_());
        assertNull(mc.screen);
        assertEquals(InteractionResult.PASS, book.m_7203_(w.client, w.localPlayer, InteractionHand.MAIN_HAND).m_19089_());
        assertInstanceOf(EngineerHandbookScreen.class, mc.screen);

        assertEquals(List.of("Switch", "Diode", "AND Repeater", "AND Chip", "Water Sensor", "Light Sensor", "Signal Rod",
                "Resistance", "Gradient Lever", "Index"), draw().texts(1f));
        // (271, 201) is the next arrow; it turns to the second index page.
        click(271, 201);
        assertEquals(List.of("Calibrated Button", "Calibrated Lever", "Adjustable Lamp", "Filtered Hopper", "Particle Dye",
                "Particle Emitter", "Index"), draw().texts(1f));
        // After five ticks the first title shows its window starting at the second character.
        for (int i = 0; i < 5; i++) {
            mc.screen.m_86600_();
        }
        assertEquals("alibrated Buttons", draw().texts(1f).get(0));
        List<RegistryObject<Item>> index = List.of(ModItems.SWITCH, ModItems.DIODE, ModItems.AND_REPEATER, ModItems.AND_CHIP,
                ModItems.WATER_SENSOR, ModItems.LIGHT_SENSOR, ModItems.SIGNAL_ROD, ModItems.RESISTANCE, ModItems.GRADIENT_LEVER,
                ModItems.OAK_CALIBRATED_BUTTON, ModItems.CALIBRATED_LEVER, ModItems.ADJUSTABLE_LAMP, ModItems.FILTERED_HOPPER,
                ModItems.PARTICLE_DYE, ModItems.PARTICLE_EMITTER);
        // Entries are visited last to first. (186, 211) returns to the index each time, where the
        // page reads "0". Entries 9 and up need the second index page. Rows are 14 px apart from y
        // = 71, so entry 10 is clicked at y 85.
        for (int i = index.size() - 1; i >= 0; i--) {
            click(186, 211);
            assertEquals("0", page());
            if (i >= 9) {
                click(271, 201);
            }
            click(186, 71 + 14 * (i % 9));
            // The opened page's large item, at scale 2.2, must be that entry's item.
            assertEquals(index.get(i).get(), draw().marks.stream().filter(m -> m.scale == 2.2f).findFirst().get().item);
        }
        // The loop ends on entry 0, so the Switch page is open and reads "2".
        Drawn d = draw();
        assertEquals("2", page());
        assertTrue(d.texts(1f).contains("Switch"));
        assertTrue(d.marks.contains(new Drawn.Mark(null, ModItems.SWITCH.get(), 2.2f, 183, 77.5f)));
        // The body rows at 0.6, joined with spaces, must give the page's translated text, and more
        // than one row means it wrapped.
        assertEquals(Component.m_237115_("gui.redstone_improved.engineerhandbook.page_switch").getString(),
                String.join(" ", d.texts(0.6f)));
        assertTrue(d.texts(0.6f).size() > 1);
        Item redstone = vanilla("redstone"), stone = vanilla("stone");
        // Switch grid: redstone, lever, redstone across the top and three stone in the middle row.
        // Cells 6 to 8 are empty.
        assertEquals(Map.of(0, redstone, 1, vanilla("lever"), 2, redstone, 3, stone, 4, stone, 5, stone), d.grid());

        click(271, 201);
        assertEquals("3", page());
        assertEquals(Map.of(0, redstone, 1, vanilla("quartz"), 2, redstone, 3, stone, 4, stone, 5, stone), draw().grid());
        // (186, 201) is the back arrow.
        click(186, 201);
        assertEquals("2", page());

        // 256 is the GLFW escape key code; it must close the screen.
        assertTrue(mc.keyPressed(256, 0, 0));
        assertNull(mc.screen);
    }

    static List<String> wrap(String text) {
        // PaginaEHbook is an inner class, so it needs a screen instance to be built.
        EngineerHandbookScreen.PaginaEHbook page = new EngineerHandbookScreen().new PaginaEHbook();
        page.setTestoPagina(text);
        Drawn d = new Drawn();
        page.render(d, 0, 0);
        return d.texts(0.6f);
    }

    @Test
    void wrapFillsTwentyFourThenThirtyEightCharactersWithoutSplittingWords() {
        new TestWorld();
        // 11 + 1 + 12 = 24 characters fill a row exactly. In the second case, 4 + 1 + 24 = 29 does
        // not fit, so the 24 b's take a row of their own.
        assertEquals(List.of("aaaaaaaaaaa bbbbbbbbbbbb", "c"), wrap("aaaaaaaaaaa bbbbbbbbbbbb c"));
        assertEquals(List.of("aaaa", "bbbbbbbbbbbbbbbbbbbbbbbb", "cc"), wrap("aaaa bbbbbbbbbbbbbbbbbbbbbbbb cc"));
        String tooLong = "b".repeat(39);
        // A 39-character word stays whole on one row. The preemptive 5 s timeout makes the test
        // fail instead of hanging.
        assertEquals(List.of("aaaa", tooLong, "cc"), assertTimeoutPreemptively(Duration.ofSeconds(5), () -> wrap("aaaa " + tooLong + " cc")));

        StringBuilder text = new StringBuilder();
        // Fifty-nine words of 5 characters are built. Four words take 23 characters, and a fifth
        // would need 29, over 24. So the first 13 rows take 52 words. Six words take 35
        // characters, within 38, so row 13 holds w0052 to w0057. w0058 is left alone on row 14.
        for (int i = 0; i < 13 * 4 + 7; i++) {
            text.append(String.format(" w%04d", i));
        }
        List<String> rows = wrap(text.toString().strip());
        assertEquals(15, rows.size());
        assertEquals("w0000 w0001 w0002 w0003", rows.get(0));
        assertEquals("w0048 w0049 w0050 w0051", rows.get(12));
        assertEquals("w0052 w0053 w0054 w0055 w0056 w0057", rows.get(13));
        assertEquals("w0058", rows.get(14));
    }

    @Test
    void buttonsDrawTheirCurrentMessageWithoutItsSizeTagAndSoundWithNoPlayer() {
        new TestWorld();
        List<AdvancedButton> pressed = new ArrayList<>();
        // The size tag is removed from the text and sets scale 0.5. A later message without a tag
        // draws at scale 1.
        AdvancedButton button = AdvancedButton.builder(Component.m_237113_("Go<remove_size>0.5</remove_size>"), pressed::add)
                .size(100, 20).setCustomSound(SoundEvents.f_11713_).build();
        Drawn d = new Drawn();
        button.m_88315_(d, 0, 0, 0);
        assertEquals(List.of("Go"), d.texts(0.5f));
        button.m_93666_(Component.m_237113_("Next"));
        d = new Drawn();
        button.m_88315_(d, 0, 0, 0);
        assertEquals(List.of("Next"), d.texts(1f));

        // With no player set, the down sound must still reach the given SoundManager exactly once.
        Minecraft.m_91087_().f_91074_ = null;
        List<SoundInstance> played = new ArrayList<>();
        button.m_7435_(new SoundManager() {
            @Override
            public void m_120367_(SoundInstance sound) {
                played.add(sound);
            }
        });
        assertEquals(1, played.size());
        // (5, 5) lies inside the 100x20 button, so the press callback gets the button once.
        assertTrue(button.m_6375_(5, 5, 0));
        assertEquals(List.of(button), pressed);
    }

    @Test
    void pageArrowsStopAtTheFirstAndLastPage() {
        new TestWorld();
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91152_(new EngineerHandbookScreen());
        // On index page 0 the back and index positions are not handled.
        assertFalse(mc.mouseClicked(186, 201, 0));
        assertFalse(mc.mouseClicked(186, 211, 0));
        assertEquals("0", page());

        click(271, 201);
        // Row (141 - 71) / 14 = 5 on the second index page is entry 14, Particle Emitter, on page
        // 17. There the next arrow is no longer handled.
        click(186, 141);
        assertEquals("17", page());
        assertEquals("Particle Emitter", draw().texts(1f).get(0));
        assertFalse(mc.mouseClicked(271, 201, 0));
        assertEquals("17", page());
        mc.m_91152_(null);
    }

    @Test
    void everyPartPageShowsTheGridOfItsShippedRecipe() {
        new TestWorld();
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91152_(new EngineerHandbookScreen());
        click(271, 201);
        Set<Item> shown = new HashSet<>();
        // Pages 2 to 17 are each drawn 13 times, with 20 ticks between draws. A page may change
        // its large item between draws; the set must reach 27 distinct items, and every draw must
        // show a grid.
        for (int page = 2; page <= 17; page++) {
            click(271, 201);
            for (int button = 0; button < 13; button++) {
                Drawn d = draw();
                assertFalse(d.grid().isEmpty(), "page " + page);
                shown.add(d.marks.stream().filter(m -> m.scale == 2.2f).findFirst().get().item);
                for (int i = 0; i < 20; i++) {
                    mc.screen.m_86600_();
                }
            }
        }
        assertEquals(27, shown.size());
        mc.m_91152_(null);
    }

    @Test
    void anIngredientWithSeveralItemsGivesOneGridPerItem() {
        TestWorld w = new TestWorld();
        Minecraft mc = Minecraft.m_91087_();
        Item chip = ModItems.AND_CHIP.get(), dye = ModItems.PARTICLE_DYE.get(), diode = ModItems.DIODE.get();
        Ingredient either = of(chip, dye);
        // Only the two recipes below stay, so the Switch grid comes from the first one.
        w.client.m_7465_().m_44051_().clear(); // only this test's recipes
        // Cells 0 and 2 both accept chip or dye, with the diode between them.
        w.client.m_7465_().addRecipe(recipe(3, 1, ModItems.SWITCH.get(), either, of(diode), of(chip, dye)));
        w.client.m_7465_().addRecipe(recipe(1, 1, ModItems.DIODE.get(), of(chip)));
        mc.m_91152_(new EngineerHandbookScreen());
        click(186, 71);

        Set<Map<Integer, Item>> grids = new HashSet<>();
        for (int i = 0; i < 40; i++) {
            grids.add(draw().grid());
            mc.screen.m_86600_();
        }
        // Only two grids appear across 40 ticked frames: chip in both outer cells, or dye in both,
        // never mixed.
        assertEquals(Set.of(Map.of(0, chip, 1, diode, 2, chip), Map.of(0, dye, 1, diode, 2, dye)), grids);
        mc.m_91152_(null);
    }
}
