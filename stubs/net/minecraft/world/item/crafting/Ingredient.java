/// Stand-in for Minecraft's ingredient.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public record Ingredient(List<ItemStack> stacks) implements Predicate<ItemStack> {
    /**
     * Unlike Minecraft's Ingredient, which matches on the item alone, this stub also requires
     * equal components.
     */
    public boolean test(ItemStack stack) { return stack != null && stacks.stream().anyMatch(s -> ItemStack.isSameItemSameComponents(s, stack)); }
}
