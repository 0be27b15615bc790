// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

/**
 * Holds no id or group and cannot test a grid, unlike the game's ShapedRecipe.
 */
public class ShapedRecipe implements CraftingRecipe {
    private final int width;
    private final int height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;

    /** Ingredients row by row, width * height of them. */
    public ShapedRecipe(int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result;
    }

    public NonNullList<Ingredient> m_7527_() {
        return ingredients;
    }

    public int m_44220_() {
        return width;
    }

    public int m_44221_() {
        return height;
    }
}
