package io.github.evvelio.iefixpack.mixin;

import blusunrize.immersiveengineering.common.fluids.ConcreteFluid;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import io.github.evvelio.iefixpack.IEFixPack;

import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fixes #6201: liquid concrete sources side by side.
 *
 * <p>Only flowing concrete beside a source keeps it liquid, no longer a source that it holds back too.
 */
@Mixin(value = ConcreteFluid.class, remap = false)
public abstract class ConcreteFluidMixin {
    /**
     * Without an ordinal this wraps every isSame call in tick, so each neighbour check passes
     * through the rule below.
     */
    @WrapOperation(
            method = "tick",
            require = 0, // optional: skipped if the target call isn't found
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/material/Fluid;isSame(Lnet/minecraft/world/level/material/Fluid;)Z"
            )
    )
    private boolean ie_fix_pack$onlyFlowingHoldsBack(
            Fluid neighbour, Fluid self,
            Operation<Boolean> original
    ) {
        // With the fix on, any neighbour that is not flowing concrete gives false without calling
        // isSame; with it off the original check runs unchanged.
        return (!IEFixPack.CONCRETE_SOURCES_SET.on() || neighbour instanceof ConcreteFluid.Flowing)
                && original.call(neighbour, self);
    }
}
