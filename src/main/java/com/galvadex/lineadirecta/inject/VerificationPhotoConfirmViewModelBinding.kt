/*
 * Builds the photo confirmation view model from five dependencies: analytics, picture handling,
 * saving and loading verification images, and the claim photo service. Each is resolved untagged
 * from the direct Kodein container through this package's named TypeReference classes.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.verification.photo_confirm.VerificationPhotoConfirmViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * The object holds no state, so one instance serves every call.
 */
internal object VerificationPhotoConfirmViewModelBinding: (NoArgSimpleBindingKodein<*>) -> VerificationPhotoConfirmViewModel {
    /**
     * Arguments are resolved in constructor order, and each must have a binding. The save and get
     * image use cases are distinct types, so each needs its own binding.
     */
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): VerificationPhotoConfirmViewModel = VerificationPhotoConfirmViewModel(
        p1.dkodein.Instance(type = TT(VerificationPhotoConfirmLogAnalyticsEventUseCaseTypeReference()), tag = null),
        p1.dkodein.Instance(type = TT(VerificationPhotoConfirmPictureManagerTypeReference()), tag = null),
        p1.dkodein.Instance(type = TT(VerificationPhotoConfirmSaveVerificationImagesUseCaseTypeReference()), tag = null),
        p1.dkodein.Instance(type = TT(VerificationPhotoConfirmGetClaimPhotoServiceUseCaseTypeReference()), tag = null),
        p1.dkodein.Instance(type = TT(VerificationPhotoConfirmGetVerificationImagesUseCaseTypeReference()), tag = null)
    )

}
