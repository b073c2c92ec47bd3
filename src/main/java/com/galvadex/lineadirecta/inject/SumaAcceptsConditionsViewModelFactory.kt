/*
 * Builds a SumaAcceptsConditionsViewModel inside a Kodein binding, resolving its personal-data,
 * DocuSign-posting and analytics use cases by the types captured in the matching reference
 * classes.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.suma.acceptsConditions.SumaAcceptsConditionsViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object SumaAcceptsConditionsViewModelFactory : Function1<NoArgSimpleBindingKodein<*>, SumaAcceptsConditionsViewModel> {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): SumaAcceptsConditionsViewModel {
        // The cast throws ClassCastException if the binding context lacks DKodeinAware.
        val instance = receiver as DKodeinAware
        // Arguments are positional, so their order must match the view model's constructor
        // parameters.
        return SumaAcceptsConditionsViewModel(
            instance.dkodein.Instance(TT(SumaAcceptsConditionsGetClientDataMyPersonalDataUseCaseRef())),
            instance.dkodein.Instance(TT(SumaAcceptsConditionsPostSumaDocuSignUseCaseRef())),
            instance.dkodein.Instance(TT(SumaAcceptsConditionsLogAnalyticsEventUseCaseRef())),
        )
    }

}
