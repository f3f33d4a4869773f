/*
 * Hooks the FTB Unearthed core block entity in two places. The recipe's `generateOutputs` call
 * inside `tryGenerateOutputs` is redirected so its result passes through `FortuneOutput.scale`
 * with the stack in tool slot 0. `isKnownToolItem` judges an enchanted stack by a copy with its
 * enchantments removed, so enchanted brushes are still accepted as tools.
 */
package velvelin.uneartherbooster.mixin;

import dev.ftb.mods.ftbunearthed.block.UneartherCoreBlockEntity;
import dev.ftb.mods.ftbunearthed.crafting.recipe.UneartherRecipe;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import velvelin.uneartherbooster.FortuneOutput;

@Mixin(value = UneartherCoreBlockEntity.class, remap = false)
public abstract class UneartherCoreBlockEntityMixin {

    @Redirect(
            method = "tryGenerateOutputs",
            at = @At(value = "INVOKE", target = "Ldev/ftb/mods/ftbunearthed/crafting/recipe/UneartherRecipe;generateOutputs(Lnet/minecraft/util/RandomSource;)Ljava/util/List;")
    )
    private List<ItemStack> uneartherbooster$scaleOutputs(UneartherRecipe recipe, RandomSource rand) {
        ItemStack tool = ((UneartherCoreBlockEntity) (Object) this).getToolHandler().getStackInSlot(0);
        // The recipe still rolls its outputs with the same random source, and scaling only happens
        // after that roll.
        return FortuneOutput.scale(recipe.generateOutputs(rand), tool);
    }

    /// Enchanted tools are checked again as a copy with their enchantments stripped.
    @Inject(method = "isKnownToolItem", at = @At("HEAD"), cancellable = true)
    private static void uneartherbooster$knownToolIgnoreEnchants(Level level, ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        if (stack == null || stack.isEmpty() || !stack.has(DataComponents.ENCHANTMENTS)) {
            return;
        }
        ItemStack plain = stack.copy();
        plain.remove(DataComponents.ENCHANTMENTS);
        // The recursive call ends because the stripped copy has no enchantments, so this hook
        // returns early and the original check runs.
        cir.setReturnValue(UneartherCoreBlockEntity.isKnownToolItem(level, plain));
    }
}
