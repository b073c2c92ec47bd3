/*
 * Builds a ClientDataNavigator by fetching a NavController and an Activity from the Kodein
 * container with no tag and handing both to its constructor.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.ui.clientdata.ClientDataNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ClientDataNavigatorFactory : (NoArgSimpleBindingKodein<*>) -> ClientDataNavigator {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ClientDataNavigator {
        // Argument order matters here: the NavController goes first and the Activity second.
        return ClientDataNavigator(
            kodein.dkodein
                .Instance<NavController>(TT(ClientDataNavigatorNavController()), null),
            kodein.dkodein.Instance<Activity>(TT(ClientDataNavigatorActivity()), null),
        )
    }
}
