/*
 * Turns navigation requests from the home area into screen changes. Each Navigation value carries
 * the state its destination needs. When navigateWith is called with a navigator, the value casts
 * that navigator to HomeNavigator and calls one private route method. Most route methods fire a
 * navigation action id, handing the carried state through addInputState so the destination can
 * read it. A few routes leave the graph instead: they dial a number, open a browser URL, launch
 * another app, or finish the Activity when navigateBack reports nothing to go back to. Two tow
 * routes try one action and fall back to a second when the first throws.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.data.utils.PackageUtils
import com.galvadex.lineadirecta.state.HireInsuranceState
import com.galvadex.lineadirecta.state.LightLoginAccessState
import com.galvadex.lineadirecta.state.PoliceDetailState
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.state.SettingsState
import com.galvadex.lineadirecta.state.TutorialState
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.clientdata.ClientDataState
import com.galvadex.lineadirecta.ui.conductop.ConductTopState
import com.galvadex.lineadirecta.ui.conductop.giftCards.ConducTopGiftCardState
import com.galvadex.lineadirecta.ui.conductop.registration.ConducTopRegistrationState
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState
import com.galvadex.lineadirecta.ui.error.CallUsErrorState
import com.galvadex.lineadirecta.ui.login.access.passwordforgotten.PasswordForgottenViewState
import com.galvadex.lineadirecta.ui.penalty.penalties.PenaltiesState
import com.galvadex.lineadirecta.ui.penalty.selectionpolice.PenaltySelectorPoliceState
import com.galvadex.lineadirecta.ui.reports.ReportTypeState
import com.galvadex.lineadirecta.ui.selector.documentation.DocumentationSelectorState
import com.galvadex.lineadirecta.ui.selector.receipts.ReceiptSelectorState
import com.galvadex.lineadirecta.ui.splash.show.LegalAdviceState
import com.galvadex.lineadirecta.ui.suma.card.SumaCardState
import com.galvadex.lineadirecta.ui.suma.program.SumaProgramState
import com.galvadex.lineadirecta.ui.suma.tutorial.SumaTutorialState
import com.galvadex.lineadirecta.ui.supplements.verificationinformation.VerificationInformationViewState
import com.galvadex.lineadirecta.ui.tow.reserveDetail.TowReserveDetailState
import com.galvadex.lineadirecta.ui.tow.selector.TowSelectorState
import com.galvadex.lineadirecta.ui.tow.towReservationResume.TowReservationResumeViewState
import com.galvadex.lineadirecta.ui.tow.towState.asigning.TowStateAsigningState
import com.galvadex.lineadirecta.ui.tow.towState.finished.TowStateFinishedState
import com.galvadex.lineadirecta.ui.tow.towState.noefi.TowStateNoEfiState
import com.galvadex.lineadirecta.ui.tow.towState.towEfi.TowEfiState
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.ui.verification.intro.VerificationIntroState
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * Holds the NavController, which overrides the base class property, and the Activity used by the
 * routes that leave the navigation graph. Every route method is private, and Kotlin lets the
 * nested Navigation classes below call them, so the Navigation values are the way in from outside.
 * The type argument ties this navigator to those states.
 */
class HomeNavigator(
    override val navController: NavController,
    private val activity: Activity
) : BaseNavigator<HomeNavigator.Navigation>() {

    /**
     * Whenever navigateBack returns false, the Activity is finished instead of staying open with
     * no back step taken. So a Back request always has a visible effect: either a navigateBack
     * that returned true, or closing the Activity.
     */
    private fun toBack() {
        if (!navigateBack()) {
            activity.finish()
        }
    }

    /**
     * The action id names the settings fragment as its origin, even though this navigator is named
     * for home. The legal state is attached as input for the legal screen.
     */
    private fun toLegalFromSettings(legalState: LegalAdviceState){
        navigateWithAction(R.id.action_settingsViewFragment_to_legalViewFragment, addInputState(legalState))
    }

    /**
     * The receiver matters here. activity.toWebBrowser resolves to the imported Activity
     * extension, not to this member. Dropping the activity receiver would make this method call
     * itself with no end. The url is passed through unchanged.
     */
    private fun toWebBrowser(url: String) {
        activity.toWebBrowser(url)
    }

    /**
     * pendingContract is derived from the client's policies, whatever value the caller put in the
     * state. For example, a client with some policies that are not all company ones gives true &&
     * !false = true. A client whose policies are all company ones gives true && !true = false. A
     * client with no policies gives false, and the second check is not reached because of
     * short-circuiting.
     */
    private fun toClientData(clientDataState: ClientDataState) {
        val hasPolicies: Boolean = clientDataState.client.let {
            it.hasPolices() && !it.onlyHasCompanyPolices()
        }
        // copy builds a new state with only pendingContract replaced, so the instance held by the
        // caller keeps its own value. The new instance is the one handed to the destination.
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_newgraphLogin,
            addInputState(clientDataState.copy(pendingContract = hasPolicies))
        )
    }

    /**
     * The action fires only when the current destination is the home dashboard. A null
     * destination, or any other screen, makes this a silent no-op, so a login request that arrives
     * after leaving the dashboard does nothing.
     */
    private fun toLoginFromHome() {
        navController.currentDestination?.let {
            if (it.id == R.id.homeDashboardViewFragment) {
                navigateWithAction(R.id.action_homeDashboardViewFragment_to_loginViewFragment)
            }
        }
    }

    /**
     * The action id starts at the settings fragment, although the method name says home. The
     * password-forgotten state is what the destination receives.
     */
    private fun toChangePasswordFromHome(forgottenViewState: PasswordForgottenViewState) {
        navigateWithAction(
            R.id.action_settingsViewFragment_to_forgotten_password,
            addInputState(forgottenViewState)
        )
    }

    /**
     * Uses an action whose origin is the home dashboard and whose target is the program graph.
     * Compare sumaCardFromHome below, which uses a global action.
     */
    private fun sumaProgramFromHome(state: SumaProgramState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_navigation_suma_program,
            addInputState(state)
        )
    }

    /**
     * A global action, so Navigation can resolve it from any destination and not only from the
     * home dashboard, unlike the program route above.
     */
    private fun sumaCardFromHome(state: SumaCardState) {
        navigateWithAction(R.id.action_global_navigation_suma, addInputState(state))
    }

    /**
     * Opens settings from the dashboard with the given state as input. Settings is also the origin
     * of the legal and change-password actions above.
     */
    private fun toSettings(state: SettingsState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_settingsViewFragment,
            addInputState(state)
        )
    }

    /**
     * Dashboard-to-tutorial action. The tutorial state is attached unchanged.
     */
    private fun toTutorialFromHome(tutorialState: TutorialState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_tutorialViewFragment,
            addInputState(tutorialState)
        )
    }

    /**
     * Dashboard-to-hire-insurance action. The caller's state becomes the destination input as is.
     */
    private fun toHireInsurance(state: HireInsuranceState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_hireInsuranceViewFragment,
            addInputState(state)
        )
    }

    /**
     * Global action into the documents and receipts screen. Because it is global, it does not
     * depend on the current destination.
     */
    private fun toDocumentsReceipts(state: DocumentationSelectorState) {
        navigateWithAction(
            R.id.action_global_documentsAndReceiptsViewFragment,
            addInputState(state)
        )
    }

    /**
     * Action toward the documentation graph. The state is typed as a detail state even though the
     * parameter is named selectorState.
     */
    private fun toNavigationDocumentation(selectorState: DocumentationDetailState) {
        navigateWithAction(
            R.id.action_to_navigation_documentation,
            addInputState(selectorState)
        )
    }

    /**
     * Global action to the error screen, so it can be reached from any destination.
     */
    private fun toGlobalError(state: CallUsErrorState) {
        navigateWithAction(R.id.action_global_error, addInputState(state))
    }

    /**
     * The police detail state goes to the management graph through a dashboard-origin action.
     */
    private fun toPoliceDetailsFromHome(state: PoliceDetailState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_navigation_management,
            addInputState(state)
        )
    }

    /**
     * The tow-selector action is tried first. If navigateWithAction throws any Exception, for
     * example because Navigation cannot resolve that action from the current destination, the
     * dashboard action into the tow graph is used with the same state. An exception from the
     * fallback is not caught and propagates to the caller.
     */
    private fun toTowFormFromHome(state: TowSelectorState) {
        try {
            navigateWithAction(
                R.id.action_towSelector_to_towFormFragment,
                addInputState(state)
            )
        } catch (e: Exception) {
            // The fallback starts at the home dashboard and enters the tow graph rather than the
            // form directly.
            navigateWithAction(
                R.id.action_homeDashboardViewFragment_to_navigation_tow,
                addInputState(state)
            )
        }
    }

    /**
     * Same try-then-fallback order as the tow form route. The selector-origin action runs first,
     * and the dashboard-origin action runs only if the first throws. Both target the same
     * reservation resume fragment.
     */
    private fun toTowReservationFromHome(state: TowReservationResumeViewState) {
        try {
            navigateWithAction(
                R.id.action_towSelectorViewFragment_to_towReservationResumeViewFragment2,
                addInputState(state)
            )
        } catch (e: Exception) {
            navigateWithAction(
                R.id.action_homeDashboardViewFragment_to_towReservationResumeViewFragment2,
                addInputState(state)
            )
        }
    }

    /**
     * Tow login goes to the tow form. There is no fallback here, unlike the home variant above.
     */
    private fun toFormFromLogin(state: TowSelectorState) {
        navigateWithAction(
            R.id.action_towLoginViewFragment_to_towFormViewFragment,
            addInputState(state)
        )
    }

    /**
     * Legal screen reached from tow login, using the login fragment as origin.
     */
    private fun toLegalFromTowLogin(legalAdviceState: LegalAdviceState) {
        navigateWithAction(
            R.id.action_towLoginViewFragment_to_legalViewFragment,
            addInputState(legalAdviceState)
        )
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. The
     * phone string is appended to "tel:" as given, so an empty string yields just "tel:". Nothing
     * here catches an ActivityNotFoundException from startActivity.
     */
    private fun toIntentCall(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        activity.startActivity(intent)
    }

    /**
     * Opens the penalty selector from the dashboard with the police selector state.
     */
    private fun toPenaltiesSelectorFromHome(state: PenaltySelectorPoliceState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_penaltySelectorViewFragment,
            addInputState(state)
        )
    }

    /**
     * Despite the name, the action id has the home dashboard as its origin. It targets the penalty
     * detail.
     */
    private fun toPenaltiesFromSelector(penaltiesState: PenaltiesState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_penaltyDetail,
            addInputState(penaltiesState)
        )
    }

    /**
     * Dashboard to the penalties list. This is a different target from the penalty detail above,
     * with the same state type.
     */
    private fun toPenaltiesFromHome(penaltiesState: PenaltiesState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_penaltiesViewFragment,
            addInputState(penaltiesState)
        )
    }

    /**
     * The tow state routes come in pairs: one action starts at the home dashboard and one at the
     * tow login fragment. Each pair targets the same destination and carries the same state type.
     * This one enters the tow state graph.
     */
    private fun toTowStateFromHome(towStateAsigningState: TowStateAsigningState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_navigation_tow_state,
            addInputState(towStateAsigningState)
        )
    }

    /**
     * Dashboard-origin action to the finished tow state.
     */
    private fun toTowStateFinishedFromHome(towStateFinishedState: TowStateFinishedState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_towStateFinishedViewFragment,
            addInputState(towStateFinishedState)
        )
    }

    /**
     * Login-origin twin of toTowStateFromHome, entering the tow state graph.
     */
    private fun toTowStateFromLogin(towStateAsigningState: TowStateAsigningState) {
        navigateWithAction(
            R.id.action_towLoginFragment_to_navigation_tow_state,
            addInputState(towStateAsigningState)
        )
    }

    /**
     * Login-origin twin of toTowStateFinishedFromHome.
     */
    private fun toTowStateFinishedFromLogin(towStateFinishedState: TowStateFinishedState) {
        navigateWithAction(
            R.id.action_towLoginFragment_to_towStateFinishedViewFragment,
            addInputState(towStateFinishedState)
        )
    }

    /**
     * Dashboard-origin action to the NoEfi tow state fragment.
     */
    private fun toTowStateNoEfiFromHome(towStateNoEfiState: TowStateNoEfiState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_towStateNoEfiViewFragment2,
            addInputState(towStateNoEfiState)
        )
    }

    /**
     * Login-origin twin of toTowStateNoEfiFromHome, targeting the same fragment.
     */
    private fun toTowStateNoEfiFromLogin(towStateNoEfiState: TowStateNoEfiState) {
        navigateWithAction(
            R.id.action_towLoginFragment_to_towStateNoEfiViewFragment2,
            addInputState(towStateNoEfiState)
        )
    }

    /**
     * Dashboard-origin action to the Efi tow fragment.
     */
    private fun toTowEfiFromHome(towEfiState: TowEfiState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_towEfiViewFragment,
            addInputState(towEfiState)
        )
    }

    /**
     * Login-origin twin of toTowEfiFromHome.
     */
    private fun toTowEfiFromLogin(towEfiState: TowEfiState) {
        navigateWithAction(
            R.id.action_towLoginFragment_to_towEfiViewFragment,
            addInputState(towEfiState)
        )
    }

    /**
     * From tow login to the reservation resume. The home variant is toTowReservationFromHome,
     * which has a fallback. This one has none.
     */
    private fun toTowSummaryFromLogin(towReservationResumeViewState: TowReservationResumeViewState) {
        navigateWithAction(
            R.id.action_towLoginFragment_to_towReservationResumeViewFragment2,
            addInputState(towReservationResumeViewState)
        )
    }

    /**
     * Dashboard-to-reports graph, with the report type state as input.
     */
    private fun toReports(state: ReportTypeState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_navigation_reports,
            addInputState(state)
        )
    }

    /**
     * The action id names no origin fragment, although the method name says login. The reserve
     * detail state is attached as input.
     */
    private fun toTowRoutingDetailFromLogin(towRoutinDetailState: TowReserveDetailState) {
        navigateWithAction(
            R.id.action_to_towReserveDetailViewFragment,
            addInputState(towRoutinDetailState)
        )
    }

    /**
     * Launches another app through PackageUtils, passing the Activity, a package string, null for
     * the third argument, and a flag. The flag compares two different string literals, so it is
     * true on every call.
     */
    private fun navigationToInnerApps() {
        PackageUtils.goToOtherApp(
            activity,
            "linea.directa",
            null,
            "penelope.app" != "linea.directa"
        )
    }

    /**
     * Dashboard to the receipt selector, with the selector state as input.
     */
    private fun toReceiptsSelector(selectorState: ReceiptSelectorState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_receiptSelectorViewFragment,
            addInputState(selectorState)
        )
    }

    /**
     * The refund chooser and the receipts-only chooser below take the same ReceiptsRefundState
     * type. They differ only in the target fragment.
     */
    private fun toReceiptsRefundChooser(selectorState: ReceiptsRefundState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_receiptViewFragment,
            addInputState(selectorState)
        )
    }

    /**
     * Receipts-only chooser. Same state type as the refund chooser, different action.
     */
    private fun toReceiptsChooser(selectorState: ReceiptsRefundState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_onlyreceiptViewFragment,
            addInputState(selectorState)
        )
    }

    /**
     * The tab bar variants target graphs rather than the chooser fragments above. This one enters
     * the receipts and refunds graph.
     */
    private fun toReceiptsRefundChooserFromTabbar(state: ReceiptsRefundState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_navigation_receipts_refunds,
            addInputState(state)
        )
    }

    /**
     * Tab bar entry into the receipts-only graph.
     */
    private fun toOnlyReceiptsChooserFromTabbar(state: ReceiptsRefundState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_navigation_receipts,
            addInputState(state)
        )
    }

    /**
     * Dashboard to the landing page, with its state.
     */
    private fun toConductTopStoreLandingPage(state: ConductTopState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_conductTopViewFragment,
            addInputState(state)
        )
    }

    /**
     * Dashboard to the gift card screen.
     */
    private fun toConductTopGiftCard(state: ConducTopGiftCardState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_conductTopGiftCardViewFragment,
            addInputState(state)
        )
    }

    /**
     * Dashboard to registration, with the registration state as input.
     */
    private fun toConductTopRegistration(state: ConducTopRegistrationState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_conductTopRegistrationViewFragment,
            addInputState(state)
        )
    }

    /**
     * The action starts at the documentation selector, not the dashboard. Compare
     * toNavigationDocumentation, which takes the same state type.
     */
    private fun toDetailDocumentation(state: DocumentationDetailState) {
        navigateWithAction(
            R.id.action_documentationSelectorViewFragment_to_documentationDetailViewFragment,
            addInputState(state)
        )
    }

    /**
     * Leaves the graph and opens another app through PackageUtils, passing the caller's extra
     * parameters. It uses three arguments, where navigationToInnerApps passes four.
     */
    private fun toConductTOPStore(storeExtraParams: String){
        PackageUtils.goToOtherApp(activity, "com.lda.conductop", storeExtraParams)
    }

    /**
     * Dashboard into the verification review graph, carrying the distributor state.
     */
    private fun fromHomeToDistributor(state: VerificationDistributorState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_graphVerificationReview,
            addInputState(state)
        )
    }

    /**
     * Carries no input state, so the tow selector starts without one from this navigator.
     */
    private fun fromHomeToTowSelector(){
        navigateWithAction(R.id.action_homeDashboardViewFragment_to_towSelector)
    }

    /**
     * Dashboard to the tips destination, carrying the verification intro state.
     */
    private fun fromHomeToVerificationIntro(state: VerificationIntroState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_tips,
            addInputState(state)
        )
    }

    /**
     * Dashboard to the verification information fragment.
     */
    private fun fromHomeToVerificationInformation(state: VerificationInformationViewState) {
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_verificationInformationViewFragment,
            addInputState(state)
        )
    }

    /**
     * Global action, so the register graph can be entered from any destination with the tutorial
     * state.
     */
    private fun fromHomeToSumaTutorial(state: SumaTutorialState) {
        navigateWithAction(
            R.id.action_global_navigation_suma_register,
            addInputState(state)
        )
    }

    /**
     * No input state is attached. The action starts at the tow login fragment.
     */
    private fun toLimitLogin() {
        navigateWithAction(R.id.action_towLoginFragment_to_towLimitLogin)
    }

    /**
     * The caller supplies the NavOptions, for example pop behaviour, and they are forwarded
     * unchanged with the action. The origin is the login fragment.
     */
    private fun fromDeepLinkToLightLogin(state: LightLoginAccessState, navOption: NavOptions) {
        navigateWithAction(
            R.id.action_LoginViewFragment_to_lightLoginViewFragment,
            addInputState(state),
            navOption
        )
    }

    /**
     * Same as fromDeepLinkToLightLogin, but the origin is the remembered-login fragment. Both take
     * caller-supplied NavOptions.
     */
    private fun fromDeepLinkRememberToLightLogin(
        state: LightLoginAccessState,
        navOption: NavOptions
    ) {
        navigateWithAction(
            R.id.action_rememberedLoginViewFragment_to_lightLoginViewFragment,
            addInputState(state),
            navOption
        )
    }

    /**
     * Global action, so it needs no particular origin and takes no NavOptions. The deep link
     * variants pass both.
     */
    private fun globalLightLoginNavigation(state: LightLoginAccessState) {
        navigateWithAction(
            R.id.action_global_lightLoginViewFragment,
            addInputState(state)
        )
    }

    /**
     * A self action on the light login fragment. It navigates to the same destination again with
     * new input and the given NavOptions.
     */
    private fun fromDeepLinkToRefreshLightLogin(state: LightLoginAccessState, navOption: NavOptions) {
        navigateWithAction(
            R.id.action_lightLoginViewFragment_self,
            addInputState(state),
            navOption
        )
    }

    /**
     * Every subclass implements navigateWith the same way: it casts the navigator to HomeNavigator
     * and calls one private route with its stored payload. A navigator of another type makes the
     * cast throw ClassCastException. Payload-free cases are objects, and the rest are classes
     * holding their state.
     */
    sealed class Navigation : EmaNavigationState {

        /**
         * Only carries the state. The pendingContract flag is recomputed from the client in
         * toClientData.
         */
        class ClientData(private val clientDataState: ClientDataState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toClientData(clientDataState)
            }
        }

        /**
         * state is a public val, so the holder can read it back, unlike most cases here, which
         * keep their payload private.
         */
        class Reports(val state: ReportTypeState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toReports(state)
            }
        }

        /**
         * The phone is exposed as a public val and passed untouched to the dialer intent.
         */
        class GoToCall(val phone: String): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toIntentCall(phone)
            }
        }

        /**
         * An object with no payload. The result is either navigateBack or finishing the Activity.
         */
        object Back : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toBack()
            }
        }

        /**
         * Home-origin entry to the tow state graph. Its login-origin counterpart is
         * ToTowStateFromLogin.
         */
        class ToTowStateFromHome(private val towStateAsigningState: TowStateAsigningState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toTowStateFromHome(towStateAsigningState)
            }
        }

        /**
         * Finished tow state, reached from the dashboard.
         */
        class ToTowStateFinishedFromHome(private val towStateFinishedState: TowStateFinishedState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toTowStateFinishedFromHome(towStateFinishedState)
            }
        }

        /**
         * Login-origin counterpart of ToTowStateFromHome.
         */
        class ToTowStateFromLogin(private val towStateAsigningState: TowStateAsigningState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toTowStateFromLogin(towStateAsigningState)
            }
        }

        /**
         * Login-origin counterpart of ToTowStateFinishedFromHome.
         */
        class ToTowStateFinishedFromLogin(private val towStateFinishedState: TowStateFinishedState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toTowStateFinishedFromLogin(towStateFinishedState)
            }
        }

        /**
         * NoEfi state, reached from the dashboard.
         */
        class ToTowStateNoEfiFromHome(private val towStateNoEfiState: TowStateNoEfiState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toTowStateNoEfiFromHome(towStateNoEfiState)
            }
        }

        /**
         * NoEfi state, reached from tow login.
         */
        class ToTowStateNoEfiFromLogin(private val towStateNoEfiState: TowStateNoEfiState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toTowStateNoEfiFromLogin(towStateNoEfiState)
            }
        }

        /**
         * Efi state, reached from the dashboard.
         */
        class ToTowEfiFromHome(private val towEfiState: TowEfiState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toTowEfiFromHome(towEfiState)
            }
        }

        /**
         * Efi state, reached from tow login.
         */
        class ToTowEfiFromLogin(private val towEfiState: TowEfiState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toTowEfiFromLogin(towEfiState)
            }
        }

        /**
         * Reservation resume from tow login. This path has no fallback action.
         */
        class ToTowSummaryFromLogin(private val towReservationResumeViewState: TowReservationResumeViewState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toTowSummaryFromLogin(towReservationResumeViewState)
            }
        }

        /**
         * Routes to the reserve detail through the action with no named origin.
         */
        class TowRoutingDetailFromTowLogin(private val towRoutinDetailState: TowReserveDetailState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toTowRoutingDetailFromLogin(towRoutinDetailState)
            }
        }

        /**
         * Does nothing unless the current destination is the home dashboard, because of the guard
         * in toLoginFromHome.
         */
        object LoginFromHome : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toLoginFromHome()
            }
        }

        /**
         * Program graph, entered from the dashboard.
         */
        class SumaProgramFromHome(private val state: SumaProgramState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).sumaProgramFromHome(state)
            }
        }

        /**
         * Card graph, entered through a global action.
         */
        class SumaCardFromHome(private val state: SumaCardState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).sumaCardFromHome(state)
            }
        }

        /**
         * Tutorial, with the tutorial state as input.
         */
        class TutorialFromHome(private val tutorialState: TutorialState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toTutorialFromHome(tutorialState)
            }
        }

        /**
         * Settings, with its state as input.
         */
        class Settings(private val settingsState: SettingsState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toSettings(settingsState)
            }
        }

        /**
         * Legal screen, reached with the settings fragment as origin.
         */
        class LegalFromSettings(private val legalState: LegalAdviceState): Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toLegalFromSettings(legalState)
            }
        }

        /**
         * Opens the url outside the app through the Activity extension. The url is a public val.
         */
        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toWebBrowser(url)
            }
        }

        /**
         * Password screen, reached through the settings-origin action.
         */
        class GoChangePassword(private val passwordForgottenViewState: PasswordForgottenViewState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toChangePasswordFromHome(passwordForgottenViewState)
            }
        }

        /**
         * Hire insurance, from the dashboard.
         */
        class HireInsurance(private val state: HireInsuranceState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toHireInsurance(state)
            }
        }

        /**
         * Global documents and receipts route.
         */
        class DocumentsReceipts(private val state: DocumentationSelectorState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toDocumentsReceipts(state)
            }
        }

        /**
         * Documentation graph, with a detail state.
         */
        class NavigationDocumentation(private val selectorState: DocumentationDetailState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toNavigationDocumentation(selectorState)
            }
        }

        /**
         * Global error route, usable from any destination.
         */
        class GlobalError(private val state: CallUsErrorState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toGlobalError(state)
            }
        }

        /**
         * Receipt selector from the dashboard.
         */
        class ReceiptsSelector(private val selectorState: ReceiptSelectorState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toReceiptsSelector(selectorState)
            }
        }

        /**
         * Police detail inside the management graph.
         */
        class PoliceDetail(private val state: PoliceDetailState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toPoliceDetailsFromHome(state)
            }
        }

        /**
         * The tow selector action runs first. The dashboard action runs only if the first throws.
         */
        class TowFormFromHome(private val state: TowSelectorState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toTowFormFromHome(state)
            }
        }

        /**
         * Same fallback order as TowFormFromHome, toward the reservation resume.
         */
        class TowReservationFromHome(private val towReservationResumeViewState: TowReservationResumeViewState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toTowReservationFromHome(towReservationResumeViewState)
            }
        }

        /**
         * Tow form from tow login, with no fallback.
         */
        class TowFormFromLogin(private val state: TowSelectorState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toFormFromLogin(state)
            }
        }

        /**
         * Legal screen, with tow login as origin.
         */
        class LegalFromTowLogin(private val legalState: LegalAdviceState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toLegalFromTowLogin(legalState)
            }
        }

        /**
         * Penalty detail, through a dashboard-origin action.
         */
        class PenaltiesFromSelector(private val state: PenaltiesState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toPenaltiesFromSelector(state)
            }
        }

        /**
         * Penalty selector, from the dashboard.
         */
        class PenaltiesSelectorFromHome(private val state: PenaltySelectorPoliceState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toPenaltiesSelectorFromHome(state)
            }
        }

        /**
         * Penalties list, from the dashboard.
         */
        class PenaltiesFromHome(private val state: PenaltiesState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toPenaltiesFromHome(state)
            }
        }

        /**
         * Launches the other app with fixed arguments. It has no payload, so it is an object.
         */
        object NavigationToInnerApps : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).navigationToInnerApps()
            }
        }

        /**
         * Refund chooser fragment.
         */
        class ChooseReceiptRefund(private val state: ReceiptsRefundState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toReceiptsRefundChooser(state)
            }
        }

        /**
         * Receipts-only chooser fragment, with the same state type as ChooseReceiptRefund.
         */
        class ChooseReceipt(private val state: ReceiptsRefundState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toReceiptsChooser(state)
            }
        }

        /**
         * Tab bar route into the receipts and refunds graph.
         */
        class ReceiptsRefundFromTabbar(private val state: ReceiptsRefundState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toReceiptsRefundChooserFromTabbar(state)
            }
        }

        /**
         * Tab bar route into the receipts-only graph.
         */
        class OnlyReceiptsFromTabbar(private val state: ReceiptsRefundState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toOnlyReceiptsChooserFromTabbar(state)
            }
        }

        /**
         * Calls toLogin on the navigator. That method is not one of the private routes in this
         * navigator.
         */
        object CloseSession : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toLogin()
            }
        }

        /**
         * Detail screen, reached from the documentation selector fragment.
         */
        class GoToDocumentationDetail(private val state: DocumentationDetailState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toDetailDocumentation(state)
            }
        }

        /**
         * Landing page, from the dashboard.
         */
        class NavigationToConducTopStoreLandingPage(private val state: ConductTopState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toConductTopStoreLandingPage(state)
            }
        }

        /**
         * Gift card screen, from the dashboard.
         */
        class NavigationToConducTopGiftCard(private val state: ConducTopGiftCardState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toConductTopGiftCard(state)
            }
        }

        /**
         * Registration screen, from the dashboard.
         */
        class NavigationToConducTopRegistration(private val state: ConducTopRegistrationState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toConductTopRegistration(state)
            }
        }

        /**
         * Leaves the app for the other package, passing storeExtraParams to PackageUtils as given.
         */
        class ToConductTOPStore(private val storeExtraParams: String): Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toConductTOPStore(storeExtraParams)
            }
        }

        /**
         * Verification review graph, carrying the distributor state.
         */
        class FromHomeToVerificationDistributor(private val state: VerificationDistributorState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).fromHomeToDistributor(state)
            }
        }

        /**
         * No payload, and no input state is attached to the action.
         */
        object FromHomeToTowSelector: Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).fromHomeToTowSelector()
            }
        }

        /**
         * Tips destination, with the intro state.
         */
        class FromHomeToVerificationIntro(private val state: VerificationIntroState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).fromHomeToVerificationIntro(state)
            }
        }

        /**
         * Verification information fragment, from the dashboard.
         */
        class FromHomeToVerificationInformation(private val state: VerificationInformationViewState
        ) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).fromHomeToVerificationInformation(state)
            }
        }

        /**
         * Global register route, with the tutorial state.
         */
        class FromHomeToSumaTutorial(private val state: SumaTutorialState
        ) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).fromHomeToSumaTutorial(state)
            }
        }

        /**
         * Stores the NavOptions given at creation and forwards them with the login-origin action.
         */
        class FromDeepLinkToLightLogin(private val state: LightLoginAccessState,
                                       private val navOption: NavOptions
        ) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).fromDeepLinkToLightLogin(state, navOption)
            }
        }

        /**
         * Like FromDeepLinkToLightLogin, with the remembered-login fragment as origin.
         */
        class FromDeepLinkRememberToLightLogin(private val state: LightLoginAccessState,
                                               private val navOption: NavOptions
        ) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).fromDeepLinkRememberToLightLogin(state, navOption)
            }
        }

        /**
         * Re-enters the light login fragment through its self action, with the stored options.
         */
        class FromDeepLinkToRefreshLightLogin(private val state: LightLoginAccessState,
                                              private val navOption: NavOptions
        ) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).fromDeepLinkToRefreshLightLogin(state, navOption)
            }
        }

        /**
         * Global light login route. It takes no NavOptions.
         */
        class GlobalLightLoginNavigation(private val state: LightLoginAccessState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).globalLightLoginNavigation(state)
            }
        }

        /**
         * Tow limit screen, from tow login, with no input state.
         */
        object ToLimitLogin: Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as HomeNavigator).toLimitLogin()
            }
        }
    }
}
