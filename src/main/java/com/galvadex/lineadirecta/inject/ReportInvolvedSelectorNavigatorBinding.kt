/*
 * Builds a ReportInvolvedSelectorNavigator from the NavController that the calling Kodein context
 * resolves.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.reports.involved.selector.ReportInvolvedSelectorNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ReportInvolvedSelectorNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> ReportInvolvedSelectorNavigator {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): ReportInvolvedSelectorNavigator {
        // TT turns the type reference into a token, and the null tag selects only the untagged
        // NavController binding.
        val navController = ctx.dkodein.Instance(TT(ReportInvolvedSelectorNavigatorNavControllerType()), null)
        return ReportInvolvedSelectorNavigator(navController)
    }
}
