/*
 * Creator function for ReportSelectorViewModel that resolves five dependencies by type from the
 * binding's direct container: a web URI token use case, the incidences report navigation handler,
 * IP and login-token use cases, and analytics logging. Unlike the receipt binding, analytics comes
 * last here because the order tracks this constructor's own parameter list.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.handlers.IncidencesReportNavigationHandler
import com.galvadex.lineadirecta.ui.selector.report.ReportSelectorViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object ReportSelectorViewModelBinding : (NoArgBindingKodein<out Any>) -> ReportSelectorViewModel {
    override fun invoke(binding: NoArgBindingKodein<out Any>): ReportSelectorViewModel {
        // The cast throws if the binding context lacks DKodeinAware.
        val dkodein = (binding as DKodeinAware).dkodein
        // Every lookup passes a null tag, so only untagged bindings for these five types satisfy
        // it.
        return ReportSelectorViewModel(
            dkodein.Instance(TT(object : TypeReference<GetUriTokenWebUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<IncidencesReportNavigationHandler>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetIpUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetWebTokenToLoginUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)
        )
    }
}
