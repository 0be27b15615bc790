/*
 * Recolours the colour-band quads of a resistor model according to the block's RESISTANCE value.
 * m_213637_ walks the original quad list and sends twelve fixed indices to impostaColoreFascia, in
 * four groups of three, each tagged with the band its group belongs to. That method looks the
 * colour up from the band and the RESISTANCE value and hands it to recolorQuad from
 * CustomBakedModelBlock. All other quads pass through unchanged, in their original order.
 */
package nimble.blocks.baked_model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

import nimble.blocks.ResistanceBlock;

import org.jetbrains.annotations.Nullable;

public class ResistenceBlockBakedModel extends CustomBakedModelBlock {

    /**
     * Names the four band groups; each constant selects its own colour table in
     * impostaColoreFascia.
     */
    public  enum TipoFascia {
        PRIMA,
        SECONDA,
        TERZA,
        PERCENTUALE
    }

    public ResistenceBlockBakedModel(BakedModel originalModel) {
        super(originalModel);
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand) {
        List<BakedQuad> quads = originalModel.m_213637_(state, side, rand);
        List<BakedQuad> coloredQuads = new ArrayList<>();

        // The indices are positions in the returned list, so they land on the intended quads only
        // while the model keeps its quad order. A list of 25 or fewer entries passes through
        // untouched, since the smallest index used is 25.
        for (int x = 0; x < quads.size(); x++) {
            // quads of the colour bands
            if(x == 43 || x == 46 || x == 47){
                // RESISTANCE is read again for every matched quad, but within one call it is the
                // same value each time.
                coloredQuads.add(impostaColoreFascia(quads.get(x),state.m_61143_(ResistanceBlock.RESISTANCE),ResistenceBlockBakedModel.TipoFascia.PRIMA));
            }else if(x == 37 || x == 40 || x == 41){
                coloredQuads.add(impostaColoreFascia(quads.get(x),state.m_61143_(ResistanceBlock.RESISTANCE),ResistenceBlockBakedModel.TipoFascia.SECONDA));
            }else if(x == 31 || x == 34 || x == 35){
                coloredQuads.add(impostaColoreFascia(quads.get(x),state.m_61143_(ResistanceBlock.RESISTANCE),ResistenceBlockBakedModel.TipoFascia.TERZA));
            } else if(x == 25 || x == 28 || x == 29){
                coloredQuads.add(impostaColoreFascia(quads.get(x),state.m_61143_(ResistanceBlock.RESISTANCE),ResistenceBlockBakedModel.TipoFascia.PERCENTUALE));
            }else {
                coloredQuads.add(quads.get(x));
            }
        }

        return coloredQuads;
    }

    /**
     * The colour comes from a two-level lookup: first the band, then stato. For stato 4 the four
     * bands get 16711680, 16711680, 32768 and 16766720. Several stato values share a colour within
     * a band. A stato outside 1 to 14 matches no case and leaves colore at its initial 0, which is
     * still passed to recolorQuad.
     */
    private BakedQuad impostaColoreFascia(BakedQuad quad, int stato, ResistenceBlockBakedModel.TipoFascia tipoFascia){
        int colore = 0;

        switch (tipoFascia){
            case PRIMA -> {
                switch (stato) {
                    case 1 -> colore = 16711680;
                    case 2 -> colore = 9127187;
                    case 3 -> colore = 9127187;
                    case 4 -> colore = 16711680;
                    case 5 -> colore = 9127187;
                    case 6 -> colore = 9127187;
                    case 7 -> colore = 9127187;
                    case 8 -> colore = 16711680;
                    case 9 -> colore = 9127187;
                    case 10 -> colore = 9127187;
                    case 11 -> colore = 16711680;
                    case 12 -> colore = 9127187;
                    case 13 -> colore = 9127187;
                    case 14 -> colore = 9127187;
                }
            }
            case SECONDA -> {
                switch (stato) {
                    case 1 -> colore = 9127187;
                    case 2 -> colore = 255;
                    case 3 -> colore = 0;
                    case 4 -> colore = 16711680;
                    case 5 -> colore = 255;
                    case 6 -> colore = 255;
                    case 7 -> colore = 0;
                    case 8 -> colore = 16711680;
                    case 9 -> colore = 255;
                    case 10 -> colore = 0;
                    case 11 -> colore = 16711680;
                    case 12 -> colore = 255;
                    case 13 -> colore = 0;
                    case 14 -> colore = 0;
                }
            }
            case TERZA -> {
                switch (stato) {
                    case 1 -> colore = 0;
                    case 2 -> colore = 0;
                    case 3 -> colore = 32768;
                    case 4 -> colore = 32768;
                    case 5 -> colore = 16753920;
                    case 6 -> colore = 32768;
                    case 7 -> colore = 16711680;
                    case 8 -> colore = 16711680;
                    case 9 -> colore = 16711680;
                    case 10 -> colore = 8388736;
                    case 11 -> colore = 8388736;
                    case 12 -> colore = 8388736;
                    case 13 -> colore = 16776960;
                    case 14 -> colore = 0;
                }
            }
            case PERCENTUALE -> {
                switch (stato) {
                    case 1 -> colore = 16766720;
                    case 2 -> colore = 12632256;
                    case 3 -> colore = 16766720;
                    case 4 -> colore = 16766720;
                    case 5 -> colore = 16766720;
                    case 6 -> colore = 16766720;
                    case 7 -> colore = 255;
                    case 8 -> colore = 255;
                    case 9 -> colore = 16766720;
                    case 10 -> colore = 16766720;
                    case 11 -> colore = 16766720;
                    case 12 -> colore = 12632256;
                    case 13 -> colore = 255;
                    case 14 -> colore = 16766720;
                }
            }
        }

        return recolorQuad(quad, colore);
    }
}
