/*
 * Creates a FingerprintDialogProvider for use as a Kodein binding creator, resolving both
 * constructor arguments from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.fingerprint.FingerprintDialogProvider

import org.kodein.di.generic.instance
import org.kodein.di.bindings.NoArgBindingKodein

internal class FingerprintDialogProviderBinding : (NoArgBindingKodein<*>) -> FingerprintDialogProvider {

    override fun invoke(receiver: NoArgBindingKodein<*>): FingerprintDialogProvider {
        // Each instance() call is typed by its own constructor parameter.
        return FingerprintDialogProvider(
            receiver.instance(),
            receiver.instance()
        )
    }
}
