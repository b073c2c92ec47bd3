/*
 * Handles moves out of the payment confirmation screen. It can return to the coverage screens by
 * popping the back stack, open a URL in an external browser, or go back to renewal with a new
 * renewal state. Each Navigation subtype casts the navigator to PaymentConfirmationNavigator and
 * calls one private method. The NavController does the stack work and the Activity opens the
 * browser.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity

import androidx.navigation.NavController
import androidx.navigation.NavOptions

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationViewFragmentDirections
import com.galvadex.lineadirecta.ui.renewal.RenewalDashboardViewState
import com.galvadex.lineadirecta.ui.isFragmentInBackStack

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class PaymentConfirmationNavigator(
        override val navController: NavController,
        private val activity: Activity
) : BaseNavigator<PaymentConfirmationNavigator.Navigation>() {

    /**
     * popBackStack(id, true) removes that destination and every entry above it. Take the stack
     * [contractCoverages, additionalCoverageList, payment, confirmation]: the user lands on
     * contractCoverages. When additionalCoverageList is absent, the pop goes up to and includes
     * contractCoveragesViewFragment instead. When that id is missing too, popBackStack pops
     * nothing and returns false.
     */
    private fun navigateAdditionalCoverageCarrousel() {
        if (navController.isFragmentInBackStack(R.id.additionalCoverageList)) {
            navController.popBackStack(R.id.additionalCoverageList, true)
        } else {
            navController.popBackStack(R.id.contractCoveragesViewFragment, true)
        }
    }
    private fun toWebBrowser(url: String) {
        activity.toWebBrowser(url)
    }

    /**
     * The renewal the payment started from leaves the stack with its payment steps and this
     * confirmation, so the new one's back goes where that renewal's went.
     */
    private fun toRenewal(state: RenewalDashboardViewState) {
        // Only actionId is taken from the generated directions. The state travels through
        // addInputState instead of action arguments.
        navigateWithAction(PaymentConfirmationViewFragmentDirections.actionPaymentConfirmationToRenewal().actionId, addInputState(state),
            NavOptions.Builder().setPopUpTo(R.id.navigation_renewal, true).build())
    }

    sealed class Navigation : EmaNavigationState {
		object NavigateBackToAdditionalCoverageCarrouselScreen : Navigation() {
			override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
				((navigator as PaymentConfirmationNavigator).navigateAdditionalCoverageCarrousel())
			}
		}
        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as PaymentConfirmationNavigator).toWebBrowser(url)
            }
        }

        /**
         * The state is private, so only this class's navigateWith reads it.
         */
        class GoToRenewal(private val state: RenewalDashboardViewState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as PaymentConfirmationNavigator).toRenewal(state)
            }
        }
    }
}
