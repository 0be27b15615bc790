/*
 * Checks labels drawn in the world and the text helpers used by the screens. labels swaps the
 * client's font for a recorder and sets what the player is looking at. It then posts one
 * RenderLevelStageEvent, restores both fields and returns the texts drawn. Other tests trace
 * GUITextAutoResize and GuiGraphicsTestoScalato positions, and step ScrollingText.
 */
package nimble;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;

import nimble.EngineerHandbookTest.Drawn;
import nimble.init.ModItems;

import obnozo.RenderingMethods;
import obnozo.ScrollingText;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientRenderingTest {

    /** A font that records each text drawn in the world and where. */
    static class WorldFont extends Font {
        final List<String> texts = new ArrayList<>();
        final List<Vector3f> at = new ArrayList<>();

        @Override
        public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffer, DisplayMode mode, int background, int light) {
            texts.add(text);
            // getTranslation reads where the pose put the text, which labels compares with the
            // block's centre.
            at.add(pose.getTranslation(new Vector3f()));
            return super.m_271703_(text, x, y, color, shadow, pose, buffer, mode, background, light);
        }
    }

    static List<String> labels(BlockPos looked, RenderLevelStageEvent.Stage stage) {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        WorldFont recorder = new WorldFont();
        mc.f_91062_ = recorder;
        mc.f_91077_ = TestWorld.hit(looked, Direction.UP);
        // The finally block restores the real font and clears the hit, so a failing post cannot
        // leak into later tests.
        try {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack()));
        } finally {
            mc.f_91062_ = font;
            mc.f_91077_ = null;
        }
        // Each label must sit within 0.5 of the looked block's centre. For a block at (8, 64, 0)
        // that centre is (8.5, 64.5, 0.5).
        recorder.at.forEach(p -> assertEquals(0, p.distance(new Vector3f(looked.m_123341_() + 0.5f, looked.m_123342_() + 0.5f, looked.m_123343_() + 0.5f)), 0.5));
        return recorder.texts;
    }

    @Test
    void sneakingShowsButtonAndLeverPowerWhileResistanceAlwaysShows() {
        TestWorld w = new TestWorld();
        RenderLevelStageEvent.Stage solid = RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS;
        BlockPos stone = w.solid(new BlockPos(0, 64, 0));
        BlockPos button = w.place(ModItems.OAK_CALIBRATED_BUTTON, stone, Direction.UP, Direction.NORTH);
        BlockPos lever = w.place(ModItems.CALIBRATED_LEVER, w.solid(new BlockPos(4, 64, 0)), Direction.UP, Direction.NORTH);
        BlockPos resistance = w.place(ModItems.RESISTANCE, w.solid(new BlockPos(8, 64, 0)), Direction.UP, Direction.NORTH);
        // The button gets one sneaking use and the resistance two plain uses.
        w.use(button, true);
        w.use(resistance, false);
        w.use(resistance, false);

        // The resistance label shows with or without sneaking. The button and lever labels appear
        // only while sneaking. A plain stone and the AFTER_SKY stage give no label.
        assertEquals(List.of(), labels(button, solid));
        assertEquals(List.of("3"), labels(resistance, solid));
        w.localPlayer.setShiftKeyDown(true);
        assertEquals(List.of("2"), labels(button, solid));
        assertEquals(List.of("1"), labels(lever, solid));
        assertEquals(List.of(), labels(stone, solid));
        assertEquals(List.of(), labels(button, RenderLevelStageEvent.Stage.AFTER_SKY));
        w.localPlayer.setShiftKeyDown(false);
    }

    @Test
    void autoResizeShrinksTextToFitItsBoxButNeverEnlargesIt() {
        Font font = new Font();
        Drawn d = new Drawn();
        // With 6 px characters and 9 px lines, "0.0" in a 9x12 box gets scale 0.5. Its centre is
        // (14.5, 26), so the origin is (14.5 - 4.5, 26 - 2.25) = (10, 23.75).
        RenderingMethods.GUITextAutoResize(d, "0.0", font, 0, 10, 20, 9, 12, false);
        // "ab" is 12 px wide. The 3 px height gives scale 1/3, and the origin is (60 - 2, 21.5 -
        // 1.5) = (58, 20).
        RenderingMethods.GUITextAutoResize(d, "ab", font, 0, 10, 20, 100, 3, false);
        // A 100x20 box would allow about 2.2, but the scale is capped at 1. The origin is (60 - 6,
        // 30 - 4.5) = (54, 25.5).
        RenderingMethods.GUITextAutoResize(d, "ab", font, 0, 10, 20, 100, 20, false);
        // SINISTRA without vertical centring keeps pos (10, 20) as the origin, even at scale 2.
        RenderingMethods.GuiGraphicsTestoScalato(d, "ab", 2f, font, new Vec2(10, 20), 0, false, RenderingMethods.PosizioneTesto.SINISTRA);
        assertEquals(List.of(new Drawn.Mark("0.0", null, 0.5f, 10f, 23.75f),
                new Drawn.Mark("ab", null, 1 / 3f, 58f, 20f),
                new Drawn.Mark("ab", null, 1f, 54f, 25.5f),
                new Drawn.Mark("ab", null, 2f, 10f, 20f)), d.marks);
    }

    @Test
    void scrollingTextSlidesAlongALongTextAndKeepsAShortOneStill() {
        // "ABCDE" with 3 characters has 5 - 3 + 1 = 3 windows, so the fourth read wraps to ABC.
        // "AB" never changes.
        ScrollingText longText = new ScrollingText("ABCDE", 3);
        ScrollingText shortText = new ScrollingText("AB", 3);
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            seen.add(longText.TestoVisualizzabile + "/" + shortText.TestoVisualizzabile);
            longText.update();
            shortText.update();
        }
        assertEquals(List.of("ABC/AB", "BCD/AB", "CDE/AB", "ABC/AB"), seen);
    }
}
