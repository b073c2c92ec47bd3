/*
 * Assembles a TowLoginViewModel from ten dependencies resolved out of the Kodein container. These
 * are the resource, phone-list, deep-link and analytic-error managers, plus six use cases for
 * login, call-center data, tow-state lookups and analytics logging. The object serves as the
 * factory function handed to a Kodein binding, and each call performs all ten lookups in sequence
 * and builds a new view model from them.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import com.galvadex.lineadirecta.domain.manager.DeepLinkManager
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetCallCenterUseCase
import com.galvadex.lineadirecta.domain.usecase.GetCurrentTowStateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LoginTowUseCase
import com.galvadex.lineadirecta.ui.tow.login.TowLoginViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * This class provide the dependency of the [TowLoginViewModel] where all dependency be resolve by Kodein.
 * **/
internal object TowLoginViewModelBinding : Function1<NoArgBindingKodein<*>, TowLoginViewModel> {
    /**
     * Every lookup goes through p1.dkodein with a TT-wrapped type token, so a missing binding for
     * any one of the ten aborts construction of the whole view model.
     */
    override fun invoke(p1: NoArgBindingKodein<*>): TowLoginViewModel {
        val resourceManager: ResourceManager = p1.dkodein.Instance(TT(ResourceManagerTypeReference()))
        val loginTowUseCase: LoginTowUseCase = p1.dkodein.Instance(TT(LoginTowUseCaseTypeReference()))
        val callCenterUseCase: GetCallCenterUseCase = p1.dkodein.Instance(TT(GetCallCenterUseCaseTypeReference()))
        val getTowStateUseCase: GetTowStateUseCase = p1.dkodein.Instance(TT(GetTowStateUseCaseTypeReference()))
        val phoneListManager: PhoneListManager = p1.dkodein.Instance(TT(PhoneListManagerTypeReference()))
        val getTowStateDataUseCase: GetTowStateDataUseCase = p1.dkodein.Instance(TT(
            GetTowStateDataUseCaseTypeReference()
        ))
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = p1.dkodein.Instance(TT(LogAnalyticsEventUseCaseTypeReference()))
        val getCurrentTowStateUseCase: GetCurrentTowStateUseCase = p1.dkodein.Instance(TT(GetCurrentTowStateUseCaseTypeReference()))
        val deepLinkManager: DeepLinkManager = p1.dkodein.Instance(TT(DeepLinkManagerTypeReference()))
        val analyticErrorManager: AnalyticErrorManager = p1.dkodein.Instance(TT(AnalyticErrorManagerTypeReference()))
        // The ten values are passed positionally, so this order must match TowLoginViewModel's
        // constructor parameter list, including the three separately resolved tow-state use cases.
        return TowLoginViewModel(resourceManager, loginTowUseCase, callCenterUseCase, getTowStateUseCase, phoneListManager, getTowStateDataUseCase, logAnalyticsEventUseCase, getCurrentTowStateUseCase, deepLinkManager, analyticErrorManager)
    }
}
