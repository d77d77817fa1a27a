// Stand-in for Immersive Engineering's ModWorkbenchContainer.
package blusunrize.immersiveengineering.common.gui;

public class ModWorkbenchContainer extends IEContainerMenu {
}
