/*
 * Supplies a TowStateNoEfiMapViewModel whose only dependency, the analytics-logging use case, is
 * fetched untagged from the direct Kodein obtained by casting the binding receiver to
 * DKodeinAware.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.tow.towState.noefi.map.TowStateNoEfiMapViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object TowStateNoEfiMapViewModelFactory : (NoArgSimpleBindingKodein<*>) -> TowStateNoEfiMapViewModel {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>) = with((binding as DKodeinAware).dkodein) {
        TowStateNoEfiMapViewModel(
            Instance(TT(TowStateNoEfiMapLogAnalyticsEventUseCaseType()), null)
        )
    }
}

/**
 * TT wraps this reference into the token that Instance resolves.
 */
private class TowStateNoEfiMapLogAnalyticsEventUseCaseType : TypeReference<LogAnalyticsEventUseCase>()
