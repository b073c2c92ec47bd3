/*
 * Creates a SimpleDialogProvider for use as a Kodein binding creator.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.simple.SimpleDialogProvider

import org.kodein.di.generic.instance
import org.kodein.di.bindings.NoArgBindingKodein

internal class SimpleDialogProviderBinding : (NoArgBindingKodein<*>) -> SimpleDialogProvider {

    override fun invoke(receiver: NoArgBindingKodein<*>): SimpleDialogProvider {
        // One instance() lookup supplies the constructor's only argument, typed by that parameter.
        return SimpleDialogProvider(
            receiver.instance()
        )
    }
}
