package io.github.evvelio.iefixpack.mixin;

import blusunrize.immersiveengineering.common.gui.IEContainerMenu;
import blusunrize.immersiveengineering.common.gui.ModWorkbenchContainer;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import io.github.evvelio.iefixpack.IEFixPack;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fixes #6393: shift-clicking a stack into the Engineer's Workbench.
 */
@Mixin(value = ModWorkbenchContainer.class, remap = false)
public abstract class ModWorkbenchContainerMixin {
    /**
     * Wraps every Player.drop call in quickMoveStack; slot is that method's own argument, captured
     * through argsOnly.
     */
    @WrapOperation(
            method = "quickMoveStack",
            require = 0, // optional: skipped if the target call isn't found
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/player/Player;drop(Lnet/minecraft/world/item/ItemStack;Z)Lnet/minecraft/world/entity/item/ItemEntity;"
            )
    )
    private ItemEntity ie_fix_pack$keepInPlayerSlot(
            Player player, ItemStack stack, boolean includeThrowerName,
            Operation<ItemEntity> original, @Local(argsOnly = true) int slot
    ) {
        // The drop is for crafted results; a player's slot, after the workbench's, keeps what didn't fit.
        if (IEFixPack.WORKBENCH_NO_QUICK_MOVE_DUPE.on() && slot >= ((IEContainerMenu)(Object) this).ownSlotCount) {
            // Null stands in for the entity: nothing is dropped, and the stack stays as the move
            // left it.
            return null;
        }
        // Workbench slots, below ownSlotCount, still drop as before, as does every slot while the
        // fix is off.
        return original.call(player, stack, includeThrowerName);
    }
}
