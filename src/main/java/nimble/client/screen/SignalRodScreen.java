package nimble.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import nimble.menu.SignalRodMenu;
import nimble.network.CtoS_SignalRodPacket;
import nimble.network.PacketHandler;

import obnozo.AdvancedButton;

/**
 * Screen for editing a signal rod's channel. It shows a text box filled from the menu's CHANNEL
 * and a button that sends the typed value to the server.
 */
public class SignalRodScreen extends AbstractContainerScreen<SignalRodMenu>
{
	private static final ResourceLocation TEXTURE = new ResourceLocation("redstone_improved", "textures/gui/signal_rod_gui.png");

	private int CentroX; //Posición X del centro de la ventana
	private int CentroY; //Posición Y del centro de la ventana
	private int W;       //Ancho de la ventana
	private int H;       //Alto de la ventana

	private EditBox textField;
	private AdvancedButton confirmButton;

    public SignalRodScreen(SignalRodMenu menu, Inventory playerInventory, Component title)
    {
        super(menu, playerInventory, title);
    }

    @Override
    protected void m_7856_()
    {
        super.m_7856_();
        this.f_97729_ = 48;
        this.f_97728_ = 88 - this.f_96547_.m_92895_(m_96636_().getString()) / 2; //Title centred on the 176 px wide background
        // 1000 is far past the 77 px tall background, so that label falls outside it.
        this.f_97731_ = 1000; //never show
        W = this.f_96543_; //Ancho de la ventana.
        H = this.f_96544_; //Alto de la ventana.
        CentroX = W / 2; //Centro de la ventana.
        CentroY = H / 2; //Centro de la ventana.

		// The widgets are built from the current window centre each time this method runs. In a
		// 480 by 270 window the box spans x 180 to 300 and y 111 to 131, and the button starts at
		// y 147 below it.
		textField = new EditBox(this.f_96547_, CentroX - 60, CentroY - 24, 120, 20, Component.m_237113_(""));
		textField.m_94199_(25); //MaxLenght
		textField.m_94182_(true);
		textField.m_94194_(true);
		textField.m_94190_(true);
		// The box starts with the menu's current channel, so confirming without editing resends
		// that value.
		textField.m_94144_(this.f_97732_.CHANNEL);

		// Both images sit at the button's own position. They read 80 by 24 regions at u 176, v 0
		// and v 24, to the right of the 176 wide background.
		confirmButton = AdvancedButton.builder(Component.m_237113_("Confirm"), button -> setCHANNEL(button))
			.pos(CentroX - 40, CentroY + 12)
			.size(80, 24)
			.defaultImage(new AdvancedButton.Image(TEXTURE, CentroX - 40, CentroY + 12, 176, 0, 80, 24))
			.pressedImageTick(new AdvancedButton.Image(TEXTURE, CentroX - 40, CentroY + 12, 176, 24, 80, 24), 280)
			.fontSize(1.5f)
			.build();

		m_142416_(textField);
		m_142416_(confirmButton);
    }

	/**
	 * Method to send the textField value to the server
	 */
	private void setCHANNEL(AdvancedButton button)
	{
		// Only a packet is sent; the menu's CHANNEL is not changed here. The text goes out exactly
		// as typed, including when it is empty.
		PacketHandler.sendToServer(new CtoS_SignalRodPacket(this.f_97732_.blockEntity.m_58899_(), textField.m_94155_()));
	}

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTickTime, int mouseX, int mouseY)
    {
    	m_280273_(guiGraphics);
        // Same centring as the hopper screen, but for a 77 px tall background.
        int i = (f_96543_ - 176) / 2;
        int j = (f_96544_ - 77) / 2;
        guiGraphics.m_280218_(TEXTURE, i, j, 0, 0, 176, 77);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick)
    {
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int p_97810_)
    {
		if (keyCode == 256) { //Esc to exit
			this.f_96541_.f_91074_.m_6915_();
			return true;
		} else if (keyCode == 69) { //E does not close the screen, so it can be typed
			return false;
		} else {
			return super.m_7933_(keyCode, scanCode, p_97810_);
		}
    }
}
