/// Stand-in for NeoForge's item stack handler.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public record ItemStackHandler(ItemStack[] stacks) {
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
}
