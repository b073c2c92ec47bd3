/*
 * Routes navigation requests from the contact-editing screen. Each Navigation subtype, when handed
 * this navigator, casts it back to ClientDataEditContactNavigator and calls one private target
 * method. Three targets follow nav-graph actions and hand the next screen its input state through
 * addInputState. One target opens the phone dialer through the activity. The last pops the back
 * stack to the coverage resume screen.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.confirmaddress.ClientDataConfirmAddressState
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.selector.ClientDataAddressSelectorState

import es.babel.easymvvm.android.navigation.EmaNavigator
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * Owns the NavController used for in-graph moves and the Activity used to launch the dialer.
 */
class ClientDataEditContactNavigator(
    override val navController: NavController,
    private val activity: Activity
) : BaseNavigator<ClientDataEditContactNavigator.Navigation>() {

    /**
     * Holds every destination this screen can request; each case carries only the data its target
     * method needs.
     */
    sealed class Navigation : EmaNavigationState {
        class ConfirmAddressFromEditData(private val state: ClientDataConfirmAddressState) : Navigation() {
            /**
             * The cast with as throws ClassCastException if navigateWith is handed any navigator
             * other than this class.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ClientDataEditContactNavigator).toConfirmAddressFromEditData(state)
            }
        }

        /**
         * Uses the self action, so the same edit screen opens again with the given state as its
         * input.
         */
        class EditDataFromEditData(private val state: ClientDataEditContactState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ClientDataEditContactNavigator).toEditDataFromEditData(state)
            }
        }

        class AddressSelectorFromEditData(private val state: ClientDataAddressSelectorState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ClientDataEditContactNavigator).toAddressSelectorFromEditData(state)
            }
        }

        /**
         * phone is put into a tel: URI as given.
         */
        class GoToCall(val phone: String) : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ClientDataEditContactNavigator).toIntentCall(phone)
            }
        }

        /**
         * A singleton object because this route carries no data.
         */
        object NavigateBackToAdditionalCoverageResume: Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ClientDataEditContactNavigator).navigateBackToCoverageResume()
            }
        }
    }

    private fun toConfirmAddressFromEditData(state: ClientDataConfirmAddressState) {
        // Moves to the confirm-address screen, passing its state along with the action through
        // addInputState.
        navigateWithAction(R.id.action_clientDataEditContactViewFragment_to_clientDataConfirmAddressViewFragment, addInputState(state))
    }

    private fun toEditDataFromEditData(state: ClientDataEditContactState) {
        navigateWithAction(R.id.action_clientDataEditContactViewFragment_self, addInputState(state))
    }

    /**
     * Same pattern as above, but the target is the address selector screen.
     */
    private fun toAddressSelectorFromEditData(state: ClientDataAddressSelectorState) {
        navigateWithAction(R.id.action_clientDataEditContactViewFragment_to_clientDataAddressSelectorViewFragment, addInputState(state))
    }

    private fun toIntentCall(phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone}"))
        // Launched from the activity, because the dialer lies outside the navigation graph.
        this.activity.startActivity(callIntent)
    }

    // Returns to the coverage contract resume screen, keeping it on the back stack
    private fun navigateBackToCoverageResume() {
        navController.popBackStack(R.id.coverageContractResumeViewFragment, false)
    }
}
