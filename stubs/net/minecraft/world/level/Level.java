/// Stand-in for Minecraft's level.
package net.minecraft.world.level;

import java.util.List;

import dev.ftb.mods.ftbunearthed.crafting.recipe.UneartherRecipe;

public record Level(List<UneartherRecipe> recipes) {
}
