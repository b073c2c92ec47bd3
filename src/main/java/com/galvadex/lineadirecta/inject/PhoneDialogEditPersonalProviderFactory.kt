/*
 * Kodein binding function that resolves a FragmentManager and wraps it in a
 * PhoneDialogEditPersonal.Provider.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.phone.editPersonal.PhoneDialogEditPersonal
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * A factory to provide [PhoneDialogEditPersonal.Provider]
 */
internal object PhoneDialogEditPersonalProviderFactory : (NoArgBindingKodein<*>) -> PhoneDialogEditPersonal.Provider {
    /**
     * The reference supplies only the FragmentManager type for the lookup; each call builds a new
     * provider, and Kodein throws if nothing is bound.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): PhoneDialogEditPersonal.Provider =
        kodein.dkodein.Instance(TT(PhoneDialogEditPersonalFragmentManagerRef()))
            .let { PhoneDialogEditPersonal.Provider(it) }
}
