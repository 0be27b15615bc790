// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.client.resources.model;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/** A plain block model whose quads are all unculled (asked with side null). */
public class SimpleBakedModel implements BakedModel {
    protected final List<BakedQuad> quads;
    private final TextureAtlasSprite particleIcon = new TextureAtlasSprite();
    private final ItemTransforms transforms = new ItemTransforms();
    private final ItemOverrides overrides = new ItemOverrides();

    public SimpleBakedModel(List<BakedQuad> quads) {
        this.quads = quads;
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource random) {
        // Sides give no quads here; the game returns that face's culled quads.
        return side == null ? quads : List.of();
    }

    @Override
    public boolean m_7541_() {
        // Fixed here; in the game this and the next two flags are constructor arguments.
        return true;
    }

    @Override
    public boolean m_7539_() {
        return true;
    }

    @Override
    public boolean m_7547_() {
        return true;
    }

    @Override
    public boolean m_7521_() {
        return false;
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return particleIcon;
    }

    @Override
    public ItemTransforms m_7442_() {
        return transforms;
    }

    @Override
    public ItemOverrides m_7343_() {
        return overrides;
    }
}
