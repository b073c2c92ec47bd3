/*
 * Builds a RenewalNavigator from an untagged NavController and Activity resolved out of the Kodein
 * container via type tokens.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object RenewalNavigatorFactory : (NoArgSimpleBindingKodein<*>) -> RenewalNavigator {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): RenewalNavigator {
        // The two lookups run in argument order, with the NavController resolved before the
        // Activity.
        return RenewalNavigator(
            kodein.dkodein.Instance<NavController>(TT(RenewalNavigatorNavController()), null),
            kodein.dkodein.Instance<Activity>(TT(RenewalNavigatorActivity()), null),
        )
    }
}
