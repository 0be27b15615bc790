package nimble.blocks.baked_model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Wraps a baked model and hands every call to it. Subclasses edit the quads with translateQuad and
 * recolorQuad, which work on the BLOCK vertex format: 8 ints per vertex, with x, y, z at offsets
 * 0 to 2 and the ABGR colour at offset 3.
 */
public class CustomBakedModelBlock implements BakedModel {
    private static final int INT_PER_VERTICE = 8;

    protected BakedModel originalModel;

    public CustomBakedModelBlock(BakedModel originalModel) {
        this.originalModel = originalModel;
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand) {
        return originalModel.m_213637_(state, side, rand);
    }

    @Override
    public boolean m_7541_() {
        return originalModel.m_7541_();
    }

    @Override
    public boolean m_7539_() {
        return originalModel.m_7539_();
    }

    @Override
    public boolean m_7547_() {
        return originalModel.m_7547_();
    }

    @Override
    public boolean m_7521_() {
        return originalModel.m_7521_();
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return originalModel.m_6160_();
    }

    @Override
    public ItemTransforms m_7442_() {
        return originalModel.m_7442_();
    }

    @Override
    public ItemOverrides m_7343_() {
        return originalModel.m_7343_();
    }

    /**
     * Returns a copy of the quad with every vertex moved by (dx, dy, dz) in block units; the
     * original quad is left as it was.
     */
    public BakedQuad translateQuad(BakedQuad quad, float dx, float dy, float dz) {
        int[] vertici = quad.m_111303_().clone();
        for (int i = 0; i < vertici.length; i += INT_PER_VERTICE) {
            vertici[i] = Float.floatToRawIntBits(Float.intBitsToFloat(vertici[i]) + dx);
            vertici[i + 1] = Float.floatToRawIntBits(Float.intBitsToFloat(vertici[i + 1]) + dy);
            vertici[i + 2] = Float.floatToRawIntBits(Float.intBitsToFloat(vertici[i + 2]) + dz);
        }
        return new BakedQuad(vertici, quad.m_111305_(), quad.m_111306_(), quad.m_173410_(), quad.m_111307_());
    }

    /**
     * Returns a copy of the quad with every vertex coloured rgb (0xRRGGBB), fully opaque. The
     * colour is stored as ABGR, so 0xFF0000 (red) becomes 0xFF0000FF.
     */
    public BakedQuad recolorQuad(BakedQuad quad, int rgb) {
        int abgr = 0xFF000000 | (rgb & 0xFF) << 16 | (rgb & 0xFF00) | (rgb >> 16 & 0xFF);
        int[] vertici = quad.m_111303_().clone();
        for (int i = 3; i < vertici.length; i += INT_PER_VERTICE) {
            vertici[i] = abgr;
        }
        return new BakedQuad(vertici, quad.m_111305_(), quad.m_111306_(), quad.m_173410_(), quad.m_111307_());
    }
}
