/// Stand-in for Minecraft's brush item.
package net.minecraft.world.item;

public class BrushItem extends Item {
}
