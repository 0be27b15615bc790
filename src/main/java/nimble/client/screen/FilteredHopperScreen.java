package nimble.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import nimble.menu.FilteredHopperMenu;

/**
 * Screen for FilteredHopperMenu. It draws a 176 by 133 region from the top-left of its texture and
 * has no text input.
 */
public class FilteredHopperScreen extends AbstractContainerScreen<FilteredHopperMenu>
{
	private static final ResourceLocation TEXTURE = new ResourceLocation("redstone_improved", "textures/gui/filtered_hopper_gui.png");

	private int CentroX; //Posición X del centro de la ventana
	private int CentroY; //Posición Y del centro de la ventana
	private int W;       //Ancho de la ventana
	private int H;       //Alto de la ventana

    public FilteredHopperScreen(FilteredHopperMenu menu, Inventory playerInventory, Component title)
    {
        super(menu, playerInventory, title);
        this.f_97727_ = 133; //Slots and labels are placed on the 133 px tall background
    }

    @Override
    protected void m_7856_()
    {
        super.m_7856_();
        this.f_97729_ = 26;
        // Half of 176 is 88, so a title 60 px wide starts at x 58 and ends at 118, centred on the
        // background.
        this.f_97728_ = 88 - this.f_96547_.m_92895_(m_96636_().getString()) / 2; //Title centred on the 176 px wide background
        this.f_97731_ = 53;
        W = this.f_96543_; //Ancho de la ventana.
        H = this.f_96544_; //Alto de la ventana.
        CentroX = W / 2; //Centro de la ventana.
        CentroY = H / 2; //Centro de la ventana.
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTickTime, int mouseX, int mouseY)
    {
    	m_280273_(guiGraphics);
        // Centres the background in the window. In a 480 by 270 window it lands at (152, 68),
        // because (270 - 133) / 2 rounds down to 68.
        int i = (f_96543_ - 176) / 2;
        int j = (f_96544_ - 133) / 2;
        guiGraphics.m_280218_(TEXTURE, i, j, 0, 0, 176, 133);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick)
    {
        try {
            super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        } catch (Exception e) { }
        m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int p_97810_)
    {
    	// Both keys close here because this screen has no text box that could need the E key.
    	if (keyCode == 256 || keyCode == 69) { //Esc or E to exit
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
        return super.m_7933_(keyCode, scanCode, p_97810_);
    }
}
