package nimble.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

import nimble.client.screen.EngineerHandbookScreen;

@Mod.EventBusSubscriber(modid = "redstone_improved", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientMethods {
	
	//metodi in cui far riferimento solo in lato client
	public static void openEngineerHandbookGUI() {
		// The screen is opened only when m_91087_ returns non-null; otherwise the call does
		// nothing.
		if (Minecraft.m_91087_()!=null) 
			Minecraft.m_91087_().m_91152_(new EngineerHandbookScreen());
	}

}
