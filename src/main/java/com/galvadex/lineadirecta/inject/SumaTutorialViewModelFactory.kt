/*
 * Builds a SumaTutorialViewModel inside a Kodein binding, resolving its analytics, collaborators
 * and join-program use cases by the types captured in the matching reference classes.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.suma.tutorial.SumaTutorialViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object SumaTutorialViewModelFactory : Function1<NoArgSimpleBindingKodein<*>, SumaTutorialViewModel> {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): SumaTutorialViewModel {
        // The cast throws ClassCastException if the binding context lacks DKodeinAware.
        val instance = receiver as DKodeinAware
        // Unlike the other factories, analytics is passed first here, matching this constructor's
        // positional parameter order.
        return SumaTutorialViewModel(
            instance.dkodein.Instance(TT(SumaTutorialLogAnalyticsEventUseCaseRef())),
            instance.dkodein.Instance(TT(SumaTutorialGetSumaCollaboratorsUseCaseRef())),
            instance.dkodein.Instance(TT(SumaTutorialJoinSumaProgramUseCaseRef())),
        )
    }
}
