/// Stand-in for Minecraft's enchantment keys.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    public static final ResourceKey<Enchantment> FORTUNE = new ResourceKey<>("minecraft:fortune");
}
