/// Stand-in for FTB Unearthed's recipe.
package dev.ftb.mods.ftbunearthed.crafting.recipe;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public record UneartherRecipe(Ingredient getToolItem, List<ItemStack> outputs) {
    public List<ItemStack> generateOutputs(RandomSource rand) { return outputs.stream().map(ItemStack::copy).toList(); }
}
