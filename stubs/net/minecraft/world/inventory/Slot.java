// Stand-in for Minecraft's Slot: 64 items at most.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    private ItemStack item = new ItemStack("air", 0);

    public ItemStack getItem() {
        return item;
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public ItemStack safeInsert(ItemStack stack) {
        // Skips mayPlace and the item's own stack limit, unlike Minecraft's safeInsert.
        if (item.isEmpty() || ItemStack.isSameItemSameComponents(item, stack)) {
            int moved = Math.min(stack.getCount(), 64 - item.getCount());
            item = stack.copyWithCount(item.getCount() + moved);
            stack.shrink(moved);
        }
        return stack;
    }
}
