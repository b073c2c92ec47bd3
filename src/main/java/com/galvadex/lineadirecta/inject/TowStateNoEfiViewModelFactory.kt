/*
 * Resolves seven use cases from Kodein and passes them positionally into a new
 * TowStateNoEfiViewModel each time invoke runs. The object doubles as the creator function for a
 * no-argument binding. It casts the receiver to DKodeinAware, then within that direct Kodein turns
 * each file-private TypeReference into a token with TT and fetches the untagged binding with
 * Instance.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.CancelTowServiceUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowServiceDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.tow.towState.noefi.TowStateNoEfiViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object TowStateNoEfiViewModelFactory : (NoArgSimpleBindingKodein<*>) -> TowStateNoEfiViewModel {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>) = with((binding as DKodeinAware).dkodein) {
        // Order follows the constructor's parameters, and a lookup for a type with no untagged
        // binding throws, so no view model is created.
        TowStateNoEfiViewModel(
            Instance(TT(TowStateNoEfiGetTowServiceDataUseCaseType()), null),
            Instance(TT(TowStateNoEfiGetClientAndUpdateSessionUseCaseType()), null),
            Instance(TT(TowStateNoEfiGetUriTokenWebUseCaseType()), null),
            Instance(TT(TowStateNoEfiGetIpUseCaseType()), null),
            Instance(TT(TowStateNoEfiGetWebTokenToLoginUseCaseType()), null),
            Instance(TT(TowStateNoEfiCancelTowServiceUseCaseType()), null),
            Instance(TT(TowStateNoEfiLogAnalyticsEventUseCaseType()), null)
        )
    }
}

/**
 * Subclassing TypeReference records the generic argument in class metadata, so the exact use-case
 * type survives erasure for lookup.
 */
private class TowStateNoEfiGetTowServiceDataUseCaseType : TypeReference<GetTowServiceDataUseCase>()
private class TowStateNoEfiGetClientAndUpdateSessionUseCaseType : TypeReference<GetClientAndUpdateSessionUseCase>()
private class TowStateNoEfiGetUriTokenWebUseCaseType : TypeReference<GetUriTokenWebUseCase>()
private class TowStateNoEfiGetIpUseCaseType : TypeReference<GetIpUseCase>()
private class TowStateNoEfiGetWebTokenToLoginUseCaseType : TypeReference<GetWebTokenToLoginUseCase>()
private class TowStateNoEfiCancelTowServiceUseCaseType : TypeReference<CancelTowServiceUseCase>()
private class TowStateNoEfiLogAnalyticsEventUseCaseType : TypeReference<LogAnalyticsEventUseCase>()
