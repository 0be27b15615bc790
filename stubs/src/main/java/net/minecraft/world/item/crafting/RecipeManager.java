// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.world.item.crafting;

import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    public void addRecipe(Recipe<?> recipe) {
        recipes.add(recipe);
    }

    /** The data pack load: every data/<namespace>/recipes/<name>.json in the class path's folders. */
    public void loadClassPathRecipes() {
        try {
            for (URL root : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
                Path dir = Path.of(root.toURI());
                PathMatcher recipe = dir.getFileSystem().getPathMatcher("glob:*/recipes/*.json");
                try (Stream<Path> files = Files.walk(dir, 3)) {
                    for (Path file : files.filter(p -> recipe.matches(dir.relativize(p))).toList()) {
                        try (Reader in = Files.newBufferedReader(file)) {
                            addRecipe(fromJson(JsonParser.parseReader(in).getAsJsonObject()));
                        } catch (Exception e) {
                            // the game logs a recipe it cannot parse and skips it
                        }
                    }
                }
            }
        } catch (Exception e) {
            // the game logs a data pack it cannot read and goes on
        }
    }

    /** The two crafting forms, with single-item ingredients: a pattern and its key, or a list. */
    private static Recipe<?> fromJson(JsonObject json) {
        JsonObject result = json.getAsJsonObject("result");
        ItemStack stack = new ItemStack(item(result), result.has("count") ? result.get("count").getAsInt() : 1);
        NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
        String type = json.get("type").getAsString();
        if (type.equals("minecraft:crafting_shapeless")) {
            for (JsonElement ingredient : json.getAsJsonArray("ingredients")) {
                // Only {"item": ...} ingredients are read. The game also accepts tags and arrays
                // of alternatives, and rejects a shapeless list that is empty or larger than the
                // crafting grid.
                ingredients.add(Ingredient.m_43929_(item(ingredient.getAsJsonObject())));
            }
            return new ShapelessRecipe(ingredients, stack);
        }
        if (!type.equals("minecraft:crafting_shaped")) throw new JsonSyntaxException("Unknown recipe type " + type);
        // Rows are taken as written. The game's shaped serializer first trims blank outer rows and
        // columns, so a pattern " A " is one wide there and three wide here.
        List<String> pattern = json.getAsJsonArray("pattern").asList().stream().map(JsonElement::getAsString).toList();
        for (String row : pattern) {
            for (char symbol : row.toCharArray()) {
                ingredients.add(symbol == ' ' ? Ingredient.m_43929_()
                        : Ingredient.m_43929_(item(json.getAsJsonObject("key").getAsJsonObject(String.valueOf(symbol)))));
            }
        }
        return new ShapedRecipe(pattern.get(0).length(), pattern.size(), ingredients, stack);
    }

    private static Item item(JsonObject json) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.get("item").getAsString()));
        if (item == Items.f_41852_) throw new JsonSyntaxException("Unknown item " + json.get("item"));
        return item;
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> found = new ArrayList<>();
        for (Recipe<?> recipe : recipes) {
            if (recipe.m_6671_() == type) found.add((T) recipe);
        }
        return found;
    }

    public Collection<Recipe<?>> m_44051_() {
        return recipes;
    }
}
