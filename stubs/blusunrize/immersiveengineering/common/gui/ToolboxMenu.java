// Stand-in for Immersive Engineering's ToolboxMenu.
package blusunrize.immersiveengineering.common.gui;

public class ToolboxMenu extends IEContainerMenu {
}
