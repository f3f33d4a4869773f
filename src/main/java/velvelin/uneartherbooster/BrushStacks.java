/*
 * Tests a stack against an ingredient as it is, and only if that fails and the stack carries
 * enchantments, tests again against a copy with its enchantments removed; a null ingredient never
 * matches.
 */
package velvelin.uneartherbooster;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/// Brush tag matching stays plain even when the item carries Fortune (or any other enchant).
public final class BrushStacks {

    private BrushStacks() {
    }

    public static boolean toolMatches(Ingredient ingredient, ItemStack stack) {
        if (ingredient == null) {
            return false;
        }
        if (ingredient.test(stack)) {
            return true;
        }
        if (stack == null || stack.isEmpty() || !stack.has(DataComponents.ENCHANTMENTS)) {
            return false;
        }
        // The copy is stripped, so the caller's stack keeps its enchantments.
        ItemStack plain = stack.copy();
        plain.remove(DataComponents.ENCHANTMENTS);
        return ingredient.test(plain);
    }
}
