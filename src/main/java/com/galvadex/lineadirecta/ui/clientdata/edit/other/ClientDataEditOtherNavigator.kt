/*
 * Routes the edit screen for other client data to its add screen. A caller emits a Navigation
 * value, whose navigateWith casts the navigator back to this class and calls the private
 * toClientDataEditOtherAdd. That method fires the navigation action and attaches the add state as
 * input for the destination.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.other

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.clientdata.edit.other.add.ClientDataEditOtherAddState
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class ClientDataEditOtherNavigator(
    override val navController: NavController,
    private val activity: Activity
): BaseNavigator<ClientDataEditOtherNavigator.Navigation>() {

    private fun toClientDataEditOtherAdd(clientDataEditOtherAddState: ClientDataEditOtherAddState) {
        navigateWithAction(
            R.id.action_clientDataEditOtherViewFragment_to_clientDataEditOtherAddViewFragment,
            addInputState(clientDataEditOtherAddState)
        )
    }

    sealed class Navigation : EmaNavigationState {

        class ClientDataEditOtherAdd(
            private val clientDataEditOtherAddState: ClientDataEditOtherAddState
        ) : Navigation() {

            /**
             * The navigator passed in must be a ClientDataEditOtherNavigator, otherwise the cast
             * throws ClassCastException.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ClientDataEditOtherNavigator).toClientDataEditOtherAdd(clientDataEditOtherAddState)
            }
        }
    }
}
