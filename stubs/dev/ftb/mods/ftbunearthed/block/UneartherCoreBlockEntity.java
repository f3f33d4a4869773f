/// Stand-in for FTB Unearthed's core block entity.
package dev.ftb.mods.ftbunearthed.block;

import java.util.List;

import dev.ftb.mods.ftbunearthed.crafting.recipe.UneartherRecipe;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.ItemStackHandler;

public class UneartherCoreBlockEntity {
    private final ItemStackHandler toolHandler = new ItemStackHandler(new ItemStack[] {new ItemStack(null, 0)});

    public ItemStackHandler getToolHandler() { return toolHandler; }

    public List<ItemStack> tryGenerateOutputs(UneartherRecipe recipe, RandomSource rand) { return recipe.generateOutputs(rand); }

    public static boolean isKnownToolItem(Level level, ItemStack stack) { return level.recipes().stream().anyMatch(r -> r.getToolItem().test(stack)); }
}
