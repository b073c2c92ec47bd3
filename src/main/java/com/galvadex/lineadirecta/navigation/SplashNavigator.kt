/*
 * Drives the opening flow of the app. The splash screen either goes straight to the home activity
 * or first to a legal screen, which then leads to home. Each Navigation object casts the navigator
 * to this class and calls one private method that fires a NavController action.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class SplashNavigator(override val navController: NavController, private val activity: Activity) :
    BaseNavigator<SplashNavigator.Navigation>() {

    sealed class Navigation : EmaNavigationState {

        object LegalAdvice : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SplashNavigator).toLegalAdvice()
            }
        }

        object LoginFromSplash : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SplashNavigator).toLoginFromSplash()
            }
        }

        object LoginFromLegal : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SplashNavigator).toLoginFromLegal()
            }
        }
    }

    /**
     * Go from splash to home and close the splash activity
     */
    private fun toLoginFromSplash() {
        navigateWithAction(
            R.id.action_splashViewFragment_to_homeViewActivity
        )
        // The action starts the home activity, and finishing afterwards removes the splash
        // activity from the task, so pressing Back from home does not return to it.
        activity.finish()
    }

    private fun toLoginFromLegal() {
        navigateWithAction(
            R.id.action_legalViewFragment_to_homeViewActivity
        )
        // The legal fragment is reached through the same NavController from the splash fragment,
        // so it lives in this activity, and finishing here closes both screens.
        activity.finish()
    }

    private fun toLegalAdvice() {
        navigateWithAction(
            R.id.action_splashViewFragment_to_legalViewFragment
        )
    }


}
