/*
 * Gives every screen navigator a shared set of destinations: each NavigationBase state, when its
 * navigateWith is called, casts the navigator to BaseNavigator and calls one of its routing
 * methods. Those methods fire a navigation action by resource id, or open a web browser on one of
 * two login addresses. Because of the cast, these states work only with navigators that extend
 * this class.
 */
package com.galvadex.lineadirecta.base

import android.app.Activity
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.poll.PollValorationState
import es.babel.easymvvm.android.navigation.EmaNavigator
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

abstract class BaseNavigator<NS : EmaNavigationState> : EmaNavigator<NS> {
    sealed class NavigationBase : EmaNavigationState {
        object ExpiredSession : NavigationBase() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as BaseNavigator<*>).toExpiredSession()
        }

        object CloseSession : NavigationBase() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as BaseNavigator<*>).toLogin()
        }

        /**
         * Holds the poll state until navigation, then forwards it as the destination's input.
         */
        class PollValoration(private val state: PollValorationState) : NavigationBase() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as BaseNavigator<*>).toPollValoration(state)
        }

        /**
         * Keeps the Activity because the browser launch is done from it at navigation time.
         */
        class ToWebPage(private val activity: Activity) : NavigationBase() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as BaseNavigator<*>).toWebBrowserDefaultUrl(activity)
        }
    }


    protected fun toLogin() {
        navigateWithAction(R.id.action_to_loginViewFragment)
    }

    protected fun toExpiredSession() {
        navigateWithAction(R.id.action_to_expiredSessionViewFragment)
    }

    /**
     * addInputState attaches the state so the poll fragment receives it along with the action.
     */
    protected fun toPollValoration(state: PollValorationState) {
        navigateWithAction(
            R.id.action_to_pollValorationFragment,
            addInputState(state)
        )
    }

    /**
     * Private, yet reachable from ToWebPage because Kotlin lets nested classes use the outer
     * class's private members; isPenelope() returning false selects the insurer-one address.
     */
    private fun toWebBrowserDefaultUrl(activity: Activity) =
        activity.toWebBrowser(
            if (isPenelope()) {
                "https://www.insurer-two.example/clientes/login.init.faces"
            } else {
                "https://www.insurer-one.example/clientes/login.init.faces"
            }
        )
}
