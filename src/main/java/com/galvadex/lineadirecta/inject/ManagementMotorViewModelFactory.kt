/*
 * Creates a ManagementMotorViewModel from a Kodein binding context by resolving thirteen
 * dependencies by type and passing them, in order, to its constructor. The lookups run top to
 * bottom before construction, so the first missing binding stops the call with a Kodein exception
 * and no partly built view model exists. The object holds no state, and each invoke repeats every
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import com.galvadex.lineadirecta.domain.manager.ClientManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.BannerCrossSellingCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.management.motor.ManagementMotorViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

object ManagementMotorViewModelFactory : (NoArgBindingKodein<*>) -> ManagementMotorViewModel {
    /**
     * Each instance<T>() call uses its reified type argument as the lookup key with no tag, so
     * only the untagged binding for that type can match.
     */
    override fun invoke(bind: NoArgBindingKodein<*>): ManagementMotorViewModel {
        // The container's bindings decide whether these are shared or new for each call; the
        // factory creates none of them itself.
        val resourceManager = bind.instance<ResourceManager>()
        val getInsuranceManagementMotorUseCase = bind.instance<GetInsuranceManagementMotorUseCase>()
        val getListReceiptsUseCase = bind.instance<GetListReceiptsUseCase>()
        val getUriTokenWebUseCase = bind.instance<GetUriTokenWebUseCase>()
        val getInfoRenewalUseCase = bind.instance<GetInfoRenewalUseCase>()
        val getClientDataMyPersonalDataUseCase = bind.instance<GetClientDataMyPersonalDataUseCase>()
        val getClientAndUpdateSessionUseCase = bind.instance<GetClientAndUpdateSessionUseCase>()
        val listOfDocumentToUploadUseCase = bind.instance<ListOfDocumentToUploadUseCase>()
        val getDocumentsToSignUseCase = bind.instance<GetDocumentsToSignUseCase>()
        val clientManager = bind.instance<ClientManager>()
        val analyticErrorManager = bind.instance<AnalyticErrorManager>()
        val bannerCrossSellingCase = bind.instance<BannerCrossSellingCase>()
        val logAnalyticsEventUseCase = bind.instance<LogAnalyticsEventUseCase>()
        // The thirteen arguments are positional, so any added or reordered constructor parameter
        // must be matched here, and two parameters of the same type could be swapped without a
        // compile error.
        return ManagementMotorViewModel(
            resourceManager,
            getInsuranceManagementMotorUseCase,
            getListReceiptsUseCase,
            getUriTokenWebUseCase,
            getInfoRenewalUseCase,
            getClientDataMyPersonalDataUseCase,
            getClientAndUpdateSessionUseCase,
            listOfDocumentToUploadUseCase,
            getDocumentsToSignUseCase,
            clientManager,
            analyticErrorManager,
            bannerCrossSellingCase,
            logAnalyticsEventUseCase
        )
    }
}
