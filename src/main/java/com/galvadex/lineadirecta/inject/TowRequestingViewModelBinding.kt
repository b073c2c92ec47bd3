/*
 * Creates a TowRequestingViewModel from the tow-request, call-center and analytics use cases, each
 * resolved from Kodein through its type token. Kodein calls this object as a binding factory, and
 * each call returns a new view model.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetCallCenterUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.RequestTowUseCase
import com.galvadex.lineadirecta.ui.tow.towForm.towFormRequest.TowRequestingViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * This class provide the dependency of the [TowRequestingViewModel] where all dependency be resolve by Kodein.
 * **/
internal object TowRequestingViewModelBinding :
    Function1<NoArgBindingKodein<*>, TowRequestingViewModel> {
    /**
     * Resolution runs top to bottom through p1.dkodein, and the type tokens, not the local
     * variable names, select the bindings.
     */
    override fun invoke(p1: NoArgBindingKodein<*>): TowRequestingViewModel {
        val requestTowUseCase: RequestTowUseCase = p1.dkodein.Instance(TT(RequestTowUseCaseTypeReference()))
        val getCallCenterUseCase: GetCallCenterUseCase =
            p1.dkodein.Instance(TT(GetCallCenterUseCaseTypeReference()))
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase =
            p1.dkodein.Instance(TT(LogAnalyticsEventUseCaseTypeReference()))
        // The arguments are positional, so their order must stay in step with the constructor's
        // parameters.
        return TowRequestingViewModel(requestTowUseCase, getCallCenterUseCase, logAnalyticsEventUseCase)
    }
}
