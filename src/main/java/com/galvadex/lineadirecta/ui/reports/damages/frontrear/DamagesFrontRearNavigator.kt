/*
 * Turns the single GoSaveDamage navigation state into a back step on the given NavController. The
 * state casts the generic navigator to this class and calls toSaveDamage, which pops back rather
 * than opening a new destination.
 */
package com.galvadex.lineadirecta.ui.reports.damages.frontrear

import androidx.navigation.NavController

import com.galvadex.lineadirecta.base.BaseNavigator

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class DamagesFrontRearNavigator(
    override val navController: NavController
) : BaseNavigator<DamagesFrontRearNavigator.Navigation>() {

    sealed class Navigation : EmaNavigationState {
        object GoSaveDamage : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                with(navigator as DamagesFrontRearNavigator) {
                    toSaveDamage()
                }
        }
    }

    private fun toSaveDamage() {
        navigateBack()
    }
}
