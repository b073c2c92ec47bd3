/*
 * Creates a TutorialViewModel from the untagged SavePreferencesUseCase and LogAnalyticsEvent
 * bindings in the direct Kodein container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.splash.tutorial.TutorialViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object TutorialViewModelBinding : (NoArgBindingKodein<Any>) -> TutorialViewModel {

    override fun invoke(args: NoArgBindingKodein<Any>): TutorialViewModel {
        // Instance infers its result type from each token, so the argument order is checked
        // against the constructor when compiling.
        return TutorialViewModel(
            args.dkodein.Instance(TT(SavePreferencesTypeReference()), null),
            args.dkodein.Instance(TT(LogAnalyticsEventTypeReference()), null)
        )
    }
}
