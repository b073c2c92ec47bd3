/*
 * Kodein binding function that creates a RenewalDialogProvider from a FragmentManager resolved in
 * the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogProvider
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * A factory to provide [RenewalDialogProvider]
 */
internal object RenewalDialogProviderFactory : (NoArgBindingKodein<*>) -> RenewalDialogProvider {
    /**
     * The lookup runs on each call, so callers get a new provider every time; Kodein throws if no
     * FragmentManager is bound.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): RenewalDialogProvider =
        kodein.dkodein.Instance(TT(RenewalFragmentManagerRef()))
            .let { RenewalDialogProvider(it) }
}
