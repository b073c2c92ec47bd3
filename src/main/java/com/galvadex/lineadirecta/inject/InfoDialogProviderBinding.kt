/*
 * Creates an InfoDialogProvider for use as a Kodein binding creator.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.info.InfoDialogProvider

import org.kodein.di.generic.instance
import org.kodein.di.bindings.NoArgBindingKodein

internal class InfoDialogProviderBinding : (NoArgBindingKodein<*>) -> InfoDialogProvider {

    override fun invoke(receiver: NoArgBindingKodein<*>): InfoDialogProvider {
        // Its one dependency is looked up through the receiver on every invoke call.
        return InfoDialogProvider(
            receiver.instance()
        )
    }
}
