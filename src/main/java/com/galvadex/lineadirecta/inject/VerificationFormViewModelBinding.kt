/*
 * Builds the verification form view model from four dependencies: analytics, picture, resource and
 * permission managers. Each is resolved untagged from the direct Kodein container through this
 * package's named TypeReference classes.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.verification.form.VerificationFormViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * The object holds no state, so it can be reused across requests.
 */
internal object VerificationFormViewModelBinding: (NoArgSimpleBindingKodein<*>) -> VerificationFormViewModel {
    /**
     * Argument order must follow the constructor. Resolution fails if any of the four types lacks
     * a binding.
     */
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): VerificationFormViewModel = VerificationFormViewModel(
        p1.dkodein.Instance(type = TT(VerificationFormLogAnalyticsEventUseCaseTypeReference()), tag = null),
        p1.dkodein.Instance(type = TT(VerificationFormPictureManagerTypeReference()), tag = null),
        p1.dkodein.Instance(type = TT(VerificationFormResourceManagerTypeReference()), tag = null),
        p1.dkodein.Instance(type = TT(VerificationFormPermissionManagerTypeReference()), tag = null)
    )

}
