/*
 * Creates an UnknownErrorDialogProvider for use as a Kodein binding creator.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.unknown_error.UnknownErrorDialogProvider

import org.kodein.di.generic.instance
import org.kodein.di.bindings.NoArgBindingKodein

internal class UnknownErrorDialogProviderBinding : (NoArgBindingKodein<*>) -> UnknownErrorDialogProvider {

    override fun invoke(receiver: NoArgBindingKodein<*>): UnknownErrorDialogProvider {
        // Adding a constructor parameter requires another receiver.instance() argument here, in
        // matching order.
        return UnknownErrorDialogProvider(
            receiver.instance()
        )
    }
}
