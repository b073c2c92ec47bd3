/*
 * Builds a ReportDocumentationNavigator from a NavController and an Activity, both resolved from
 * the calling Kodein context.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.navigation.ReportDocumentationNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ReportDocumentationNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> ReportDocumentationNavigator {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): ReportDocumentationNavigator {
        // The NavController is resolved first and the Activity second, each with a null tag, so
        // only untagged bindings match.
        val navController = ctx.dkodein.Instance(TT(ReportDocumentationNavigatorNavControllerType()), null)
        val activity = ctx.dkodein.Instance(TT(ReportDocumentationNavigatorActivityType()), null)
        return ReportDocumentationNavigator(navController, activity)
    }
}
