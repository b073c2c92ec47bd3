/*
 * Creates a PoliceDetailViewModel from the Kodein container. Each invoke call resolves twenty
 * dependencies one after another. Each lookup uses the generic type captured in a TypeReference
 * token with a null tag, and the results are handed positionally to the constructor. How often a
 * new view model is built is decided by the binding that uses this function, not by this code. The
 * view model is constructed only after every lookup has returned.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import com.galvadex.lineadirecta.domain.manager.ClientManager
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetCallCenterUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPenaltiesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPoliceAssistanceDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSinisterListUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTechnicalCancellationWayUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetAdditionalCoveragesUseCase
import com.galvadex.lineadirecta.ui.police.PoliceDetailViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Declared as a singleton function object, so a binding can pass it wherever Kodein expects a
 * factory lambda that receives a NoArgBindingKodein.
 */
internal object PoliceDetailViewModelProvider : (NoArgBindingKodein<*>) -> PoliceDetailViewModel {
    /**
     * dkodein is the container's direct retrieval view. Instance resolves the binding at once and
     * returns the value itself, not a lazy delegate, so every dependency exists before the
     * constructor runs.
     */
    override fun invoke(noArgBindingKodein: NoArgBindingKodein<*>): PoliceDetailViewModel {
        // Each token is a new subclass instance, but lookups are keyed by the generic type it
        // captures. The class name prefix therefore has no effect on which binding is found.
        val getPoliceAssistanceDataUseCase: GetPoliceAssistanceDataUseCase = noArgBindingKodein.dkodein.Instance(
            TT(PoliceDetailGetPoliceAssistanceDataUseCaseType()), null
        )
        val getTowStateUseCase: GetTowStateUseCase = noArgBindingKodein.dkodein.Instance(TT(PoliceDetailGetTowStateUseCaseType()), null)
        val getCallCenterUseCase: GetCallCenterUseCase = noArgBindingKodein.dkodein.Instance(TT(PoliceDetailGetCallCenterUseCaseType()), null)
        val getIpUseCase: GetIpUseCase = noArgBindingKodein.dkodein.Instance(TT(PoliceDetailGetIpUseCaseType()), null)
        val getWebTokenToLoginUseCase: GetWebTokenToLoginUseCase = noArgBindingKodein.dkodein.Instance(
            TT(PoliceDetailGetWebTokenToLoginUseCaseType()), null
        )
        val getUriTokenWebUseCase: GetUriTokenWebUseCase = noArgBindingKodein.dkodein.Instance(TT(PoliceDetailGetUriTokenWebUseCaseType()), null)
        val getPenaltiesUseCase: GetPenaltiesUseCase = noArgBindingKodein.dkodein.Instance(TT(PoliceDetailGetPenaltiesUseCaseType()), null)
        val getSinisterListUseCase: GetSinisterListUseCase = noArgBindingKodein.dkodein.Instance(TT(PoliceDetailGetSinisterListUseCaseType()), null)
        // Managers and handlers come from the same container as the use cases. The null tag means
        // only their default, untagged bindings match.
        val resourceManager: ResourceManager = noArgBindingKodein.dkodein.Instance(TT(PoliceDetailResourceManagerType()), null)
        val getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase = noArgBindingKodein.dkodein.Instance(
            TT(PoliceDetailGetClientAndUpdateSessionUseCaseType()), null
        )
        val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase = noArgBindingKodein.dkodein.Instance(
            TT(PoliceDetailGetInsuranceManagementHomeUseCaseType()), null
        )
        val getTechnicalCancellationWayUseCase: GetTechnicalCancellationWayUseCase = noArgBindingKodein.dkodein.Instance(
            TT(PoliceDetailGetTechnicalCancellationWayUseCaseType()), null
        )
        val phoneListManager: PhoneListManager = noArgBindingKodein.dkodein.Instance(TT(PoliceDetailPhoneListManagerType()), null)
        val getInfoRenewalUseCase: GetInfoRenewalUseCase = noArgBindingKodein.dkodein.Instance(TT(PoliceDetailGetInfoRenewalUseCaseType()), null)
        // Because this is resolved by type alone, it gets the same binding the documentation and
        // tow map providers receive. It shares one instance with them only if that binding yields
        // one.
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = noArgBindingKodein.dkodein.Instance(TT(PoliceDetailLogAnalyticsEventUseCaseType()), null)
        val getTowStateDataUseCase: GetTowStateDataUseCase = noArgBindingKodein.dkodein.Instance(TT(PoliceDetailGetTowStateDataUseCaseType()), null)
        val getAdditionalCoveragesUseCase: GetAdditionalCoveragesUseCase = noArgBindingKodein.dkodein.Instance(
            TT(PoliceDetailGetAdditionalCoveragesUseCaseType()), null
        )
        // HandlerStates, ClientManager and AnalyticErrorManager are resolved last and are passed
        // in this same order as the final three constructor arguments.
        val handlerStates: HandlerStates = noArgBindingKodein.dkodein.Instance(TT(PoliceDetailHandlerStatesType()), null)
        val clientManager: ClientManager = noArgBindingKodein.dkodein.Instance(TT(PoliceDetailClientManagerType()), null)
        val analyticErrorManager: AnalyticErrorManager = noArgBindingKodein.dkodein.Instance(TT(PoliceDetailAnalyticErrorManagerType()), null)
        // Arguments are positional. Adding or reordering a constructor parameter needs a matching
        // lookup above and a matching position in this call.
        return PoliceDetailViewModel(
            getPoliceAssistanceDataUseCase,
            getTowStateUseCase,
            getCallCenterUseCase,
            getIpUseCase,
            getWebTokenToLoginUseCase,
            getUriTokenWebUseCase,
            getPenaltiesUseCase,
            getSinisterListUseCase,
            resourceManager,
            getClientAndUpdateSessionUseCase,
            getInsuranceManagementHomeUseCase,
            getTechnicalCancellationWayUseCase,
            phoneListManager,
            getInfoRenewalUseCase,
            logAnalyticsEventUseCase,
            getTowStateDataUseCase,
            getAdditionalCoveragesUseCase,
            handlerStates,
            clientManager,
            analyticErrorManager
        )
    }
}
