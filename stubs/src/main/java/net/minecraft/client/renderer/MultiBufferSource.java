// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

@FunctionalInterface
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    /** Hands out one consumer that draws nothing. */
    class BufferSource implements MultiBufferSource {
        private final VertexConsumer consumer = new VertexConsumer() {
        };

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return consumer;
        }

        public void m_109911_() {
        }
    }
}
