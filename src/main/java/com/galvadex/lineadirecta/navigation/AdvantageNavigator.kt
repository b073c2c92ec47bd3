/*
 * Routes the advantage screens to sending a gift card, paying with a card, renewal payment,
 * promotions or an external web browser. Each Navigation subtype holds the data for one
 * destination. Its navigateWith casts the supplied navigator to AdvantageNavigator and calls the
 * matching private method. Most of these methods fire a navigation action id with the state
 * wrapped by addInputState. Back pops the stack instead, and GoWebBrowser leaves the navigation
 * graph through the activity.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.promotions.PromotionsState
import com.galvadex.lineadirecta.ui.renewal.corteingles.sendgiftcard.SendGiftCardState
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * The activity is held only so toWebBrowser can open a URL outside the NavController.
 */
class AdvantageNavigator(override val navController: NavController, private val activity: Activity) :
    BaseNavigator<AdvantageNavigator.Navigation>() {

    private fun toBack() {
        navigateBack()
    }

    private fun toSendGift(sendGiftCardState: SendGiftCardState) {
        navigateWithAction(
            R.id.action_advantageViewFragment_to_sendGiftCardViewFragment,
            addInputState(sendGiftCardState)
        )
    }

    /**
     * The URL is passed to the activity's toWebBrowser extension unchanged, so any checks on its
     * format belong to that extension.
     */
    private fun toWebBrowser(url: String) {
        activity.toWebBrowser(url)
    }

    private fun toPayWithCard(advantageState: PayWithCardState) {
        navigateWithAction(
            R.id.action_advantageViewFragment_to_payWithCardFragment,
            addInputState(advantageState)
        )
    }

    /**
     * Amazon and Cepsa share PromotionsState, but each needs its own action id. An action only
     * resolves from the screen it starts at, so the caller must pick the subtype that matches the
     * detail screen currently shown.
     */
    private fun toPromotionsFromAmazon(state: PromotionsState) {
        navigateWithAction(
            R.id.action_amazonDetail_to_promotions,
            addInputState(state)
        )
    }

    private fun toPromotionsFromCepsa(state: PromotionsState) {
        navigateWithAction(
            R.id.action_cepsaDetail_to_promotions,
            addInputState(state)
        )
    }

    /**
     * Although the state is for paying the renewal by credit card, the action leads to the
     * receipts webview graph.
     */
    private fun toPayRenovation(payRenovationCreditCardState: PayRenovationCreditCardState) {
        navigateWithAction(
            R.id.action_advantageViewFragment_to_navigation_webview_receipts,
            addInputState(payRenovationCreditCardState)
        )
    }

    /**
     * The subtypes are nested inside AdvantageNavigator, so navigateWith may call its private
     * methods. Each cast fails with ClassCastException if the state is handed to any other
     * navigator.
     */
    sealed class Navigation : EmaNavigationState {
        /**
         * This is a singleton because going back carries no data.
         */
        object Back : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as AdvantageNavigator).toBack()
        }

        class AdvantagesToSend(val sendGiftCardState: SendGiftCardState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as AdvantageNavigator).toSendGift(sendGiftCardState)
        }

        /**
         * The parameter is named payWithCardState here, while toPayWithCard calls the same
         * PayWithCardState advantageState.
         */
        class AdvatageToPayWithCard(val payWithCardState: PayWithCardState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as AdvantageNavigator).toPayWithCard(payWithCardState)
        }

        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as AdvantageNavigator).toWebBrowser(url)
        }

        class GoToPromotionsFromAmazon(private val promotionsState: PromotionsState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as AdvantageNavigator).toPromotionsFromAmazon(promotionsState)
        }

        class GoToPromotionsFromCepsa(private val promotionsState: PromotionsState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as AdvantageNavigator).toPromotionsFromCepsa(promotionsState)
        }

        class FromAdvantageToPayRenovation(private val payRenovationCreditCardState: PayRenovationCreditCardState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as AdvantageNavigator).toPayRenovation(payRenovationCreditCardState)
        }
    }
}
