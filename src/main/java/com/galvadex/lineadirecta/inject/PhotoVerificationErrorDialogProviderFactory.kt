/*
 * Kodein binding function that builds a PhotoVerificationErrorDialog.Provider around a
 * FragmentManager fetched from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.verification.photoVerificationDialog.PhotoVerificationErrorDialog
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * A factory to provide [PhotoVerificationErrorDialog.Provider]
 */
internal object PhotoVerificationErrorDialogProviderFactory : (NoArgBindingKodein<*>) -> PhotoVerificationErrorDialog.Provider {
    /**
     * The FragmentManager is fetched through the direct Kodein using the reference's captured
     * type; a fresh provider results per call, and a missing binding throws.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): PhotoVerificationErrorDialog.Provider =
        kodein.dkodein.Instance(TT(PhotoVerificationErrorFragmentManagerRef()))
            .let { PhotoVerificationErrorDialog.Provider(it) }
}
