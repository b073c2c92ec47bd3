/*
 * Maps this screen's navigation states to NavController actions. GoToInvolved moves from the
 * report detail fragment to the report involved fragment through a navigation action.
 */
package com.galvadex.lineadirecta.ui.reports.detail

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class ReportDetailNavigator(
    override val navController: NavController, private val activity: Activity
) : BaseNavigator<ReportDetailNavigator.Navigation>() {

    private fun toInvolved() {
        navigateWithAction(R.id.action_reportDetailViewFragment_to_reportInvolvedViewFragment)
    }

    sealed class Navigation : EmaNavigationState {
        object GoToInvolved : Navigation() {
            /**
             * Casts the navigator that dispatches it, so this state works only when
             * ReportDetailNavigator handles it; any other navigator throws ClassCastException.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportDetailNavigator).toInvolved()
            }
        }
    }
}
