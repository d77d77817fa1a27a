// Stand-in for Immersive Engineering's ConcreteFluid.
package blusunrize.immersiveengineering.common.fluids;

import net.minecraft.world.level.material.Fluid;

public class ConcreteFluid extends Fluid {
    public static class Flowing extends ConcreteFluid {
    }
}
