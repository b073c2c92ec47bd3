/*
 * Routes every screen change that the motor policy management screen can request. A view model
 * emits one of the Navigation subtypes, which holds the state the next screen needs. When the
 * framework calls navigateWith on it, it calls the matching private method here. Most of those
 * methods give a nav-graph action id and the state, wrapped by addInputState, to the inherited
 * navigateWithAction. The dial and web cases leave the graph through the activity instead, and
 * Back pops the back stack.
 */
package com.galvadex.lineadirecta.ui.management.motor

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.state.ManagementCapitalCoveragesMotorState
import com.galvadex.lineadirecta.state.PoliceDetailState
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState
import com.galvadex.lineadirecta.ui.management.home.ManagementHomeState
import com.galvadex.lineadirecta.ui.management.motor.edit.ManagementMotorEditState
import com.galvadex.lineadirecta.ui.management.payment.ManagementPaymentMethodsState
import com.galvadex.lineadirecta.ui.management.persons.ManagementInsuredPersonsState
import com.galvadex.lineadirecta.ui.promotions.PromotionsState
import com.galvadex.lineadirecta.ui.renewal.RenewalDashboardViewState
import com.galvadex.lineadirecta.ui.supplements.verificationinformation.VerificationInformationViewState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * navController overrides the base navigator's property, so the inherited helpers act on the
 * controller given here. activity is kept only for the two exits that start other apps.
 */
class ManagementMotorNavigator(
    override val navController: NavController,
    private val activity: Activity
) : BaseNavigator<ManagementMotorNavigator.Navigation>() {

    /**
     * Being sealed, this hierarchy is the complete set of routes. Each subtype is nested in the
     * navigator, so it can call the navigator's private methods while outside code only sees the
     * Navigation values.
     */
    sealed class Navigation : EmaNavigationState {
        class Home(private val managementHomeState: ManagementHomeState) : Navigation() {
            /**
             * The unchecked cast means this state works only when dispatched to a
             * ManagementMotorNavigator; any other navigator type gets a ClassCastException. Every
             * subtype below repeats this pattern.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator).toManagementHome(managementHomeState)
            }
        }

        class InsuredPersonsFromMotor(private val insuredPersonsState: ManagementInsuredPersonsState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator).toInsuredPersonsFromMotor(insuredPersonsState)
            }
        }

        class CapitalCoveragesFromMotor(private val capitalCoveragesMotorState: ManagementCapitalCoveragesMotorState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator).toCapitalCoveragesFromMotor(capitalCoveragesMotorState)
            }
        }

        class PaymentFromMotor(private val paymentMethodsState: ManagementPaymentMethodsState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator).toPaymentFromMotor(paymentMethodsState)
            }
        }

        class DocumentationAndReceiptsFromMotor(private val state: DocumentationDetailState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator).toDocumentationAndReceiptsFromMotor(state)
            }
        }

        class PromotionsFromMotor(private val state: PromotionsState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator).toPromotionsFromMotor(state)
            }
        }

        class MotorEditFromMotor(private val state: ManagementMotorEditState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator).toMotorEditFromMotor(state)
            }
        }

        /**
         * Three routes take the same ReceiptsRefundState but reach different destinations.
         * ReceiptsFromMotor uses the navigation_receipts_refunds action, OnlyReceiptsFromMotor
         * uses navigation_receipts, and GoToReceipts uses receiptsFragment. Pick the subtype by
         * destination, not by state type.
         */
        class ReceiptsFromMotor(private val selectorState: ReceiptsRefundState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator).toReceiptsFromMotor(selectorState)
            }
        }

        class OnlyReceiptsFromMotor(private val selectorState: ReceiptsRefundState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator).toOnlyReceiptsFromMotor(selectorState)
            }
        }

        class RenewalFromMotor(private val state: RenewalDashboardViewState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator).toRenewalFromMotor(state)
            }
        }

        /**
         * phone is public and is used unchanged in a tel: URI, so any formatting must happen
         * before this state is built.
         */
        class GoToCall(val phone: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator).toIntentCall(phone)
            }
        }

        class GoToReceipts(private val selectorState: ReceiptsRefundState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator).toReceipts(selectorState)
            }
        }

        class ToRejectReceipt(private val policeDetailState: PoliceDetailState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator).toRejectReceipt(policeDetailState)
            }
        }

        class ToVerificationFromManagement(private val verificationInformationState: VerificationInformationViewState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator)
                    .toVerificationInformationFromManagement(verificationInformationState)
            }
        }

        /**
         * An object, because going back carries no data and one shared instance is enough.
         */
        object Back : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator).toBack()
            }
        }

        /**
         * Leaves the app for an external browser rather than moving within the nav graph.
         */
        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementMotorNavigator).toWebBrowser(url)
            }
        }
    }

    /**
     * Same route shape as the other graph methods: a fixed action id from the motor screen, plus
     * the state passed through addInputState.
     */
    private fun toReceipts(selectorState: ReceiptsRefundState) {
        navigateWithAction(
            R.id.action_managementMotorViewFragment_to_receiptsFragment,
            addInputState(selectorState)
        )
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed. For example, phone "900123456" becomes the URI tel:900123456.
     */
    private fun toIntentCall(phone: String) {
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:" + phone)
        )
        // Started from the activity, not the NavController, because the dialer is another app and
        // not a graph destination. startActivity throws ActivityNotFoundException when no app
        // handles the intent.
        activity.startActivity(intent)
    }

    private fun toBack() {
        // The back-stack pop is done by the base class.
        navigateBack()
    }

    private fun toWebBrowser(url: String) {
        // The explicit activity receiver makes this call resolve to the imported Activity
        // extension, not back to this private method of the same name. This method takes the url
        // alone, with the navigator as receiver.
        activity.toWebBrowser(url)
    }

    /**
     * Opens the payment methods screen with the given state as its input.
     */
    private fun toPaymentFromMotor(paymentMethodsState: ManagementPaymentMethodsState) {
        navigateWithAction(
            R.id.action_managementMotorViewFragment_to_managementPaymentMethodsViewFragment,
            addInputState(paymentMethodsState)
        )
    }

    private fun toCapitalCoveragesFromMotor(capitalCoveragesMotorState: ManagementCapitalCoveragesMotorState) {
        navigateWithAction(
            R.id.action_managementMotorViewFragment_to_managementCapitalCoveragesMotorViewFragment,
            addInputState(capitalCoveragesMotorState)
        )
    }

    /**
     * Goes to the management home. This action id is named from policeDetailFragment, unlike the
     * others, which start from managementMotorViewFragment.
     */
    private fun toManagementHome(managementHomeState: ManagementHomeState) {
        navigateWithAction(
            R.id.action_policeDetailFragment_to_managementHomeViewFragment,
            addInputState(managementHomeState)
        )
    }

    private fun toInsuredPersonsFromMotor(insuredPersonsState: ManagementInsuredPersonsState) {
        navigateWithAction(
            R.id.action_managementMotorViewFragment_to_managementMotorPersonIncludedViewFragment,
            addInputState(insuredPersonsState)
        )
    }

    private fun toDocumentationAndReceiptsFromMotor(state: DocumentationDetailState) {
        navigateWithAction(
            R.id.action_managementMotorViewFragment_to_detailPolice,
            addInputState(state)
        )
    }

    private fun toPromotionsFromMotor(state: PromotionsState) {
        navigateWithAction(
            R.id.action_managementMotorViewFragment_to_promotionsViewFragment,
            addInputState(state)
        )
    }

    /**
     * Opens the motor edit screen, seeded with the given edit state.
     */
    private fun toMotorEditFromMotor(state: ManagementMotorEditState) {
        navigateWithAction(
            R.id.action_managementMotorViewFragment_to_managementMotorEditViewFragment,
            addInputState(state)
        )
    }

    private fun toReceiptsFromMotor(selectorState: ReceiptsRefundState) {
        navigateWithAction(
            R.id.action_managementMotorViewFragment_to_navigation_receipts_refunds,
            addInputState(selectorState)
        )
    }

    private fun toRenewalFromMotor(selectorState: RenewalDashboardViewState) {
        navigateWithAction(
            R.id.action_managementMotorViewFragment_to_navigation_renewal,
            addInputState(selectorState)
        )
    }

    private fun toOnlyReceiptsFromMotor(selectorState: ReceiptsRefundState) {
        navigateWithAction(
            R.id.action_managementMotorViewFragment_to_navigation_receipts,
            addInputState(selectorState)
        )
    }

    /**
     * The action id here is named from managementViewFragment, and the state passed on is the
     * police detail state.
     */
    private fun toRejectReceipt(policeDetailState: PoliceDetailState) {
        navigateWithAction(
            R.id.action_managementViewFragment_to_rejectFragment,
            addInputState(policeDetailState)
        )
    }

    /**
     * Opens the verification information screen with the given view state.
     */
    private fun toVerificationInformationFromManagement(state: VerificationInformationViewState) {
        navigateWithAction(
            R.id.action_managementMotorViewFragment_to_verificationInformationViewFragment,
            addInputState(state)
        )
    }

}
