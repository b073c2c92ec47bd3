/*
 * Routes the client data screen to one of three edit screens: personal, contact and other data.
 * Each Navigation case carries the edit state its target screen starts from. Its navigateWith
 * casts the navigator it receives to ClientDataNavigator and calls the matching private method.
 * That method fires a navigation action and passes the state, wrapped by addInputState, as the
 * action's extras.
 */
package com.galvadex.lineadirecta.ui.clientdata

import android.app.Activity

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactState
import com.galvadex.lineadirecta.ui.clientdata.edit.other.ClientDataEditOtherState
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form.ClientDataEditPersonalState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * navController is the controller on which navigateWithAction fires the action ids below.
 */
class ClientDataNavigator(
    override val navController: NavController,
    private val activity: Activity
) : BaseNavigator<ClientDataNavigator.Navigation>() {

    /**
     * Each action id starts from the client data screen, so it resolves only while that screen is
     * the controller's current destination.
     */
    private fun toEditPersonal(clientDataEditPersonalState: ClientDataEditPersonalState) {
        navigateWithAction(
            actionId = R.id.action_clientDataFragment_to_clientDataEditPersonalViewFragment,
            extras = addInputState(clientDataEditPersonalState)
        )
    }
    private fun toEditContact(clientDataEditContactState: ClientDataEditContactState) {
        navigateWithAction(
            actionId = R.id.action_clientDataFragment_to_clientDataEditContactViewFragment,
            extras = addInputState(clientDataEditContactState)
        )
    }
    private fun toEditOther(clientDataEditOtherState: ClientDataEditOtherState) {
        navigateWithAction(
            actionId = R.id.action_clientDataFragment_to_clientDataEditOtherViewFragment,
            extras = addInputState(clientDataEditOtherState)
        )
    }

    /**
     * Sealed, so every route this navigator can take is one of the three cases below.
     */
    sealed class Navigation : EmaNavigationState {
        class Personal(private val clientDataEditPersonalState: ClientDataEditPersonalState) : Navigation() {
            /**
             * The cast throws ClassCastException if the case reaches any other navigator. Being
             * nested, the case may call the outer class's private routing methods through apply.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ClientDataNavigator).apply {
                    toEditPersonal(clientDataEditPersonalState)
                }
            }
        }
        class Contact(private val clientDataEditContactState: ClientDataEditContactState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ClientDataNavigator).apply {
                    toEditContact(clientDataEditContactState)
                }
            }
        }
        class Other(private val clientDataEditOtherState: ClientDataEditOtherState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ClientDataNavigator).apply {
                    toEditOther(clientDataEditOtherState)
                }
            }
        }
    }
}
