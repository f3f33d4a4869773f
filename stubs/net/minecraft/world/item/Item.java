/// Stand-in for Minecraft's item.
package net.minecraft.world.item;

public class Item {
    public int getEnchantmentValue() { return 0; }
}
