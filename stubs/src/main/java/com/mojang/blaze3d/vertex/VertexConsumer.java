// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/** Takes vertex data and draws nothing; every step returns this for chaining. */
public interface VertexConsumer {
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        return this;
    }

    default VertexConsumer m_85950_(float r, float g, float b, float a) {
        return this;
    }

    default VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    default VertexConsumer m_86008_(int packedOverlay) {
        return this;
    }

    default VertexConsumer m_85969_(int packedLight) {
        return this;
    }

    default VertexConsumer m_5601_(float x, float y, float z) {
        return this;
    }

    default void m_5752_() {
    }
}
