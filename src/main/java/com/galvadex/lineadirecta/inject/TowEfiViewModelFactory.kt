/*
 * Builds a TowEfiViewModel from Kodein by resolving eight use cases. Each use case is named
 * through a file-private TypeReference that captures its type. The object is itself a function
 * from the binding receiver to the view model, so it can be passed where Kodein takes a
 * no-argument creator. Every invoke resolves all eight dependencies again and constructs a new
 * view model.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.CalculateRoutesUseCase
import com.galvadex.lineadirecta.domain.usecase.CancelTowServiceUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowServiceDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.tow.towState.towEfi.TowEfiViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object TowEfiViewModelFactory : (NoArgSimpleBindingKodein<*>) -> TowEfiViewModel {
    /**
     * The receiver is cast to DKodeinAware to reach its direct Kodein, and a receiver that is not
     * one throws ClassCastException. Inside the with block, Instance looks up the untagged binding
     * (null tag) for each token, and Kodein throws if none is registered.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<*>) = with((binding as DKodeinAware).dkodein) {
        // Arguments are positional, so each lookup must sit in the slot whose parameter type it
        // resolves.
        TowEfiViewModel(
            Instance(TT(TowEfiGetTowServiceDataUseCaseType()), null),
            Instance(TT(TowEfiCalculateRoutesUseCaseType()), null),
            Instance(TT(TowEfiGetClientAndUpdateSessionUseCaseType()), null),
            Instance(TT(TowEfiGetUriTokenWebUseCaseType()), null),
            Instance(TT(TowEfiGetIpUseCaseType()), null),
            Instance(TT(TowEfiGetWebTokenToLoginUseCaseType()), null),
            Instance(TT(TowEfiCancelTowServiceUseCaseType()), null),
            Instance(TT(TowEfiLogAnalyticsEventUseCaseType()), null)
        )
    }
}

/**
 * Subclassing TypeReference keeps the generic type argument available at runtime, and TT turns
 * each one into the token Instance needs.
 */
private class TowEfiGetTowServiceDataUseCaseType : TypeReference<GetTowServiceDataUseCase>()
private class TowEfiCalculateRoutesUseCaseType : TypeReference<CalculateRoutesUseCase>()
private class TowEfiGetClientAndUpdateSessionUseCaseType : TypeReference<GetClientAndUpdateSessionUseCase>()
private class TowEfiGetUriTokenWebUseCaseType : TypeReference<GetUriTokenWebUseCase>()
private class TowEfiGetIpUseCaseType : TypeReference<GetIpUseCase>()
private class TowEfiGetWebTokenToLoginUseCaseType : TypeReference<GetWebTokenToLoginUseCase>()
private class TowEfiCancelTowServiceUseCaseType : TypeReference<CancelTowServiceUseCase>()
private class TowEfiLogAnalyticsEventUseCaseType : TypeReference<LogAnalyticsEventUseCase>()
