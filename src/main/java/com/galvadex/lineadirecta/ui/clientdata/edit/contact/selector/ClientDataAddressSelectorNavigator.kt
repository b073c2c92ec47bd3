/*
 * Turns the address selector's navigation states into NavController actions. navigate passes
 * control to the state object. Its navigateWith casts the navigator back to this class and calls
 * the matching private route. Each new destination therefore needs both a Navigation subclass and
 * a route method here.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact.selector

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.reports.involved.ReportInvolvedState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class ClientDataAddressSelectorNavigator(
    override val navController: NavController
) : BaseNavigator<ClientDataAddressSelectorNavigator.Navigation>() {

    override fun navigate(navigationState: Navigation) {
        navigationState.navigateWith(this)
    }

    private fun toReportInvolved(state: ReportInvolvedState) {
        // The involved-report state is passed to the destination as its input through
        // addInputState.
        navigateWithAction(
            actionId = R.id.action_reportInvolvedSelectorViewFragment_to_reportInvolvedViewFragment,
            extras = addInputState(state)
        )
    }

    sealed class Navigation : EmaNavigationState {
        class ReportInvolvedFromReportInvolvedSelector(private val state: ReportInvolvedState) :
            Navigation() {
            /**
             * The cast throws ClassCastException if this state is given to any other navigator
             * type.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ClientDataAddressSelectorNavigator).toReportInvolved(state)
            }
        }
    }
}
