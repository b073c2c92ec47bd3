/*
 * Kodein binding function that looks up a FragmentManager and hands it to a new
 * CepsaDialogProvider.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.cepsa.CepsaDialogProvider
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * A factory to provide [CepsaDialogProvider]
 */
internal object CepsaDialogProviderFactory : (NoArgBindingKodein<*>) -> CepsaDialogProvider {
    /**
     * The reference captures the FragmentManager type for the lookup; if no binding matches,
     * Kodein throws before any provider exists.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): CepsaDialogProvider =
        kodein.dkodein.Instance(TT(CepsaFragmentManagerRef()))
            .let { CepsaDialogProvider(it) }
}
