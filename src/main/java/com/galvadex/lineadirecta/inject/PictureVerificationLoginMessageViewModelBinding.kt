/*
 * Creates a PictureVerificationLoginMessageViewModel whose only dependency is the untagged
 * LogAnalyticsEvent binding from the direct Kodein container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.verification.login.PictureVerificationLoginMessageViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PictureVerificationLoginMessageViewModelBinding : (NoArgBindingKodein<Any>) -> PictureVerificationLoginMessageViewModel {

    override fun invoke(args: NoArgBindingKodein<Any>): PictureVerificationLoginMessageViewModel {
        // The lookup runs on every invoke call. Whether the instance is shared depends on how the
        // binding is registered.
        return PictureVerificationLoginMessageViewModel(
            args.dkodein.Instance(TT(LogAnalyticsEventTypeReference()), null)
        )
    }
}
