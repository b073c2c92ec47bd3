/*
 * Builds the documentation info view model from its single analytics dependency, resolved untagged
 * from the direct Kodein container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.verification.info.documentation.VerificationDocumentationInfoViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * The object is stateless, so every invoke yields a new view model built from fresh lookups.
 */
internal object VerificationDocumentationInfoViewModelBinding: (NoArgSimpleBindingKodein<*>) -> VerificationDocumentationInfoViewModel {
    /**
     * The reference class resolves to whatever untagged LogAnalyticsEventUseCase binding exists.
     */
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): VerificationDocumentationInfoViewModel = VerificationDocumentationInfoViewModel(
        p1.dkodein.Instance(type = TT(VerificationDocumentationInfoLogAnalyticsEventUseCaseTypeReference()), tag = null)
    )

}
