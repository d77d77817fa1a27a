// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public abstract class Player {
    /**
     * Spawns nothing, unlike Minecraft's drop.
     */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        return new ItemEntity(stack);
    }
}
