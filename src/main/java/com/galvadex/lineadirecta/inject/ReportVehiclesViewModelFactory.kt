/*
 * Creates a ReportVehiclesViewModel from the Kodein container supplied as the binding context.
 * Nine dependencies are fetched by exact type through the ReportVehicles reference classes with a
 * null tag, then passed by position to the constructor, so each type needs an untagged binding.
 * The Damages factory also requests several of these types, such as ResourceManager and
 * HandlerStates, through its own reference classes. Because those classes capture the same types,
 * both factories resolve to the same bindings.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerDamagesAdd
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.OpenReportUseCase
import com.galvadex.lineadirecta.ui.reports.vehicles.form.ReportVehiclesViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * This is a stateless function object that can be used directly as a Kodein binding body.
 */
object ReportVehiclesViewModelFactory : (NoArgBindingKodein<out Any>) -> ReportVehiclesViewModel {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein<out Any>): ReportVehiclesViewModel {
        // This throws ClassCastException if the context is not DKodeinAware, and the same cast is
        // repeated on every lookup line below.
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(ReportVehiclesLogAnalyticsEventUseCaseReference()), null)
        val manager: ResourceManager = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(ReportVehiclesResourceManagerReference()), null)
        val reportObject: HandlerReportObject = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(ReportVehiclesHandlerReportObjectReference()), null)
        val damagesAdd: HandlerDamagesAdd = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(ReportVehiclesHandlerDamagesAddReference()), null)
        val openReportUseCase: OpenReportUseCase = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(ReportVehiclesOpenReportUseCaseReference()), null)
        val getUriTokenWebUseCase: GetUriTokenWebUseCase = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(ReportVehiclesGetUriTokenWebUseCaseReference()), null)
        val states: HandlerStates = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(ReportVehiclesHandlerStatesReference()), null)
        val getListReceiptsUseCase: GetListReceiptsUseCase = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(ReportVehiclesGetListReceiptsUseCaseReference()), null)
        val finishOpenReportUseCase: FinishOpenReportUseCase = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(ReportVehiclesFinishOpenReportUseCaseReference()), null)
        // Argument order mirrors this constructor: reportObject comes before damagesAdd here, the
        // reverse of the Damages factory, so lines copied between the two must be reordered.
        return ReportVehiclesViewModel(logAnalyticsEventUseCase, manager, reportObject, damagesAdd, openReportUseCase, getUriTokenWebUseCase, states, getListReceiptsUseCase, finishOpenReportUseCase)
    }
}
