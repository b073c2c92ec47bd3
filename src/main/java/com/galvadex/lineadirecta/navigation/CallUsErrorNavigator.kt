/*
 * Lets the call-us error screen go back. Its only Navigation subtype, Back, casts the supplied
 * navigator to CallUsErrorNavigator and calls navigateBack from BaseNavigator, with no
 * destinations of its own.
 */
package com.galvadex.lineadirecta.navigation

import androidx.navigation.NavController
import com.galvadex.lineadirecta.base.BaseNavigator
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class CallUsErrorNavigator(override val navController: NavController) :
    BaseNavigator<CallUsErrorNavigator.Navigation>() {

    sealed class Navigation : EmaNavigationState {
        object Back : Navigation() {
            /**
             * The cast fails if another navigator receives this state.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as CallUsErrorNavigator).navigateBack()
        }
    }
}
