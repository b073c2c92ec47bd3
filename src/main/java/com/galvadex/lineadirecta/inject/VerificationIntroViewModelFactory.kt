/*
 * Builds the verification intro view model. Its only dependency is the analytics use case, fetched
 * untagged from the direct Kodein container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.verification.intro.VerificationIntroViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object VerificationIntroViewModelFactory {

    /**
     * Passing null as the tag selects the binding registered without a tag.
     */
    operator fun invoke(): (NoArgSimpleBindingKodein<*>) -> VerificationIntroViewModel = {
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = (it as DKodeinAware).dkodein
            .Instance(TT(VerificationIntroLogAnalyticsEventUseCaseRef()), null)
        VerificationIntroViewModel(logAnalyticsEventUseCase)
    }
}
