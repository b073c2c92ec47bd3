/*
 * Turns promotions-screen navigation events into either graph navigation or an external app
 * launch. Each nested Navigation state casts the navigator to PromotionsNavigator and calls the
 * matching method. Those methods can be private because Kotlin lets nested classes reach the outer
 * class's private members. Card payment, the Cepsa check and Docusign go through
 * navigateWithAction with their input state. The web browser and the wallet pass use the Activity
 * held from the constructor.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.docusign.DocusignState
import com.galvadex.lineadirecta.ui.renewal.cepsacheck.CepsaCheckState
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState
import java.io.File

class PromotionsNavigator(
    override val navController: NavController,
    private val activity: Activity
) : BaseNavigator<PromotionsNavigator.Navigation>() {

    fun toPayWithCard(state: PayRenovationCreditCardState) =
        navigateWithAction(
            R.id.action_promotionsViewFragment_to_payRenovationCreditCardViewFragment2,
            addInputState(state)
        )

    private fun toCepsaCheck(cepsaCheckState: CepsaCheckState) {
        navigateWithAction(
            R.id.action_promotionsViewFragment_to_cepsaCheckFragment,
            addInputState(cepsaCheckState)
        )
    }

    /**
     * The activity qualifier selects the Activity extension of the same name; an unqualified call
     * would resolve to this member and recurse.
     */
    private fun toWebBrowser(url: String) = activity.toWebBrowser(url)

    private fun fromPromotionsToDocusign(state: DocusignState) {
        navigateWithAction(
            R.id.action_promotionsViewFragment_to_docusignViewFragment2,
            addInputState(state)
        )
    }

    private fun toWalletApp(file: File) {
        // The authority is the package name plus ".provider". It must match a declared
        // FileProvider, and the file must lie under one of that provider's configured paths, or
        // getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            activity,
            activity.packageName + ".provider",
            file
        )
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pkpass")
        // setFlags replaces any earlier flags, so it has to come before addFlags. If the two were
        // swapped, the read grant would be wiped and the receiving app could not open the content
        // URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Wrapping the intent in a chooser shows the user a picker of apps that can open a pkpass
        // file.
        val chooser = Intent.createChooser(intent, "Wallet")
        try {
            activity.startActivity(chooser)
        } catch (e: Throwable) {
            // Failure to open the pass is ignored
        }
    }

    abstract class Navigation private constructor() : EmaNavigationState {
        class ToPayWithCard(private val state: PayRenovationCreditCardState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as PromotionsNavigator).toPayWithCard(state)
        }

        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as PromotionsNavigator).toWebBrowser(url)
        }

        class GoCepsaCheck(private val cepsaCheckState: CepsaCheckState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as PromotionsNavigator).toCepsaCheck(cepsaCheckState)
        }

        class FromPromotionsToDocusign(private val state: DocusignState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as PromotionsNavigator).fromPromotionsToDocusign(state)
        }

        class GoWalletApp(val file: File) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as PromotionsNavigator).toWalletApp(file)
        }
    }
}
