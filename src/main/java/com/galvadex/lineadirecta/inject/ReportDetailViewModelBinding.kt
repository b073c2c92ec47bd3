/*
 * Builds a ReportDetailViewModel from six dependencies resolved out of the Kodein container; its
 * report handler, state handler and finish-report use case are the same types the damages-add view
 * model receives.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadReportDocumentUseCase
import com.galvadex.lineadirecta.ui.reports.detail.ReportDetailViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object ReportDetailViewModelBinding : (NoArgSimpleBindingKodein<out Any>) -> ReportDetailViewModel {
    /**
     * Arguments are passed positionally, so changing the constructor's parameter order requires
     * reordering these lookups; a new view model is built on each call.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<out Any>): ReportDetailViewModel {
        return ReportDetailViewModel(receiver.instance<LogAnalyticsEventUseCase>(),receiver.instance<ResourceManager>(),receiver.instance<HandlerReportObject>(),receiver.instance<HandlerStates>(),receiver.instance<UploadReportDocumentUseCase>(),receiver.instance<FinishOpenReportUseCase>())
    }
}
