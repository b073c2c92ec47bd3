/*
 * Turns renewal-flow navigation events into screen changes: a screen posts one of the Navigation
 * subtypes, the easymvvm base later calls its navigateWith with this navigator, and the event
 * casts the navigator to RenewalNavigator and calls exactly one of its methods. Most of those
 * methods pair a fixed navigation-graph action id with the event's input state and hand both to
 * navigateWithAction from BaseNavigator. The exceptions are Back, GoToRenewal, GoWebBrowser and
 * CallForRenovationError. Back steps back once and GoToRenewal pops the back stack to the
 * dashboard. GoWebBrowser and CallForRenovationError leave the graph and use the Activity to open
 * the browser or the dialer. The only state the navigator holds is the NavController and the
 * Activity passed to its constructor.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.model.WebModel
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.toDialCall
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.clientdata.edit.other.add.ClientDataEditOtherAddState
import com.galvadex.lineadirecta.ui.conductop.ConductTopState
import com.galvadex.lineadirecta.ui.home.web.WebViewState
import com.galvadex.lineadirecta.ui.management.payment.addPaymentData.EditPaymentDataState
import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.EditBankAccountDataState
import com.galvadex.lineadirecta.ui.management.payment.payerselect.SelectPayerState
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationViewState
import com.galvadex.lineadirecta.ui.promotions.PromotionsState
import com.galvadex.lineadirecta.ui.receiptrefund.webView.WebViewReceiptsState
import com.galvadex.lineadirecta.ui.refundamount.RefundAmountViewState
import com.galvadex.lineadirecta.ui.renewal.amazonAdvantage.AmazonAdvantageState
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.AmountsAndReceiptsViewState
import com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.home.MyRenovationCapitalCoverageHomeState
import com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.motor.MyRenovationCapitalCoverageMotorState
import com.galvadex.lineadirecta.ui.renewal.card.RenewalCardPagerState
import com.galvadex.lineadirecta.ui.renewal.cepsaAdvantage.CepsaAdvantageState
import com.galvadex.lineadirecta.ui.renewal.corteingles.advantage.AdvantageState
import com.galvadex.lineadirecta.ui.renewal.fractionalPayment.FractionalPaymentViewState
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState
import com.galvadex.lineadirecta.ui.renewal.paymentMethod.RenewalPaymentMethodState
import com.galvadex.lineadirecta.ui.renewal.receipts.ReceiptsViewState
import com.galvadex.lineadirecta.ui.renewal.refund.RefundViewState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackState
import com.galvadex.lineadirecta.ui.suma.card.SumaCardState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * navController overrides the base navigator's abstract property, so base helpers such as
 * navigateWithAction and navigateBack act on this controller. activity is kept for the two routes
 * that start outside apps (browser and dialer) instead of moving inside the graph.
 */
class RenewalNavigator(override val navController: NavController, private val activity: Activity) : BaseNavigator<RenewalNavigator.Navigation>() {

    /**
     * Being sealed, every event type is declared here, so a when over Navigation can be
     * exhaustive. Each subtype is a nested, not inner, class, yet Kotlin lets it call the outer
     * class's private methods. That is why almost every target method below can stay private. The
     * cast in each navigateWith throws ClassCastException if the event is ever dispatched through
     * a navigator of another type.
     */
    sealed class Navigation: EmaNavigationState {

        /**
         * The only event whose target method is public, so callers can also invoke that method
         * directly without posting an event.
         */
        class ToDetailAmountAndReceiptsFromRenewalDashboard(val state: AmountsAndReceiptsViewState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toDetailAmountAndReceiptsFromRenewalDashboard(state)
            }
        }

        /**
         * Opens the url outside the app through the Activity. RenewalToWebFragment instead keeps a
         * web page inside the navigation graph.
         */
        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toWebBrowser(url)
            }
        }

        class RenewalToAdvantage(val advantageState: AdvantageState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toAdvantage(advantageState)
            }
        }

        /**
         * ToRefundAmount and ToRefundAmountFromPaymentMethodReceipt carry the same
         * RefundAmountViewState type but use different action ids. The one to post is the one
         * whose action starts at the screen currently shown.
         */
        class ToRefundAmount(val state: RefundAmountViewState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toRefundAmountFromRenewalDashboard(state)
            }
        }

        class ToRefundAmountFromPaymentMethodReceipt(val state: RefundAmountViewState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toRefundAmountFromPaymentMethodReceipt(state)
            }
        }

        /**
         * Carries no data. The edit screen's input state is built inside toEditEmail with the
         * email-from-renewal step preset.
         */
        object SelectEmailToEdit : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toEditEmail()
            }
        }

        /**
         * Steps back one entry through navigateBack. By contrast, GoToRenewal pops straight to the
         * dashboard whatever lies between.
         */
        object Back: Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toBack()
            }
        }

        /**
         * Navigates without any input state, so the target screen gets nothing through
         * addInputState.
         */
        object SelectAndEmail: Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toSelectEmail()
            }
        }

        /**
         * url may be null here. It is passed unchecked into WebModel, so the web screen itself
         * must cope with a missing address.
         */
        class RenewalToWebFragment (private val url: String?) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toWebFragment(url)
            }
        }

        /**
         * Pairs with RenewalPaymentToRenewalCardPagerFragment: the same RenewalCardPagerState type
         * travels through two different actions. This one uses the action whose id starts at
         * renewal.
         */
        class RenewalToRenewalCardPagerFragment (private val renewalCardPagerState: RenewalCardPagerState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toRenewalByCard(renewalCardPagerState)
            }
        }

        /**
         * Three events lead with a PayRenovationCreditCardState: this one (dashboard action),
         * RenewalPaymentToPayCardFragment (pay action) and GoToPayRenovation (card-pager action).
         * Pick the one matching the current screen.
         */
        class GoFromRenewalToPayRenovation (private val payRenovationCreditCardState: PayRenovationCreditCardState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).goFromRenewalToPayRenovation(payRenovationCreditCardState)
            }
        }

        class RenewalPaymentToRenewalCardPagerFragment (private val renewalCardPagerState: RenewalCardPagerState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toRenewalByCardFromPayment(renewalCardPagerState)
            }
        }

        /**
         * The property is named renewalCardPagerState but holds a PayRenovationCreditCardState. It
         * is forwarded to toPayByCardFromRenewal.
         */
        class RenewalPaymentToPayCardFragment (private val renewalCardPagerState: PayRenovationCreditCardState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toPayByCardFromRenewal(renewalCardPagerState)
            }
        }

        class AmazonAdvantageViewFragment (val amazonState: AmazonAdvantageState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toAmazonInfoAdvantage(amazonState)
            }
        }

        class CepsaAdvantageViewFragment (private val cepsaState: CepsaAdvantageState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toCepsaInfoAdvantage(cepsaState)
            }
        }

        /**
         * Home and motor coverage screens have separate state types and separate dashboard
         * actions. Use the event matching the policy's state type.
         */
        class ToCapitalAndCoveragesHome(val state: MyRenovationCapitalCoverageHomeState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toCapitalAndCoveragesHome(state)
            }
        }

        class ToCapitalAndCoveragesMotor(val state: MyRenovationCapitalCoverageMotorState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toCapitalAndCoveragesMotor(state)
            }
        }

        /**
         * Unlike the other events, this adds nothing to the back stack; it removes entries above
         * the dashboard.
         */
        object GoToRenewal : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toRenewal()
            }
        }

        class NavigateToPaymentMethod(private val renewalPaymentMethodState: RenewalPaymentMethodState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toPaymentMethod(renewalPaymentMethodState)
            }
        }

        /**
         * The action used by goToSelectPayer names the management payment-methods screen as its
         * origin, not a renewal screen.
         */
        class SelectPayerIsHolder(private val state: SelectPayerState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).goToSelectPayer(state)
            }
        }


        class NavigateToRefund(private val refundViewState: RefundViewState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toRefund(refundViewState)
            }
        }

        /**
         * The action used by toSuma starts from the amounts-and-receipts screen, not from the
         * renewal dashboard.
         */
        class GoToSuma(private val sumaCardState: SumaCardState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toSuma(sumaCardState)
            }
        }

        class GoToPayWithCard(private val payWithCardState: PayWithCardState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toPayWithCard(payWithCardState)
            }
        }

        class GoToConductTop(private val conductTopState: ConductTopState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toConductTop(conductTopState)
            }
        }

        class GoToPromotions(private val promotionsState: PromotionsState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toPromotions(promotionsState)
            }
        }

        class GoToFractionalPayment(private val fractionalPaymentViewState: FractionalPaymentViewState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toFractionalPayment(fractionalPaymentViewState)
            }
        }

        /**
         * Pairs with NavigateToErrorFeedback: both carry RenovationErrorFeedbackState. This one
         * uses the payment-method action, the other the fractional-payment action.
         */
        class NavigateToErrorFeedbackFromPaymentMethodeDetail(private val renovationErrorFeedbackState: RenovationErrorFeedbackState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toErrorFeedbackFromPaymentMethodeDetail(renovationErrorFeedbackState)
            }
        }

        class GoToReceipts(private val receiptsViewState: ReceiptsViewState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toReceipts(receiptsViewState)
            }
        }

        /**
         * Pairs with GoToPaymentConfirmation: both open the payment confirmation with
         * PaymentConfirmationViewState. This one uses the fractional-payment action, the other the
         * pay-by-credit-card action.
         */
        class NavigateToConfirmationsFeedback(private val paymentConfirmationViewState: PaymentConfirmationViewState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toConfirmationsFeedback(paymentConfirmationViewState)
            }
        }

        class NavigateToErrorFeedback(private val renovationErrorFeedbackState: RenovationErrorFeedbackState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toErrorFeedback(renovationErrorFeedbackState)
            }
        }

        /**
         * Uses the action that starts at the card pager, the third of the routes to the
         * credit-card payment screen.
         */
        class GoToPayRenovation(private val payRenovationCreditCardState: PayRenovationCreditCardState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toPayRenovation(payRenovationCreditCardState)
            }
        }

        /**
         * GoToAddBankAccount and GoToSelectBankAccount both use actions from the renewal pay
         * screen. They differ in state type: EditPaymentDataState for adding,
         * EditBankAccountDataState for choosing an existing account.
         */
        class GoToAddBankAccount(private val state: EditPaymentDataState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toAddBankAccount(state)
            }
        }

        class GoToSelectBankAccount(private val state: EditBankAccountDataState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toSelectBankAccount(state)
            }
        }

        class GoToWebViewReceipts(private val webViewState: WebViewReceiptsState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toWebViewReceipts(webViewState)
            }
        }

        class GoToPaymentConfirmation(private val paymentConfirmationViewState: PaymentConfirmationViewState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).toPaymentConfirmation(paymentConfirmationViewState)
            }
        }

        /**
         * Reads the outer class's private activity field, which Kotlin allows from a nested class.
         * It then opens the dialer with phoneNumber rather than changing screens in the graph.
         */
        class CallForRenovationError(val phoneNumber: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as RenewalNavigator).activity.toDialCall(phoneNumber)
            }
        }

    }
    private fun toSuma(state: SumaCardState) {
        navigateWithAction(R.id.action_amountsAndReceiptsViewFragment_to_sumaCardViewFragment, addInputState(state))
    }

    private fun toRenewal() {
        // With inclusive set to false, every entry above the dashboard is popped and the dashboard
        // stays on top. If the dashboard is not on the back stack, NavController pops nothing and
        // returns false, and that result is ignored here.
        navController.popBackStack(R.id.renewalDashboardViewFragment,false)
    }

    private fun toPaymentMethod(renewalPaymentMethodState: RenewalPaymentMethodState) {
        navigateWithAction(R.id.action_renewalDashboardViewFragment_to_renewalPaymentMethodViewFragment, addInputState(renewalPaymentMethodState))
    }

    private fun toRefund(refundViewState: RefundViewState) {
        navigateWithAction(R.id.action_renewal_to_refund, addInputState(refundViewState))
    }

    /**
     * Public, unlike its neighbours, so it can be called without going through a Navigation event.
     */
    fun toDetailAmountAndReceiptsFromRenewalDashboard(state: AmountsAndReceiptsViewState) {
        navigateWithAction(R.id.action_renewalDashboardViewFragment_to_amountsAndReceiptsViewFragment, addInputState(state))
    }

    private fun toRefundAmountFromRenewalDashboard(state: RefundAmountViewState) {
        navigateWithAction(R.id.action_renewal_to_refund_amount, addInputState(state))
    }

    private fun toRefundAmountFromPaymentMethodReceipt(state: RefundAmountViewState) {
        navigateWithAction(R.id.action_renewal_payment_method_receipt_to_refund_amount, addInputState(state))
    }

    /**
     * Delegates to the Activity extension imported from the app package; this class adds no
     * handling of the url.
     */
    private fun toWebBrowser(url: String) {
        activity.toWebBrowser(url)
    }

    private fun toAdvantage(advantageState: AdvantageState) {
        navigateWithAction(R.id.action_renewalDashboardViewFragment_to_advantageViewFragment, addInputState(advantageState))
    }

    private fun toRenewalByCard(renewalCardPagerState: RenewalCardPagerState) {
        navigateWithAction(R.id.action_renewal_to_cardPagerViewFragment, addInputState(renewalCardPagerState))
    }

    private fun goToSelectPayer(state: SelectPayerState) {
        // Used only by SelectPayerIsHolder. The state is passed through unchanged; any
        // holder-specific setting must already be in it.
        navigateWithAction(R.id.action_managementPaymentMethodsViewFragment_to_selectPayerViewFragment, addInputState(state))
    }

    private fun goFromRenewalToPayRenovation(payRenovationCreditCardState: PayRenovationCreditCardState) {
        navigateWithAction(R.id.action_renewalDashboardViewFragment_to_payRenovationCreditCardViewFragment, addInputState(payRenovationCreditCardState))
    }

    private fun toCapitalAndCoveragesHome(state: MyRenovationCapitalCoverageHomeState) {
        navigateWithAction(R.id.action_renewalDashboardViewFragment_to_myRenovationCapitalCoveragesHomeViewFragment, addInputState(state))
    }

    private fun toAmazonInfoAdvantage(amazonState: AmazonAdvantageState) {
        navigateWithAction(R.id.action_renewalDashboardViewFragment_to_amazonAdvantageViewFragment, addInputState(amazonState))
    }

    private fun toCepsaInfoAdvantage(cepsaState: CepsaAdvantageState) {
        navigateWithAction(R.id.action_renewalDashboardViewFragment_to_cepsaAdvantageViewFragment, addInputState(cepsaState))
    }

    private fun toWebFragment(url: String?) {
        // Builds the web screen's state here rather than receiving it. It wraps the possibly null
        // url in a WebModel and tags it with the RENEWAL step, so the web screen can tell it was
        // opened from renewal.
        navigateWithAction(R.id.fragment_to_webViewFragment, addInputState(WebViewState(WebModel(url), WebViewState.WebViewStateStep.RENEWAL)))
    }

    private fun toSelectEmail() {
        // The only graph move besides back navigation that passes no input state. Its action id
        // names the gift-card screen as origin.
        navigateWithAction(R.id.action_sendGiftCardViewFragment_to_selectEmailFragment)
    }

    private fun toEditEmail() {
        // Only the step argument is given. Every other ClientDataEditOtherAddState property keeps
        // its default, so the add screen opens empty, in the mode for editing an email from
        // renewal.
        navigateWithAction(R.id.action__select_email_to_add_email,
            addInputState(ClientDataEditOtherAddState(
                step = ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_EMAIL_FROM_RENEWAL)))
    }

    private fun toBack() {
        // Delegates to the base navigator's navigateBack. Back is the only event that routes here.
        navigateBack()
    }

    private fun toCapitalAndCoveragesMotor(state: MyRenovationCapitalCoverageMotorState) {
        navigateWithAction(
            R.id.action_renewalDashboardViewFragment_to_myRenovationCapitalCoveragesMotorViewFragment,
            addInputState(state)
        )
    }

    private fun toPayWithCard(state: PayWithCardState){

        // Used by GoToPayWithCard. It differs from the three PayRenovationCreditCardState routes
        // in carrying a PayWithCardState and using its own dashboard action.
        navigateWithAction(R.id.action_renewalDashboard_to_payWithCardFragment, addInputState(state))
    }

    private fun toConductTop(state: ConductTopState){

        navigateWithAction(R.id.action_renewalDashboardViewFragment_to_conductTopViewFragment, addInputState(state))
    }

    private fun toPromotions(state: PromotionsState){

        navigateWithAction(R.id.action_renewal_to_promotionsViewFragment, addInputState(state))
    }

    private fun toFractionalPayment(state: FractionalPaymentViewState){

        navigateWithAction(R.id.action_renewal_to_fractionalPaymentViewFragment, addInputState(state))
    }

    private fun toReceipts(state: ReceiptsViewState){

        navigateWithAction(R.id.action_renewal_to_receiptsViewFragment, addInputState(state))
    }

    private fun toPayRenovation(state: PayRenovationCreditCardState) =
        navigateWithAction(R.id.action_renewalCardPagerViewFragment_to_payRenovationCreditCardViewFragment, addInputState(state))

    private fun toAddBankAccount(state: EditPaymentDataState) =
        navigateWithAction(R.id.action_from_renewal_pay_to_add_bank_account, addInputState(state))

    private fun toSelectBankAccount(state: EditBankAccountDataState) =
        navigateWithAction(R.id.action_from_renewal_pay_to_select_bank_account, addInputState(state))

    private fun toRenewalByCardFromPayment(state: RenewalCardPagerState) =
        navigateWithAction(R.id.action_from_renewal_pay_to_renew_by_card, addInputState(state))

    private fun toPayByCardFromRenewal(state: PayRenovationCreditCardState) =
        navigateWithAction(R.id.action_from_renewal_pay_to_pay_credit_card, addInputState(state))

    private fun toWebViewReceipts(webViewState: WebViewReceiptsState) =
        navigateWithAction(R.id.action_payRenovationCreditCardViewFragment_to_navigation_webview_receipts, addInputState(webViewState))

    private fun toPaymentConfirmation(state: PaymentConfirmationViewState) {
        navigateWithAction(
            R.id.action_payRenovationCreditCardViewFragment_to_paymentConfirmationViewFragment, addInputState(state)
        )
    }

    private fun toConfirmationsFeedback(state: PaymentConfirmationViewState) {
        // Action from the fractional-payment screen. toPaymentConfirmation reaches the same kind
        // of screen through the credit-card payment screen's action.
        navigateWithAction(R.id.action_fractionalPaymentViewFragment_to_paymentConfirmationViewFragment, addInputState(state))
    }

    private fun toErrorFeedback(state: RenovationErrorFeedbackState) {
        navigateWithAction(R.id.action_fractionalPaymentViewFragment_to_renovationErrorFeedbackViewFragment, addInputState(state))
    }

    private fun toErrorFeedbackFromPaymentMethodeDetail(state: RenovationErrorFeedbackState) {
        // Same error-feedback state as toErrorFeedback, but entered from the payment-method
        // screen's action.
        navigateWithAction(R.id.action_renewalPaymentMethodViewFragment_to_renovationErrorFeedbackViewFragment, addInputState(state))
    }

    /**
     * Prefixes the number with the tel scheme, so for example 123 becomes tel:123. Passed to
     * ACTION_DIAL, this opens the dialer with the number filled in but does not place the call, so
     * no call permission is involved. Any space or symbol in phoneNumber goes into the URI
     * unchanged.
     */
    fun Activity.toDialCall(phoneNumber: String) {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")));
    }
}
