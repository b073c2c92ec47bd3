/*
 * Routes screen exits in the Suma flow, covering the tutorial, police selector, accept-conditions,
 * program, card and historic screens, plus hand-offs outside the app. Each Navigation object casts
 * the navigator it receives to SumaNavigator. It then either calls a private method here or uses
 * the activity field directly, which works because nested classes can read private members of the
 * enclosing class. In-app moves fire NavController actions, most with a state object passed
 * through addInputState. External moves go to a wallet app, the browser, a share sheet or another
 * package.
 */
package com.galvadex.lineadirecta.navigation

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseActivity
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.data.utils.PackageUtils
import com.galvadex.lineadirecta.shareIntent
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.docusign.DocusignState
import com.galvadex.lineadirecta.ui.suma.acceptsConditions.SumaAcceptsConditionsState
import com.galvadex.lineadirecta.ui.suma.card.SumaCardState
import com.galvadex.lineadirecta.ui.suma.policeSelector.SumaPoliceSelectorState
import com.galvadex.lineadirecta.ui.suma.program.SumaProgramState
import com.galvadex.lineadirecta.ui.suma.tutorial.SumaTutorialState
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState
import java.io.File

class SumaNavigator(override val navController: NavController, private val activity: BaseActivity) :
    BaseNavigator<SumaNavigator.Navigation>() {

    sealed class Navigation : EmaNavigationState {
        /**
         * Every subclass casts the navigator to SumaNavigator, so dispatching one through a
         * different navigator throws ClassCastException.
         */
        class FromSumaTutorialToSumaPoliceSelector(private val state: SumaPoliceSelectorState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SumaNavigator).fromSumaTutorialToSumaPoliceSelector(state)
            }
        }

        class FromSumaTutorialToSumaAcceptConditions(private val state: SumaAcceptsConditionsState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SumaNavigator).fromSumaTutorialToSumaAcceptConditions(state)
            }
        }

        class FromPoliceSelectorToAcceptConditions(private val state: SumaAcceptsConditionsState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SumaNavigator).fromPoliceSelectorToAcceptConditions(state)
            }
        }

        class FromAcceptConditionsToDocusign(private val state: DocusignState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SumaNavigator).fromAcceptConditionsToDocusign(state)
            }
        }

        /**
         * Uses a global action, so it reaches the home dashboard no matter which destination in
         * the graph is current.
         */
        object ToHome : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SumaNavigator).foHome()
            }
        }

        class FromSumaProgramToSumaTutorial(private val state: SumaTutorialState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SumaNavigator).fromSumaProgramToSumaTutorial(state)
            }
        }

        class FromSumaProgramToSumaCard(private val state: SumaCardState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SumaNavigator).fromSumaProgramToSumaCard(state)
            }
        }

        /**
         * Unlike most subclasses, this one calls the activity extension directly instead of going
         * through a private helper, reading SumaNavigator's private activity field.
         */
        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as SumaNavigator).activity.toWebBrowser(url)
        }

        /**
         * Hands the QR URI to the activity's shareIntent extension directly, the same way
         * GoWebBrowser does.
         */
        class ShareFromSuma(private val qrUri: Uri) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as SumaNavigator).activity.shareIntent(qrUri)
        }

        /**
         * The field is named url but holds a File, which fromSumaCardToWalletApp turns into a
         * content URI sent with the application/pkpass type.
         */
        class FromSumaCardToWalletApp(val url: File) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SumaNavigator).fromSumaCardToWalletApp(url)
            }
        }

        object FromSumaCardToHistoric : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SumaNavigator).fromSumaCardToHistoric()
            }
        }

        class FromSumaCardToProgram(val state: SumaProgramState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SumaNavigator).fromSumaCardToProgram(state)
            }
        }

        /**
         * Carries no data because the package strings are fixed inside toOtherApp.
         */
        object RedirectToOtherApp : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SumaNavigator).toOtherApp()
            }
        }
    }

    /**
     * Go from suma tutorial to suma police selector
     */
    private fun fromSumaTutorialToSumaPoliceSelector(state: SumaPoliceSelectorState) {
        navigateWithAction(
            R.id.action_sumaTutorialViewFragment2_to_sumaPoliceSelectorViewFragment2,
            addInputState(state)
        )
    }

    /**
     * Go from suma tutorial to suma accept conditions
     */
    private fun fromSumaTutorialToSumaAcceptConditions(state: SumaAcceptsConditionsState) {
        navigateWithAction(
            R.id.action_sumaTutorialViewFragment2_to_sumaAcceptsConditionsViewFragment,
            addInputState(state)
        )
    }

    /**
     * Go from police selector to suma accept conditions
     */
    private fun fromPoliceSelectorToAcceptConditions(state: SumaAcceptsConditionsState) {
        navigateWithAction(
            R.id.action_sumaPoliceSelectorViewFragment2_to_sumaAcceptsConditionsViewFragment,
            addInputState(state)
        )
    }

    /**
     * Go from accept conditions to docusign
     */
    private fun fromAcceptConditionsToDocusign(state: DocusignState) {
        navigateWithAction(
            R.id.action_sumaAcceptsConditionsViewFragment_to_docusignViewFragment,
            addInputState(state)
        )
    }

    /**
     * Go to home
     */
    private fun foHome() {
        navigateWithAction(R.id.action_global_homeDashboardViewFragment)
    }

    /**
     * Go from program to tutorial
     */
    private fun fromSumaProgramToSumaTutorial(state: SumaTutorialState) {
        navigateWithAction(
            R.id.action_global_navigation_suma_register,
            addInputState(state)
        )
    }

    /**
     * Go from program to card
     */
    private fun fromSumaProgramToSumaCard(state: SumaCardState) {
        navigateWithAction(
            R.id.action_global_navigation_suma,
            addInputState(state)
        )
    }

    /**
     * Go from card to historic
     */
    private fun fromSumaCardToHistoric() {
        navigateWithAction(R.id.action_sumaCardViewFragment3_to_sumaHistoricViewFragment)
    }

    /**
     * Go from card to wallet app
     */
    private fun fromSumaCardToWalletApp(url: File) {
        // runCatching swallows any exception raised while building or launching the intent. For
        // example, getUriForFile throws IllegalArgumentException when the file lies outside the
        // paths configured for the provider. In that case the user stays on the card screen and
        // sees no message.
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW)
            // The authority is the package name plus ".provider" and must match the authority of a
            // FileProvider declared in the manifest; otherwise getUriForFile fails.
            val walletUri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".provider",
                url
            )
            intent.setDataAndType(
                walletUri,
                "application/pkpass"
            )
            // Assigning flags replaces any earlier value, so this must come before addFlags. In
            // the reverse order the read grant would be wiped and the receiving app could not open
            // the content URI.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // A chooser titled Wallet lets the user pick which installed app handles the file,
            // instead of relying on a default handler.
            val jarIntent = Intent.createChooser(
                intent,
                "Wallet"
            )
            activity.startActivity(jarIntent)
        }
    }

    /**
     * Go from card to program
     */
    private fun fromSumaCardToProgram(state: SumaProgramState) {
        // Moves forward from the card screen to the program screen with state, the reverse of the
        // global action used by FromSumaProgramToSumaCard.
        navigateWithAction(
            R.id.action_sumaCardViewFragment3_to_sumaProgramViewFragment2,
            addInputState(state)
        )
    }

    /**
     * Go to the other app
     */
    private fun toOtherApp() = PackageUtils.goToOtherApp(
        activity,
        "linea.directa",
        isOtherApp = "penelope.app" != "linea.directa"
    )
}
