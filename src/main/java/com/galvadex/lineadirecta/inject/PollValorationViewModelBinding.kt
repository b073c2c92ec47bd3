/*
 * Creates a PollValorationViewModel by resolving six collaborators from the container. Each one is
 * looked up through a PollValoration TypeReference subclass: the resource manager, poll-response
 * saving, the store-rating check, the preference save and read use cases, and analytics logging. A
 * new view model is built on every call.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.poll.PollValorationViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object PollValorationViewModelBinding : (NoArgSimpleBindingKodein<Any>) -> PollValorationViewModel {
    override fun invoke(p1: NoArgSimpleBindingKodein<Any>): PollValorationViewModel {
        // This cast throws ClassCastException when the binding context is not DKodeinAware.
        val kodein = p1 as DKodeinAware
        // Positional arguments are evaluated in this order and must follow the constructor's
        // parameter order.
        return PollValorationViewModel(
            kodein.dkodein.Instance(org.kodein.di.TT(PollValorationResourceManagerType())) as com.galvadex.lineadirecta.domain.manager.ResourceManager,
            kodein.dkodein.Instance(org.kodein.di.TT(PollValorationSavePollResponseType())) as com.galvadex.lineadirecta.domain.usecase.SavePollResponseUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(PollValorationGetShowPlayStoreValorationType())) as com.galvadex.lineadirecta.domain.usecase.GetShowPlayStoreValorationUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(PollValorationSavePreferencesType())) as com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(PollValorationGetPreferencesType())) as com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(PollValorationLogAnalyticsEventType())) as com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
        )
    }
}
