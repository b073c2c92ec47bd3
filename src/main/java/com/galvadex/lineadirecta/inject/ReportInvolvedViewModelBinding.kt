/*
 * Creates a ReportInvolvedViewModel by resolving seven dependencies from Kodein: an analytics use
 * case, a ResourceManager, three handlers and two further use cases. Each is resolved through its
 * own ReportInvolved TypeReference subclass.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.reports.involved.ReportInvolvedViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ReportInvolvedViewModelBinding : (NoArgBindingKodein<*>) -> ReportInvolvedViewModel {
    /**
     * The return type is inferred from the constructor call, and the cast to DKodeinAware gives
     * access to dkodein.
     */
    override fun invoke(p1: NoArgBindingKodein<*>) =
        with(p1 as DKodeinAware) {
            // Order matches the constructor's parameters; with the null tag each lookup takes the
            // untagged binding.
            ReportInvolvedViewModel(
                dkodein.Instance(TT(ReportInvolvedLogAnalyticsEventUseCaseTypeReference()), null),
                dkodein.Instance(TT(ReportInvolvedResourceManagerTypeReference()), null),
                dkodein.Instance(TT(ReportInvolvedHandlerReportObjectTypeReference()), null),
                dkodein.Instance(TT(ReportInvolvedHandlerDamagesAddTypeReference()), null),
                dkodein.Instance(TT(ReportInvolvedHandlerStatesTypeReference()), null),
                dkodein.Instance(TT(ReportInvolvedGetModelsByBrandUseCaseTypeReference()), null),
                dkodein.Instance(TT(ReportInvolvedFinishOpenReportUseCaseTypeReference()), null)
            )
        }
}
