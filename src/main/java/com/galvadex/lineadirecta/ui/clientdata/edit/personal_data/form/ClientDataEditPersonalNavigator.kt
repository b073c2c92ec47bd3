/*
 * Routes the personal-data edit form to its summary screen. FromEditPersonalToSummary holds the
 * summary state. When it is dispatched, it casts the navigator it receives to this class and calls
 * the private route, so it only works with a ClientDataEditPersonalNavigator; any other navigator
 * throws ClassCastException. The route calls navigateWithAction with the summary action and the
 * addInputState result for the state.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.summary.ClientDataEditPersonalSummaryState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class ClientDataEditPersonalNavigator(override val navController: NavController) : BaseNavigator<ClientDataEditPersonalNavigator.Navigation>() {
    sealed class Navigation : EmaNavigationState {
        class FromEditPersonalToSummary(private val clientDataEditPersonalSummaryState: ClientDataEditPersonalSummaryState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ClientDataEditPersonalNavigator).fromEditPersonalToSummary(clientDataEditPersonalSummaryState)
            }
        }
    }

    /**
     * The summary state travels only inside the navigation call, so the summary screen receives
     * exactly the state held by the navigation object.
     */
    private fun fromEditPersonalToSummary(clientDataEditPersonalSummaryState: ClientDataEditPersonalSummaryState) {
        navigateWithAction(
            R.id.action_clientDataEditPersonalViewFragment_to_editPersonalDataSummaryFragment,
            addInputState(
                clientDataEditPersonalSummaryState
            )
        )
    }
}
