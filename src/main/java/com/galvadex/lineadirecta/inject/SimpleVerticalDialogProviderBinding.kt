/*
 * Creates a SimpleVerticalDialogProvider for use as a Kodein binding creator.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.simple.vertical.SimpleVerticalDialogProvider

import org.kodein.di.generic.instance
import org.kodein.di.bindings.NoArgBindingKodein

internal class SimpleVerticalDialogProviderBinding : (NoArgBindingKodein<*>) -> SimpleVerticalDialogProvider {

    override fun invoke(receiver: NoArgBindingKodein<*>): SimpleVerticalDialogProvider {
        // The argument's type is inferred from the constructor, and if nothing is bound for it,
        // the lookup throws.
        return SimpleVerticalDialogProvider(
            receiver.instance()
        )
    }
}
