/*
 * Creates a TowStateFinishedViewModel by resolving five untagged use-case bindings from the direct
 * Kodein behind the binding receiver. Each dependency is named through a file-private
 * TypeReference subclass, wrapped by TT into a type token and fetched with Instance. A missing
 * binding makes Kodein throw before the view model is built.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.tow.towState.finished.TowStateFinishedViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object TowStateFinishedViewModelFactory : (NoArgSimpleBindingKodein<*>) -> TowStateFinishedViewModel {
    /**
     * The cast to DKodeinAware throws ClassCastException if the receiver does not implement it,
     * and every call yields a new view model.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<*>) = with((binding as DKodeinAware).dkodein) {
        TowStateFinishedViewModel(
            Instance(TT(TowStateFinishedGetClientAndUpdateSessionUseCaseType()), null),
            Instance(TT(TowStateFinishedGetUriTokenWebUseCaseType()), null),
            Instance(TT(TowStateFinishedGetIpUseCaseType()), null),
            Instance(TT(TowStateFinishedGetWebTokenToLoginUseCaseType()), null),
            Instance(TT(TowStateFinishedLogAnalyticsEventUseCaseType()), null)
        )
    }
}

/**
 * These file-private references carry a file-specific prefix, which keeps their names distinct
 * from the other factories' references to the same use-case types.
 */
private class TowStateFinishedGetClientAndUpdateSessionUseCaseType : TypeReference<GetClientAndUpdateSessionUseCase>()
private class TowStateFinishedGetUriTokenWebUseCaseType : TypeReference<GetUriTokenWebUseCase>()
private class TowStateFinishedGetIpUseCaseType : TypeReference<GetIpUseCase>()
private class TowStateFinishedGetWebTokenToLoginUseCaseType : TypeReference<GetWebTokenToLoginUseCase>()
private class TowStateFinishedLogAnalyticsEventUseCaseType : TypeReference<LogAnalyticsEventUseCase>()
