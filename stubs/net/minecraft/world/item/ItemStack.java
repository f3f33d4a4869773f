/// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public record ItemStack(Item item, int getCount, Map<DataComponentType<?>, Object> components) {
    public ItemStack(Item item, int count) { this(item, count, new HashMap<>()); }

    public boolean isEmpty() { return item == null || getCount <= 0; }

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }

    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

    public void remove(DataComponentType<?> type) { components.remove(type); }

    /**
     * Copies an empty stack too, whereas Minecraft's copy returns the shared empty stack.
     */
    public ItemStack copy() { return copyWithCount(getCount); }

    public ItemStack copyWithCount(int count) { return new ItemStack(item, count, new HashMap<>(components)); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item == b.item && a.components.equals(b.components); }
}
