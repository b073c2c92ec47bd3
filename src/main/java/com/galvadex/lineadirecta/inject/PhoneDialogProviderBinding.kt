/*
 * Creates a PhoneDialogProvider for use as a Kodein binding creator.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.phone.PhoneDialogProvider

import org.kodein.di.generic.instance
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Implements a function type, so invoke is called with the Kodein receiver as its argument.
 */
internal class PhoneDialogProviderBinding : (NoArgBindingKodein<*>) -> PhoneDialogProvider {

    override fun invoke(receiver: NoArgBindingKodein<*>): PhoneDialogProvider {
        return PhoneDialogProvider(
            receiver.instance()
        )
    }
}
