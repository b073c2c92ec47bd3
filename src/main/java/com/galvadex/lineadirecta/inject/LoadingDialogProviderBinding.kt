/*
 * Creates a LoadingDialogProvider for use as a Kodein binding creator.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.loading.LoadingDialogProvider

import org.kodein.di.generic.instance
import org.kodein.di.bindings.NoArgBindingKodein

internal class LoadingDialogProviderBinding : (NoArgBindingKodein<*>) -> LoadingDialogProvider {

    override fun invoke(receiver: NoArgBindingKodein<*>): LoadingDialogProvider {
        // The lookup's type comes from the constructor parameter, and without a matching binding
        // the lookup throws.
        return LoadingDialogProvider(
            receiver.instance()
        )
    }
}
