/*
 * Builds a ClientDataEditOtherNavigator from two container lookups, a NavController followed by an
 * Activity, both untagged and keyed by TypeReference subclasses.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.ui.clientdata.edit.other.ClientDataEditOtherNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ClientDataEditOtherNavigatorFactory : (NoArgSimpleBindingKodein<*>) ->
ClientDataEditOtherNavigator {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ClientDataEditOtherNavigator {
        // Each invoke yields a fresh navigator, and if either binding is absent, resolution fails
        // before construction.
        return ClientDataEditOtherNavigator(
            kodein.dkodein
                .Instance<NavController>(TT(ClientDataEditOtherNavigatorNavController()), null),
            kodein.dkodein.Instance<Activity>(TT(ClientDataEditOtherNavigatorActivity()), null),
        )
    }
}
