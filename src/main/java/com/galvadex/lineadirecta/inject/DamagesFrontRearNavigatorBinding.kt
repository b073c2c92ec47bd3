/*
 * Builds a DamagesFrontRearNavigator from the NavController that the calling Kodein context
 * resolves.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.reports.damages.frontrear.DamagesFrontRearNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object DamagesFrontRearNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> DamagesFrontRearNavigator {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): DamagesFrontRearNavigator {
        // The null tag limits the lookup to the untagged NavController binding.
        val navController = ctx.dkodein.Instance(TT(DamagesFrontRearNavigatorNavControllerType()), null)
        return DamagesFrontRearNavigator(navController)
    }
}
