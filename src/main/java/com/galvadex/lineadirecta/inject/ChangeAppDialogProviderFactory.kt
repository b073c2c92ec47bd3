/*
 * Kodein binding function that builds a ChangeAppDialogProvider around a FragmentManager taken
 * from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.changeApp.ChangeAppDialogProvider
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * A factory to provide [ChangeAppDialogProvider]
 */
internal object ChangeAppDialogProviderFactory : (NoArgBindingKodein<*>) -> ChangeAppDialogProvider {
    /**
     * The FragmentManager is resolved through the direct Kodein on every call, so each invocation
     * yields a separate provider instance.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): ChangeAppDialogProvider =
        kodein.dkodein.Instance(TT(ChangeAppFragmentManagerRef()))
            .let { ChangeAppDialogProvider(it) }
}
