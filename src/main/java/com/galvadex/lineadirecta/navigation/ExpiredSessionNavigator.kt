/*
 * Maps its one Login state onto toLogin(), casting whichever navigator dispatches it to
 * ExpiredSessionNavigator, so the state only works when sent through an instance of this class.
 */
package com.galvadex.lineadirecta.navigation

import androidx.navigation.NavController

import com.galvadex.lineadirecta.base.BaseNavigator

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class ExpiredSessionNavigator(override val navController: NavController) :
	BaseNavigator<ExpiredSessionNavigator.Navigation>() {

	sealed class Navigation : EmaNavigationState {
		object Login : Navigation() {
			override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
				((navigator as ExpiredSessionNavigator).toLogin())
			}
		}
	}
}
