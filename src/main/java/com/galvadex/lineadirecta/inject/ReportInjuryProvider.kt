/*
 * Produces a ReportInjuryViewModel from a simple Kodein binding by resolving twelve dependencies
 * in constructor order. Each dependency is found through its own TypeReference subclass. These
 * include handlers, the resource manager, and several poll and session use cases.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.reports.injury.ReportInjuryViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ReportInjuryProvider : (NoArgSimpleBindingKodein<out Any>) -> ReportInjuryViewModel {
    override fun invoke(p1: NoArgSimpleBindingKodein<out Any>): ReportInjuryViewModel {
        // Every argument is a fresh TypeReference turned into a type token by TT. It is then
        // resolved without a tag. The order of these twelve positional arguments has to stay
        // aligned with the constructor's parameter list.
        val result = ReportInjuryViewModel(
        p1.dkodein.Instance(TT(ReportInjuryProviderLogAnalyticsEventUseCaseRef()), null),
        p1.dkodein.Instance(TT(ReportInjuryProviderHandlerReportObjectRef()), null),
        p1.dkodein.Instance(TT(ReportInjuryProviderHandlerStatesRef()), null),
        p1.dkodein.Instance(TT(ReportInjuryProviderResourceManagerRef()), null),
        p1.dkodein.Instance(TT(ReportInjuryProviderGetUriTokenWebUseCaseRef()), null),
        p1.dkodein.Instance(TT(ReportInjuryProviderGetMarkPollSharedPrefUseCaseRef()), null),
        p1.dkodein.Instance(TT(ReportInjuryProviderGetAskForPollUseCaseRef()), null),
        p1.dkodein.Instance(TT(ReportInjuryProviderGetMarkIgPollUseCaseRef()), null),
        p1.dkodein.Instance(TT(ReportInjuryProviderGetMarkPollUseCaseRef()), null),
        p1.dkodein.Instance(TT(ReportInjuryProviderGetShowPollAppUseCaseRef()), null),
        p1.dkodein.Instance(TT(ReportInjuryProviderGetClientAndUpdateSessionUseCaseRef()), null),
        p1.dkodein.Instance(TT(ReportInjuryProviderFinishOpenReportUseCaseRef()), null)
        )
        return result
    }
}
