/*
 * Builds a DamagesViewModel from the Kodein container that a binding passes in as its context.
 * Each of the seven dependencies is looked up by exact type through its Damages reference class
 * with a null tag. The results are then passed by position into the view model's constructor. An
 * untagged binding must therefore exist for every one of those types before this runs.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerDamagesAdd
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadReportDocumentUseCase
import com.galvadex.lineadirecta.ui.reports.damages.DamagesViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * As an object that is itself a function, it holds no state between calls and can serve directly
 * as the body of a Kodein binding.
 */
object DamagesViewModelFactory : (NoArgSimpleBindingKodein<out Any>) -> DamagesViewModel {
    override fun invoke(noArgSimpleBindingKodein: NoArgSimpleBindingKodein<out Any>): DamagesViewModel {
        // The cast assumes the binding context also implements DKodeinAware; if it does not, it
        // throws ClassCastException before any lookup. A null tag selects the untagged binding for
        // the type.
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = (noArgSimpleBindingKodein as DKodeinAware).dkodein.Instance(TT(DamagesLogAnalyticsEventUseCaseReference()), null)
        val manager: ResourceManager = (noArgSimpleBindingKodein as DKodeinAware).dkodein.Instance(TT(DamagesResourceManagerReference()), null)
        val damagesAdd: HandlerDamagesAdd = (noArgSimpleBindingKodein as DKodeinAware).dkodein.Instance(TT(DamagesHandlerDamagesAddReference()), null)
        val reportObject: HandlerReportObject = (noArgSimpleBindingKodein as DKodeinAware).dkodein.Instance(TT(DamagesHandlerReportObjectReference()), null)
        val uploadReportDocumentUseCase: UploadReportDocumentUseCase = (noArgSimpleBindingKodein as DKodeinAware).dkodein.Instance(TT(DamagesUploadReportDocumentUseCaseReference()), null)
        val states: HandlerStates = (noArgSimpleBindingKodein as DKodeinAware).dkodein.Instance(TT(DamagesHandlerStatesReference()), null)
        val finishOpenReportUseCase: FinishOpenReportUseCase = (noArgSimpleBindingKodein as DKodeinAware).dkodein.Instance(TT(DamagesFinishOpenReportUseCaseReference()), null)
        // Arguments are matched by position, so any change to the constructor's parameter order
        // must be mirrored here.
        return DamagesViewModel(logAnalyticsEventUseCase, manager, damagesAdd, reportObject, uploadReportDocumentUseCase, states, finishOpenReportUseCase)
    }
}
