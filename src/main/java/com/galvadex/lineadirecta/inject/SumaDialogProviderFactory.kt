/*
 * Kodein binding function that wraps a container-provided FragmentManager in a
 * SumaDialog.Provider.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.suma.SumaDialog
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * A factory to provide [SumaDialog.Provider]
 */
internal object SumaDialogProviderFactory : (NoArgBindingKodein<*>) -> SumaDialog.Provider {
    /**
     * The reference captures the FragmentManager type; each call resolves it again and builds a
     * new provider, throwing if unresolved.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): SumaDialog.Provider =
        kodein.dkodein.Instance(TT(SumaFragmentManagerRef()))
            .let { SumaDialog.Provider(it) }
}
