/*
 * Kodein binding function that resolves a FragmentManager and wraps it in a
 * PhotoVerificationRequirementsDialog.Provider.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.verification.photoAttachDialog.PhotoVerificationRequirementsDialog
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * A factory to provide [PhotoVerificationRequirementsDialog.Provider]
 */
internal object PhotoVerificationRequirementsDialogProviderFactory : (NoArgBindingKodein<*>) -> PhotoVerificationRequirementsDialog.Provider {
    /**
     * Every invocation repeats the lookup and creates a separate provider; the reference object
     * exists only to carry the FragmentManager type, and a failed lookup throws from Kodein.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): PhotoVerificationRequirementsDialog.Provider =
        kodein.dkodein.Instance(TT(PhotoVerificationRequirementsFragmentManagerRef()))
            .let { PhotoVerificationRequirementsDialog.Provider(it) }
}
