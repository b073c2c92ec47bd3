/*
 * Creates a PictureVerificationLoginViewModel from four untagged dependencies resolved by type
 * from the direct Kodein container. They are ResourceManager, LoginVerificationUseCase,
 * PhoneListManager and LogAnalyticsEvent.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.verification.login.PictureVerificationLoginViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PictureVerificationLoginViewModelBinding : (NoArgBindingKodein<Any>) -> PictureVerificationLoginViewModel {

    override fun invoke(args: NoArgBindingKodein<Any>): PictureVerificationLoginViewModel {
        // Lookups run in argument order. If any binding is missing, Kodein throws before the view
        // model is constructed.
        return PictureVerificationLoginViewModel(
            args.dkodein.Instance(TT(ResourceManagerTypeReference()), null),
            args.dkodein.Instance(TT(LoginVerificationUseCaseTypeReference()), null),
            args.dkodein.Instance(TT(PhoneListManagerTypeReference()), null),
            args.dkodein.Instance(TT(LogAnalyticsEventTypeReference()), null)
        )
    }
}
