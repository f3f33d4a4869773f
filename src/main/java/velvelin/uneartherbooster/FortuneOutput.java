/*
 * Multiplies Unearther outputs by the Fortune level on the tool. `scale` reads the highest Fortune
 * level from `fortuneLevel` and turns it into a factor with `multiplier`. It then merges equal
 * outputs and rebuilds them as multiplied stacks capped at `MAX_PER_SLOT`.
 */
package velvelin.uneartherbooster;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class FortuneOutput {
    /// Upper bound for each boosted output stack.
    public static final int MAX_PER_SLOT = 64;

    private FortuneOutput() {
    }

    public static int fortuneLevel(ItemStack tool) {
        if (tool == null || tool.isEmpty()) {
            return 0;
        }
        ItemEnchantments enchants = tool.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        int level = 0;
        // Keeps the highest Fortune level if more than one holder matches; a tool with no
        // enchantments yields 0.
        for (Holder<Enchantment> holder : enchants.keySet()) {
            if (holder.is(Enchantments.FORTUNE)) {
                level = Math.max(level, enchants.getLevel(holder));
            }
        }
        return level;
    }

    /// Fortune I = x4, II = x8, III = x16, never above MAX_PER_SLOT.
    public static int multiplier(int fortune) {
        if (fortune <= 0) {
            return 1;
        }
        // The factor is 2^(level+1), so level 5 gives 64 and level 6 gives 128, which is capped to
        // 64.
        int shift = fortune + 1;
        // A shift of 31 or more would overflow `1 << shift` into a negative or wrapped value, so
        // huge levels go straight to the cap.
        if (shift >= 31) {
            return MAX_PER_SLOT;
        }
        return Math.min(MAX_PER_SLOT, 1 << shift);
    }

    public static List<ItemStack> scale(List<ItemStack> outputs, ItemStack tool) {
        if (outputs == null || outputs.isEmpty()) {
            // A null or empty list is handed back as the same object; nothing is copied.
            return outputs;
        }
        int mult = multiplier(fortuneLevel(tool));
        if (mult <= 1) {
            return outputs;
        }
        // `templates` and `counts` are parallel lists: index i holds a one-item sample and the
        // summed count of every output with the same item and components.
        List<ItemStack> templates = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (ItemStack output : outputs) {
            if (output == null || output.isEmpty()) {
                continue;
            }
            int found = -1;
            for (int i = 0; i < templates.size(); i++) {
                if (ItemStack.isSameItemSameComponents(templates.get(i), output)) {
                    found = i;
                    break;
                }
            }
            if (found >= 0) {
                counts.set(found, counts.get(found) + output.getCount());
            } else {
                templates.add(output.copyWithCount(1));
                counts.add(output.getCount());
            }
        }
        List<ItemStack> boosted = new ArrayList<>(templates.size());
        for (int i = 0; i < templates.size(); i++) {
            // Multiplying in `long` keeps large counts from overflowing. For example, two stacks
            // of 3 of the same item under Fortune II merge to 6, and 6 × 8 gives 48.
            long total = (long) counts.get(i) * mult;
            // Anything above 64 per merged entry is dropped rather than split into extra stacks.
            int capped = (int) Math.min(MAX_PER_SLOT, total);
            if (capped > 0) {
                boosted.add(templates.get(i).copyWithCount(capped));
            }
        }
        return boosted;
    }
}
