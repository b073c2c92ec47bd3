/*
 * Builds the outside info view model from one analytics dependency, resolved untagged from the
 * direct Kodein container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.verification.info.outside.VerificationOutsideInfoViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * The object is stateless, so every invoke performs a fresh lookup.
 */
internal object VerificationOutsideInfoViewModelBinding: (NoArgSimpleBindingKodein<*>) -> VerificationOutsideInfoViewModel {
    /**
     * If no untagged LogAnalyticsEventUseCase binding exists, this lookup fails.
     */
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): VerificationOutsideInfoViewModel = VerificationOutsideInfoViewModel(
        p1.dkodein.Instance(type = TT(VerificationOutsideInfoLogAnalyticsEventUseCaseTypeReference()), tag = null)
    )

}
