/*
 * Runs after `Item.getEnchantmentValue` returns. A brush that reports zero or less gets an
 * enchantability of 14 instead, and items that already report a positive value keep it.
 */
package velvelin.uneartherbooster.mixin;

import net.minecraft.world.item.BrushItem;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class BrushEnchantmentValueMixin {

    @Inject(method = "getEnchantmentValue", at = @At("RETURN"), cancellable = true)
    private void uneartherbooster$brushTableValue(CallbackInfoReturnable<Integer> cir) {
        if (cir.getReturnValueI() > 0) {
            return;
        }
        // The cast through `Object` is needed because the mixin class has no static relation to
        // `BrushItem`.
        if ((Object) this instanceof BrushItem) {
            cir.setReturnValue(14);
        }
    }
}
