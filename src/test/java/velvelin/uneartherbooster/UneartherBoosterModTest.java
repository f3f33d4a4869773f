/*
 * Checks one recipe whose tool is a plain brush and whose outputs are 3 and 2 gravel. The tests
 * cover brush enchantability, Fortune scaling and merging of core outputs, enchanted brushes still
 * counting as tools, and tool matching that ignores enchantments. Several expected values differ
 * from what the stub bodies return (14 where Item returns 0, merged counts where the stub core
 * only copies outputs), so these tests check behaviour that is not in those bodies.
 */
package velvelin.uneartherbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dev.ftb.mods.ftbunearthed.block.UneartherCoreBlockEntity;
import dev.ftb.mods.ftbunearthed.crafting.recipe.UneartherRecipe;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BrushItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

import org.junit.Test;

public class UneartherBoosterModTest {
    private final BrushItem brush = new BrushItem();
    private final Item gravel = new Item();
    /**
     * Both outputs are the same item with no components, so merging them gives one stack of 5.
     */
    private final UneartherRecipe recipe = new UneartherRecipe(new Ingredient(List.of(new ItemStack(brush, 1))),
            List.of(new ItemStack(gravel, 3), new ItemStack(gravel, 2)));

    /**
     * The enchantment component maps only Fortune to the given level on a one-item stack.
     */
    private static ItemStack fortune(Item item, int level) {
        ItemStack stack = new ItemStack(item, 1);
        stack.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(new Holder<>(Enchantments.FORTUNE), level)));
        return stack;
    }

    /**
     * Puts the tool in slot 0 of a fresh core and returns the output counts; the random source is
     * null.
     */
    private List<Integer> counts(ItemStack tool) {
        UneartherCoreBlockEntity core = new UneartherCoreBlockEntity();
        core.getToolHandler().stacks()[0] = tool;
        return core.tryGenerateOutputs(recipe, null).stream().map(ItemStack::getCount).toList();
    }

    @Test
    public void brushesTakeTableEnchantments() {
        assertEquals(14, brush.getEnchantmentValue());
        assertEquals(0, gravel.getEnchantmentValue());
    }

    @Test
    public void fortuneMultipliesCoreOutputsMergedAndCapped() {
        // Fortune II turns the 3 and 2 gravel into one stack of 40, Fortune III is capped at 64,
        // and a plain brush leaves both stacks as they are.
        assertEquals(List.of(40), counts(fortune(brush, 2)));
        assertEquals(List.of(64), counts(fortune(brush, 3)));
        assertEquals(List.of(3, 2), counts(new ItemStack(brush, 1)));
        assertEquals(64, FortuneOutput.multiplier(100));
    }

    @Test
    public void enchantedBrushesStayKnownTools() {
        Level level = new Level(List.of(recipe));
        assertTrue(UneartherCoreBlockEntity.isKnownToolItem(level, fortune(brush, 3)));
        // Fortune alone does not make gravel a tool, because no recipe names it.
        assertFalse(UneartherCoreBlockEntity.isKnownToolItem(level, fortune(gravel, 3)));
    }

    @Test
    public void toolMatchesIgnoresEnchantments() {
        assertTrue(BrushStacks.toolMatches(recipe.getToolItem(), fortune(brush, 1)));
        assertFalse(BrushStacks.toolMatches(null, new ItemStack(brush, 1)));
    }
}
