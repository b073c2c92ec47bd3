/*
 * Builds the inside info view model from one analytics dependency, resolved untagged from the
 * direct Kodein container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.verification.info.inside.VerificationInsideInfoViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * The object is stateless, so every invoke performs a fresh lookup.
 */
internal object VerificationInsideInfoViewModelBinding: (NoArgSimpleBindingKodein<*>) -> VerificationInsideInfoViewModel {
    /**
     * If no untagged LogAnalyticsEventUseCase binding exists, this lookup fails.
     */
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): VerificationInsideInfoViewModel = VerificationInsideInfoViewModel(
        p1.dkodein.Instance(type = TT(VerificationInsideInfoLogAnalyticsEventUseCaseTypeReference()), tag = null)
    )

}
