/*
 * Builds a ClientDataEditContactNavigator by resolving a NavController and then an Activity from
 * the direct Kodein view, passing them positionally in that order.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ClientDataEditContactNavigatorFactory : (NoArgSimpleBindingKodein<*>) ->
ClientDataEditContactNavigator {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ClientDataEditContactNavigator {
        // Each TT wraps a TypeReference subclass so the generic type survives erasure, and the
        // null argument means the untagged binding is used.
        return ClientDataEditContactNavigator(
            kodein.dkodein
                .Instance<NavController>(TT(ClientDataEditContactNavigatorNavController()), null),
            kodein.dkodein.Instance<Activity>(TT(ClientDataEditContactNavigatorActivity()), null),
        )
    }
}
