/*
 * Builds a DamagesAddNavigator from the NavController that the calling Kodein context resolves.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesAddNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Implementing the function type lets this object serve directly as a no-argument binding body.
 */
internal object DamagesAddNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> DamagesAddNavigator {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): DamagesAddNavigator {
        val navController = ctx.dkodein.Instance(TT(DamagesAddNavigatorNavControllerType()), null)
        return DamagesAddNavigator(navController)
    }
}
