/*
 * Builds an AdvantageNavigator from the Kodein container by looking up a NavController and an
 * Activity, each through its own TypeReference subclass and with a null tag.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.navigation.AdvantageNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object AdvantageNavigatorFactory : (NoArgSimpleBindingKodein<*>) -> AdvantageNavigator {
    /**
     * Each call builds a new navigator, and the lookup fails if either binding is missing.
     */
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): AdvantageNavigator = AdvantageNavigator(
        kodein.dkodein.Instance<NavController>(TT(AdvantageNavigatorNavController()), null),
        kodein.dkodein.Instance<Activity>(TT(AdvantageNavigatorActivity()), null),
    )
}
