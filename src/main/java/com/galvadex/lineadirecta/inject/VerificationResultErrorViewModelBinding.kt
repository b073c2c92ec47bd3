/*
 * Creates a VerificationResultErrorViewModel whose single dependency, a LogAnalyticsEventUseCase,
 * is fetched from Kodein without a tag.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.verification.result.error.VerificationResultErrorViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object VerificationResultErrorViewModelBinding : (NoArgBindingKodein<*>) -> VerificationResultErrorViewModel {
    /**
     * The inline cast does the same job as the with block in the other bindings, here for a single
     * lookup.
     */
    override fun invoke(p1: NoArgBindingKodein<*>) =
        VerificationResultErrorViewModel(
            (p1 as DKodeinAware).dkodein.Instance(TT(VerificationResultErrorLogAnalyticsEventUseCaseTypeReference()), null)
        )
}
