/*
 * Builds a ReportInjuryNavigator from a NavController and an Activity, both resolved from the
 * calling Kodein context.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.navigation.ReportInjuryNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ReportInjuryNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> ReportInjuryNavigator {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): ReportInjuryNavigator {
        val navController = ctx.dkodein.Instance(TT(ReportInjuryNavigatorNavControllerType()), null)
        // As with the NavController, a null tag restricts this to the untagged Activity binding.
        val activity = ctx.dkodein.Instance(TT(ReportInjuryNavigatorActivityType()), null)
        return ReportInjuryNavigator(navController, activity)
    }
}
