/*
 * Builds a ClientDataAddressSelectorNavigator from the Kodein container, supplying only a
 * NavController looked up by type token with a null tag, so no Activity is needed.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.selector.ClientDataAddressSelectorNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ClientDataAddressSelectorNavigatorFactory :
    (NoArgSimpleBindingKodein<*>) -> ClientDataAddressSelectorNavigator {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ClientDataAddressSelectorNavigator {
        // A new navigator is constructed on every invoke.
        return ClientDataAddressSelectorNavigator(
            kodein.dkodein.Instance<NavController>(TT(ClientDataAddressSelectorNavigatorNavController()), null),
        )
    }
}
