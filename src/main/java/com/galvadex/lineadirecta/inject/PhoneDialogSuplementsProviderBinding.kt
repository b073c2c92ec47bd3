/*
 * Creates a PhoneDialogSuplementsProvider for use as a Kodein binding creator.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.phone.suplements.PhoneDialogSuplementsProvider

import org.kodein.di.generic.instance
import org.kodein.di.bindings.NoArgBindingKodein

internal class PhoneDialogSuplementsProviderBinding : (NoArgBindingKodein<*>) -> PhoneDialogSuplementsProvider {

    override fun invoke(receiver: NoArgBindingKodein<*>): PhoneDialogSuplementsProvider {
        // Changing the constructor parameter's type changes which binding this lookup resolves.
        return PhoneDialogSuplementsProvider(
            receiver.instance()
        )
    }
}
