/*
 * Builds a ReportOpenedWarningNavigator from a NavController and an Activity, both resolved from
 * the calling Kodein context.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.reports.opened.ReportOpenedWarningNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ReportOpenedWarningNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> ReportOpenedWarningNavigator {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): ReportOpenedWarningNavigator {
        // Both lookups pass a null tag, so they match only the untagged bindings of those types.
        val navController = ctx.dkodein.Instance(TT(ReportOpenedWarningNavigatorNavControllerType()), null)
        val activity = ctx.dkodein.Instance(TT(ReportOpenedWarningNavigatorActivityType()), null)
        return ReportOpenedWarningNavigator(navController, activity)
    }
}
