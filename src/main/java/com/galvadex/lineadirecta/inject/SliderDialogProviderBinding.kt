/*
 * Creates a SliderDialogProvider for use as a Kodein binding creator.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.tutorial.SliderDialogProvider

import org.kodein.di.generic.instance
import org.kodein.di.bindings.NoArgBindingKodein

internal class SliderDialogProviderBinding : (NoArgBindingKodein<*>) -> SliderDialogProvider {

    override fun invoke(receiver: NoArgBindingKodein<*>): SliderDialogProvider {
        // The dependency is looked up through the receiver on every invoke call.
        return SliderDialogProvider(
            receiver.instance()
        )
    }
}
