/*
 * Defines the navigation states for the personal-data edit flow and carries them out. A view model
 * emits one of the sealed Navigation states, and the state's navigateWith casts the generic
 * navigator back to this class and calls the matching private method. That method fires a
 * navigation action by resource id. Only the summary-to-bonus move carries data, which it hands to
 * the destination as input state.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.base

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.bonus.ClientDataEditPersonalBonusState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class ClientDataEditPersonalBaseNavigator(override val navController: NavController) :
    BaseNavigator<ClientDataEditPersonalBaseNavigator.Navigation>() {

    sealed class Navigation : EmaNavigationState {
        class FromSummaryToBonus(private val clientDataEditPersonalBonusState: ClientDataEditPersonalBonusState) :
            Navigation() {
            /**
             * The cast assumes this state is only dispatched to a
             * ClientDataEditPersonalBaseNavigator; any other navigator type throws
             * ClassCastException here.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ClientDataEditPersonalBaseNavigator).fromSummaryToBonus(
                    clientDataEditPersonalBonusState
                )
            }
        }

        /**
         * Declared as an object because the move carries no data, so one shared instance serves
         * every call.
         */
        object GlobalToClientData : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ClientDataEditPersonalBaseNavigator).globalToClientData()
            }
        }
    }

    private fun fromSummaryToBonus(clientDataEditPersonalBonusState: ClientDataEditPersonalBonusState) {
        // addInputState bundles the bonus state with the action, so the bonus screen starts from
        // the values gathered on the summary.
        navigateWithAction(
            R.id.action_editPersonalDataSummaryFragment_to_clientDataEditPersonalBonusFragment,
            addInputState(clientDataEditPersonalBonusState)
        )
    }

    private fun globalToClientData() {
        navigateWithAction(R.id.action_global_clientDataFragment)
    }
}
