/*
 * Kodein binding function that resolves a FragmentManager and wraps it in a
 * DigitalSignDialog.Provider.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.digital_sign.DigitalSignDialog
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * A factory to provide [DigitalSignDialog.Provider]
 */
internal object DigitalSignDialogProviderFactory :
    (NoArgBindingKodein<*>) -> DigitalSignDialog.Provider {
    /**
     * The reference subclass only supplies the FragmentManager type to look up; a missing binding
     * makes Kodein throw at this call.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): DigitalSignDialog.Provider =
        kodein.dkodein.Instance(TT(DigitalSignFragmentManagerRef()))
            .let { DigitalSignDialog.Provider(it) }
}
