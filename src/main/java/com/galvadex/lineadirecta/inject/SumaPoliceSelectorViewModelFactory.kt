/*
 * Builds a SumaPoliceSelectorViewModel inside a Kodein binding, resolving its spontaneous-attempt,
 * selected-police and analytics dependencies by the types captured in the matching reference
 * classes.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.suma.policeSelector.SumaPoliceSelectorViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object SumaPoliceSelectorViewModelFactory :
    Function1<NoArgSimpleBindingKodein<*>, SumaPoliceSelectorViewModel> {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): SumaPoliceSelectorViewModel {
        // The cast throws ClassCastException unless the binding context implements DKodeinAware.
        val instance = receiver as DKodeinAware
        // Arguments are positional: the spontaneous-attempt lookup comes first, then the
        // selected-police use case, then analytics.
        return SumaPoliceSelectorViewModel(
            instance.dkodein.Instance(TT(SumaPoliceSelectorGetSumaSpontaneousAttemptRef())),
            instance.dkodein.Instance(TT(SumaPoliceSelectorGetSelectedSumaPoliceUseCaseRef())),
            instance.dkodein.Instance(TT(SumaPoliceSelectorLogAnalyticsEventUseCaseRef()))
        )
    }
}
