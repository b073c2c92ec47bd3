/*
 * Builds a SplashNavigator by resolving a NavController and an Activity from the direct Kodein
 * view, both with a null tag.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.navigation.SplashNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object SplashNavigatorFactory : (NoArgSimpleBindingKodein<*>) -> SplashNavigator {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): SplashNavigator {
        // A new SplashNavigator is created on each invoke.
        return SplashNavigator(
            kodein.dkodein.Instance<NavController>(TT(SplashNavigatorNavController()), null),
            kodein.dkodein.Instance<Activity>(TT(SplashNavigatorActivity()), null),
            )
    }
}
