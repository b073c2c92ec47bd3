/*
 * Builds a ReportTypeViewModel from a no-argument Kodein binding context, resolving its three
 * dependencies from the container by their type references on each call.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.reports.ReportTypeViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ReportTypeViewModelFactory : (NoArgBindingKodein<Any>) -> ReportTypeViewModel {

    override fun invoke(noArgs: NoArgBindingKodein<Any>): ReportTypeViewModel {
        // The lookups are positional, so their order must match the constructor's parameter list.
        return ReportTypeViewModel(
                noArgs.dkodein.Instance(TT(LogAnalyticsEventUseCaseTypeReference()), null),
                noArgs.dkodein.Instance(TT(GetUriTokenWebUseCaseTypeReference()), null),
                noArgs.dkodein.Instance(TT(HandlerReportObjectTypeReference()), null)
        )
    }
}
