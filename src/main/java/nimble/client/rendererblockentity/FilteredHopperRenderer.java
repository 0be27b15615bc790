/*
 * Draws one item from a filtered hopper's ItemFilter four times around the block, a quarter turn
 * apart, and once per second switches to the next slot not holding Items.f_41852_. One renderer
 * serves all hoppers, so per-position state lives in three BlockPos-keyed maps that are filled on
 * the first render. Nothing is drawn past the distance check of 50.
 */
package nimble.client.rendererblockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import nimble.blocks.entitys.FilteredHopperBlockEntity;

import obnozo.RenderingMethods;

public class FilteredHopperRenderer implements BlockEntityRenderer<FilteredHopperBlockEntity>{

	private Map<BlockPos, Long> time=new HashMap<BlockPos, Long>();
	/**
	 * Slot index of the shown item. The loop increments before reading, so starting from 0 it
	 * tries slot 1 first and reaches slot 0 only after wrapping.
	 */
	private Map<BlockPos, Short> itemfiltrato=new HashMap<BlockPos, Short>();
	private Map<BlockPos, ItemStack> itemView=new HashMap<BlockPos, ItemStack>();
	
	public FilteredHopperRenderer(BlockEntityRendererProvider.Context context) {
	  }
	
	@Override
	public void m_6922_(FilteredHopperBlockEntity blockEntity, float partialTicks, PoseStack poseStack,
			MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		
		BlockPos pos=blockEntity.m_58899_();
		
		if(Minecraft.m_91087_()==null || Minecraft.m_91087_().f_91074_.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())>50D)
			return;
		if(!time.containsKey(pos)) {
			time.put(pos, System.currentTimeMillis());
			itemfiltrato.put(pos, (short)0);
			itemView.put(pos, new ItemStack(Items.f_41852_));
		}
		
		poseStack.m_85836_();
		
		// Example: if the item last changed at 10000 ms, the next change happens at 11000 ms or
		// later.
		if(System.currentTimeMillis()>=time.get(pos)+1000) {//ogni secondo cambiare il render dell'oggetto
			time.put(pos, System.currentTimeMillis());
			itemView.put(pos, new ItemStack(Items.f_41852_));
		
			// The while loop below only ends on a slot not equal to Items.f_41852_, so it runs
			// only when such a slot exists.
			boolean trovato=false;
			for(int x=0;x<blockEntity.ItemFilter.length;x++) {
				if(!blockEntity.ItemFilter[x].equals(Items.f_41852_)) {
					trovato=true;
					break;
				}
			}
		
			// Example with ItemFilter [A, f_41852_, C] and index 0: slot 1 is skipped and C shows;
			// a second later the index wraps to 0 and A shows.
			while(trovato && itemView.get(pos).m_41720_().equals(Items.f_41852_)) {
				itemfiltrato.put(pos, (short) (1+itemfiltrato.get(pos)));
				if(itemfiltrato.get(pos)>=blockEntity.ItemFilter.length) {
					itemfiltrato.put(pos, (short)0);
				}
				itemView.put(pos, new ItemStack(blockEntity.ItemFilter[itemfiltrato.get(pos)]));
			}
		}
		
		
		RenderingMethods.RenderItemInWorld(poseStack, new Vec3(0.5d,0.4375d,0.125d), 0.28f, itemView.get(pos), packedLight, packedOverlay);
	
		poseStack.m_85836_();
		poseStack.m_252781_(Axis.f_252436_.m_252977_(180f));
		RenderingMethods.RenderItemInWorld(poseStack, new Vec3(-0.5d,0.4375d,-0.875d), 0.28f, itemView.get(pos), packedLight, packedOverlay);
		poseStack.m_85849_();
		
		// This turn is not enclosed in an inner pair, so it also applies to the last item, which
		// ends up turned 90 plus 180 degrees.
		poseStack.m_252781_(Axis.f_252436_.m_252977_(90f));
		
		RenderingMethods.RenderItemInWorld(poseStack, new Vec3(-0.5d,0.4375,0.125d), 0.28f, itemView.get(pos), packedLight, packedOverlay);
	
		poseStack.m_85836_();
		poseStack.m_252781_(Axis.f_252436_.m_252977_(180f));
		RenderingMethods.RenderItemInWorld(poseStack, new Vec3(0.5d,0.4375d,-0.875d), 0.28f, itemView.get(pos), packedLight, packedOverlay);
		poseStack.m_85849_();
		
		poseStack.m_85849_();
		
	}

}
