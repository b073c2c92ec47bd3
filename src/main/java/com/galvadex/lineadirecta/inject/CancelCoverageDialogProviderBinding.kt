/*
 * Creates a CancelCoverageDialogProvider on demand, for use as a Kodein binding creator.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.coverage.cancel.CancelCoverageDialogProvider

import org.kodein.di.generic.instance
import org.kodein.di.bindings.NoArgBindingKodein

internal class CancelCoverageDialogProviderBinding : (NoArgBindingKodein<*>) -> CancelCoverageDialogProvider {

    override fun invoke(receiver: NoArgBindingKodein<*>): CancelCoverageDialogProvider {
        // instance() infers the wanted type from the constructor parameter, so no type is named
        // here.
        return CancelCoverageDialogProvider(
            receiver.instance()
        )
    }
}
