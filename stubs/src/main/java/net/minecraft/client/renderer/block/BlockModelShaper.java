// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.client.renderer.block;

import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockModelShaper {
    /** The block's id with the variant "name=value,..." in property-name order. */
    public static ModelResourceLocation m_110895_(BlockState state) {
        Map<String, String> values = new TreeMap<>();
        state.m_61148_().forEach((property, value) -> values.put(property.m_61708_(), valueName(property, value)));
        StringJoiner variant = new StringJoiner(",");
        values.forEach((name, value) -> variant.add(name + "=" + value));
        return new ModelResourceLocation(ForgeRegistries.BLOCKS.getKey(state.m_60734_()), variant.toString());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.m_6940_((T) value);
    }
}
