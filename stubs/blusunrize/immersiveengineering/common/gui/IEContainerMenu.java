// Stand-in for Immersive Engineering's IEContainerMenu.
package blusunrize.immersiveengineering.common.gui;

import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class IEContainerMenu extends AbstractContainerMenu {
    public int ownSlotCount;
}
