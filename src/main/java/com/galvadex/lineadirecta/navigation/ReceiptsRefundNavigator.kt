/*
 * Turns events from the receipts and refunds screens into moves on the NavController or into
 * system intents. Each Navigation subclass carries the state or value its target needs. Its
 * navigateWith casts the given navigator to ReceiptsRefundNavigator and calls one method. Forward
 * moves call navigateWithAction with a graph action id and the state passed through addInputState.
 * Return moves pop the back stack to a fixed destination. Browser and dial moves go through the
 * Activity instead of the NavController.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationViewState
import com.galvadex.lineadirecta.ui.receiptrefund.webView.WebViewReceiptsState
import com.galvadex.lineadirecta.ui.renewal.RenewalDashboardViewState
import com.galvadex.lineadirecta.ui.renewal.corteingles.sendgiftcard.SendGiftCardState
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * The NavController runs the graph actions and back-stack pops. The Activity is needed only to
 * start the browser and the dialer, which live outside the navigation graph.
 */
class ReceiptsRefundNavigator (

        override val navController: NavController,
        private val activity: Activity

) : BaseNavigator<ReceiptsRefundNavigator.Navigation>() {


    /**
     * Every subclass downcasts its navigator with as. Sending one to a navigator of another type
     * therefore throws ClassCastException. They can call the private methods below because Kotlin
     * nested classes see the private members of their enclosing class.
     */
    sealed class Navigation : EmaNavigationState {

        class GoToReceiptsSelector (private val state: ReceiptsRefundState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReceiptsRefundNavigator).goToReceiptList(state)
            }
        }

        class GoToRefundsSelector(private val state: ReceiptsRefundState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReceiptsRefundNavigator).goToRefundsList(state)
            }
        }

        class GoPaymentWithCard(private val state: PayWithCardState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReceiptsRefundNavigator).goToPaymentWithCard(state)
            }
        }

        class GoToDiscounts(private val state: ReceiptsRefundState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReceiptsRefundNavigator).goToDiscounts(state)
            }
        }

        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState> )
                    = (navigator as ReceiptsRefundNavigator).toWebBrowser(url)
        }

        /**
         * Picks where to return after a card payment from the origin that started it. ECI and
         * RENEWAL pop to the renewal dashboard, DEFAULT pops to receiptsFragment and PROMOTIONS
         * pops to the promotions screen. Any origin not listed reaches the empty else branch and
         * leaves the back stack untouched.
         */
        class GoToReceiptRefundPop(private val origin: PayWithCardState.Origin) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>)
            {
                // The bare cast smart-casts navigator for the rest of the block, so the when
                // branches can call its private methods directly. It throws if the navigator is of
                // another type.
                navigator as ReceiptsRefundNavigator
                when(origin){
                    PayWithCardState.Origin.ECI, PayWithCardState.Origin.RENEWAL -> navigator.toRenewalDashboard()
                    PayWithCardState.Origin.DEFAULT -> navigator.toHomeDashboard()
                    // RECEIPTS returns to the receipts list that opened the payment, from any of its routes.
                    PayWithCardState.Origin.RECEIPTS -> navigator.navController.popBackStack(R.id.payWithCardFragment, true)
                    PayWithCardState.Origin.PROMOTIONS -> navigator.toPromotions()
                    else -> {}
                }
            }
        }

        class GoToRenewal(private val state: RenewalDashboardViewState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReceiptsRefundNavigator).goToRenewal(state)
            }
        }

        /**
         * An object because it carries no data. It leaves the whole flow by popping down to
         * homeDashboardViewFragment.
         */
        object GoToDashboard : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>)
                    = (navigator as ReceiptsRefundNavigator).toHomeDashboardExitFlow()
        }

        class GoToWebViewReceipts(private val webViewState: WebViewReceiptsState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReceiptsRefundNavigator).toWebViewReceipts(webViewState)
            }
        }

        class AdvantagesToSend(private val sendGiftCardState: SendGiftCardState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) = (navigator as ReceiptsRefundNavigator).toSendGift(sendGiftCardState)
        }

        class GoToCall(val phone: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>)
                    = (navigator as ReceiptsRefundNavigator).toIntentCall(phone)
        }

        /**
         * The three payment-confirmation events take the same state type. They differ only in the
         * graph action they fire, and each action starts at webReceiptsFragment.
         */
        class NavigateToPaymentConfirmation(private val paymentConfirmationViewState: PaymentConfirmationViewState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) = (navigator as ReceiptsRefundNavigator).toPaymentConfirmation(paymentConfirmationViewState)
        }

        class NavigateToPaymentConfirmationFromReceipts(private val paymentConfirmationViewState: PaymentConfirmationViewState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) = (navigator as ReceiptsRefundNavigator).toPaymentConfirmationFromReceipts(paymentConfirmationViewState)
        }

        class NavigateToPaymentConfirmationFromAdditionalCoverage(private val paymentConfirmationViewState: PaymentConfirmationViewState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) = (navigator as ReceiptsRefundNavigator).toPaymentConfirmationFromAdditionalCoverage(paymentConfirmationViewState)
        }

        class NavigateToErrorFeedback(private val renovationErrorFeedbackState: RenovationErrorFeedbackState) : Navigation() {
            override fun navigateWith (navigator: EmaBaseNavigator<out EmaNavigationState>) = (navigator as ReceiptsRefundNavigator).toErrorFeedBacks(renovationErrorFeedbackState)
        }
    }

    /**
     * The receipts and refunds lists both receive a ReceiptsRefundState and differ only in the
     * graph action used.
     */
    fun goToReceiptList(state: ReceiptsRefundState){
        navigateWithAction(R.id.action_chooseReceiptRefund_to_receiptCardsViewFragment, addInputState(state))
    }

    fun goToRefundsList(state: ReceiptsRefundState){
        navigateWithAction(R.id.action_chooseReceiptRefund_to_refundsCardsViewFragment, addInputState(state))
    }

    /**
     * The PayWithCardState.Origin enum is what GoToReceiptRefundPop later switches on to choose
     * where the payment flow returns.
     */
    fun goToPaymentWithCard(state: PayWithCardState){
        navigateWithAction(R.id.action_receiptsFragment_to_payWithCardFragment, addInputState(state))
    }

    fun goToDiscounts(state: ReceiptsRefundState){
        navigateWithAction(R.id.action_receiptFragment_to_receiptsDiscountsFragment, addInputState(state))
    }

    private fun goToRenewal(selectorState: RenewalDashboardViewState) {
        navigateWithAction(R.id.action_receiptFragment_to_navigation_renewal, addInputState(selectorState))
    }


    /**
     * Inside the body, toWebBrowser resolves to the Activity extension imported from the app
     * package, not to this method, because the receiver is activity.
     */
    private fun toWebBrowser(url: String) = activity.toWebBrowser(url)

    /**
     * With inclusive false, every entry above receiptsFragment is removed and receiptsFragment
     * stays on top. If it is not on the stack, nothing is popped and the false result is ignored.
     */
    private fun toHomeDashboard() {
        navController.popBackStack(R.id.receiptsFragment, false)
    }

    /**
     * Uses the same pop-and-keep pattern as toHomeDashboard, aimed at promotionsViewFragment.
     */
    private fun toPromotions() {
        navController.popBackStack(R.id.promotionsViewFragment, false)
    }

    private fun toRenewalDashboard() {
        navController.popBackStack(R.id.renewalDashboardViewFragment, false)
    }

    private fun toHomeDashboardExitFlow(){
        navController.popBackStack(R.id.homeDashboardViewFragment, false)
    }

    private fun toWebViewReceipts(webViewState: WebViewReceiptsState) {
        navigateWithAction(R.id.action_payWithCardFragment_to_webReceiptsFragment, addInputState(webViewState))
    }

    private fun toSendGift(sendGiftCardState: SendGiftCardState) {
        navigateWithAction(R.id.action_webReceiptsFragment_to_sendGiftCardViewFragment, addInputState(sendGiftCardState))
    }

    private fun toPaymentConfirmation(paymentConfirmationViewState: PaymentConfirmationViewState) {
        navigateWithAction(R.id.action_webReceiptsFragment_to_navigation_confirm_changes, addInputState(paymentConfirmationViewState))
    }

    private fun toPaymentConfirmationFromReceipts(paymentConfirmationViewState: PaymentConfirmationViewState) {
        navigateWithAction(R.id.action_webReceiptsFragment_to_paymentConfirmationViewFragment3, addInputState(paymentConfirmationViewState))
    }

    private fun toPaymentConfirmationFromAdditionalCoverage(paymentConfirmationViewState: PaymentConfirmationViewState) {
        navigateWithAction(R.id.action_webReceiptsFragment_to_navigation_payment_confirmation,addInputState(paymentConfirmationViewState))
    }

    private fun toErrorFeedBacks(renovationErrorFeedbackState: RenovationErrorFeedbackState) {
        navigateWithAction(R.id.action_webReceiptsFragment_to_renovationErrorFeedbackViewFragment2, addInputState(renovationErrorFeedbackState))
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is involved. The number is appended as is, e.g. 900123456 becomes
     * tel:900123456.
     */
    private fun toIntentCall(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        activity.startActivity(intent)
    }
}
