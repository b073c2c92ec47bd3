/*
 * Builds a ReportInvolvedNavigator from the NavController that the calling Kodein context
 * resolves.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.reports.involved.ReportInvolvedNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ReportInvolvedNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> ReportInvolvedNavigator {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): ReportInvolvedNavigator {
        // The null tag limits the lookup to the untagged NavController binding.
        val navController = ctx.dkodein.Instance(TT(ReportInvolvedNavigatorNavControllerType()), null)
        return ReportInvolvedNavigator(navController)
    }
}
