package io.github.evvelio.iefixpack.mixin;

import blusunrize.immersiveengineering.common.gui.IEContainerMenu;
import blusunrize.immersiveengineering.common.gui.ToolboxMenu;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import io.github.evvelio.iefixpack.IEFixPack;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fixes #6177: shift-clicking into a toolbox held in your hand.
 *
 * <p>For the toolbox menu, items are inserted through the menu's own slots instead,
 * one slot at a time.
 */
@Mixin(value = IEContainerMenu.class, remap = false)
public abstract class IEContainerMenuMixin {
    /**
     * If the call isn't found, quickMoveStack runs unchanged and this fix does nothing.
     */
    @WrapOperation(
            method = "quickMoveStack",
            require = 0, // optional: skipped if the target call isn't found
            at = @At(
                    value = "INVOKE",
                    target = "Lblusunrize/immersiveengineering/common/gui/IEContainerMenu;moveItemStackToWithMayPlace(Lnet/minecraft/world/item/ItemStack;II)Z"
            )
    )
    private boolean ie_fix_pack$insertThroughSlots(
            IEContainerMenu menu, ItemStack stack, int start, int end,
            Operation<Boolean> original
    ) {
        // Other menus, or this fix switched off, keep the original insert.
        if (!(menu instanceof ToolboxMenu) || !IEFixPack.TOOLBOX_NO_SHIFT_CLICK_LOSS.on()) {
            return original.call(menu, stack, start, end);
        }

        boolean moved = false;
        // First pass tops up matching stacks, second fills empty slots.
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            // end is exclusive, as in the original call.
            for (int i = start; i < end && !stack.isEmpty(); ++i) {
                Slot slot = menu.getSlot(i);
                // Each slot's own mayPlace rule is honoured, slot by slot.
                if (!slot.mayPlace(stack))
                    continue;

                ItemStack current = slot.getItem();
                boolean fits = pass == 0
                        ? !current.isEmpty() && ItemStack.isSameItemSameComponents(current, stack)
                        : current.isEmpty();
                if (!fits)
                    continue;

                int before = stack.getCount();
                // Inserts as much as the slot accepts.
                slot.safeInsert(stack);
                if (stack.getCount() < before)
                    moved = true;
            }
        }
        // True only if at least one item left the stack.
        return moved;
    }
}
