// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod names (plus air and the chest), registered under their ids. */
public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.m_284310_().noCollission()));
    public static final Block f_50164_ = register("lever", new LeverBlock(Properties.m_284310_().noCollission()
            .m_60978_(0.5f).m_60918_(SoundType.f_56736_).m_278166_(PushReaction.DESTROY)));
    /**
     * The daylight detector, dropper and lightning rod are plain Blocks here, so none gives a
     * signal, holds items or reacts to power, as their own classes do in the game.
     */
    public static final Block f_50329_ = register("daylight_detector",
            new Block(Properties.m_284310_().m_60978_(0.2f).m_60918_(SoundType.f_56736_)));
    public static final Block f_50286_ = register("dropper",
            new Block(Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60978_(3.5f)));
    public static final Block f_50332_ = register("hopper",
            new HopperBlock(Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60978_(3.0f).m_60955_()));
    public static final Block f_152587_ = register("lightning_rod",
            new Block(Properties.m_284310_().m_60978_(3.0f).m_60955_()));
    public static final Block f_50251_ = register("oak_button", button(BlockSetType.f_271198_, 30, true));
    public static final Block f_50252_ = register("spruce_button", button(BlockSetType.f_271100_, 30, true));
    public static final Block f_50253_ = register("birch_button", button(BlockSetType.f_271387_, 30, true));
    public static final Block f_50254_ = register("jungle_button", button(BlockSetType.f_271187_, 30, true));
    public static final Block f_50308_ = register("acacia_button", button(BlockSetType.f_271512_, 30, true));
    public static final Block f_50309_ = register("dark_oak_button", button(BlockSetType.f_271528_, 30, true));
    public static final Block f_220846_ = register("mangrove_button", button(BlockSetType.f_271383_, 30, true));
    public static final Block f_271396_ = register("cherry_button", button(BlockSetType.f_271401_, 30, true));
    public static final Block f_244625_ = register("bamboo_button", button(BlockSetType.f_271088_, 30, true));
    public static final Block f_50669_ = register("crimson_button", button(BlockSetType.f_271290_, 30, true));
    public static final Block f_50670_ = register("warped_button", button(BlockSetType.f_271400_, 30, true));
    public static final Block f_50124_ = register("stone_button", button(BlockSetType.f_271479_, 20, false));
    public static final Block f_50710_ = register("polished_blackstone_button", button(BlockSetType.f_271263_, 20, false));
    public static final Block CHEST = register("chest",
            new ChestBlock(Properties.m_284310_().m_60978_(2.5f).m_60918_(SoundType.f_56736_)));

    private static ButtonBlock button(BlockSetType type, int ticksToStayPressed, boolean arrowsCanPress) {
        return new ButtonBlock(Properties.m_284310_().noCollission().m_60978_(0.5f).m_278166_(PushReaction.DESTROY),
                type, ticksToStayPressed, arrowsCanPress);
    }

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
        return block;
    }
}
