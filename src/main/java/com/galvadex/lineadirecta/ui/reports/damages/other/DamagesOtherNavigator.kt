/*
 * Maps the screen's one navigation state, GoSaveDamage, to a step back through navigateBack.
 */
package com.galvadex.lineadirecta.ui.reports.damages.other

import androidx.navigation.NavController
import com.galvadex.lineadirecta.base.BaseNavigator
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class DamagesOtherNavigator(override val navController: NavController) : BaseNavigator<DamagesOtherNavigator.Navigation>() {

    sealed class Navigation : EmaNavigationState {
        object GoSaveDamage : Navigation() {
            /**
             * The cast throws ClassCastException if any other navigator type is passed in.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as DamagesOtherNavigator).toSaveDamage()
        }
    }

    private fun toSaveDamage() = navigateBack()
}
