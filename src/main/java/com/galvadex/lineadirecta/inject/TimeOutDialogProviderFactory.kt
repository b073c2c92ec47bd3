/*
 * Kodein binding function that resolves a FragmentManager and wraps it in a
 * TimeOutDialog.Provider.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.timeout.TimeOutDialog
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * A factory to provide [TimeOutDialog.Provider]
 */
internal object TimeOutDialogProviderFactory : (NoArgBindingKodein<*>) -> TimeOutDialog.Provider {
    /**
     * Resolution happens on every invocation, yielding a new provider each time; a missing
     * FragmentManager binding makes Kodein throw here.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): TimeOutDialog.Provider =
        kodein.dkodein.Instance(TT(TimeOutFragmentManagerRef()))
            .let { TimeOutDialog.Provider(it) }
}
