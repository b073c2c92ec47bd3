/*
 * Drives the login entry screen. On first start it checks for an app update and shows a forced or
 * optional dialog. On every resume it decides, from pending deep links or saved session data,
 * where the login and first-time buttons lead and which texts to show. requestForNavigation
 * chooses between processNavigationWithDeepLink and useCaseGetLastSessionAndWelcomeMessage. The
 * latter calls one of two assign methods that fill loginDestination and firstTimeDestination,
 * which onActionLogin and onActionFirstTime later read. Notification keys are copied into those
 * destinations when they are assigned, so the keys must be set before the session lookup runs.
 */
package com.galvadex.lineadirecta.ui.login

import android.util.Log
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager
import com.galvadex.lineadirecta.domain.manager.DeepLinkManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.DeleteTokenSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetLastSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetLoginStateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUpdateInformationUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWelcomeMessageUseCase
import com.galvadex.lineadirecta.domain.usecase.IsSessionSavedUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LoginState as LoginFlowState
import com.galvadex.lineadirecta.domain.usecase.LogoutUseCase
import com.galvadex.lineadirecta.navigation.LoginNavigator.Navigation
import com.galvadex.lineadirecta.state.LightLoginAccessState
import com.galvadex.lineadirecta.state.LoginState
import com.galvadex.lineadirecta.state.RememberedLoginAccessState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.state.EmaExtraData

class LoginViewModel(
    private val isSessionSavedUseCase: IsSessionSavedUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val getLastSessionUseCase: GetLastSessionUseCase,
    private val getWelcomeMessageUseCase: GetWelcomeMessageUseCase,
    private val lastSessionUseCase: GetLastSessionUseCase,
    private val deleteTokenSessionUseCase: DeleteTokenSessionUseCase,
    private val resourceManager: ResourceManager,
    private val getUpdateInformationUseCase: GetUpdateInformationUseCase,
    private val adobeNotificationManager: AdobeNotificationManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getLoginStateUseCase: GetLoginStateUseCase,
    private val deepLinkManager: DeepLinkManager
) : BaseToolbarsViewModel<LoginState, Navigation>(logAnalyticsEventUseCase) {
    /**
     * Empty until onActionKeyFromNotification sets it. Its value is copied into the access states
     * when the destinations are built, so a later change does not alter a destination that is
     * already assigned.
     */
    private var widgetOrNotificationKey: String = ""
    /**
     * Null means no police-id key was received, and that null is passed on as
     * notificationKeyPoliceId.
     */
    private var notificationPoliceKey: String? = null
    /**
     * Only the assign methods set this, and they run inside the session lookup. Reading it in
     * onActionLogin before any assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var loginDestination: Navigation
    /**
     * Stays null until a session lookup assigns it. While it is null, onActionFirstTime does
     * nothing.
     */
    private var firstTimeDestination: Navigation? = null

    override val initialViewState = LoginState()

    /**
     * Codes passed inside EmaExtraData to updateToAlternativeState so the screen can tell which
     * dialog the alternative state stands for.
     */
    companion object {
        const val DIALOG_NEW_VERSION = 0
        const val DIALOG_FORCE_NEW_VERSION = 1
        const val DIALOG_WORKING_IN_APP = 2
        const val DIALOG_PHONE_OUTDATED = 3
        const val DIALOG_LOADING = 4
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Login.selectionAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    /**
     * The navigation decision runs on every resume, so destinations and texts are rebuilt each
     * time, including after the notification keys change.
     */
    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        requestForNavigation()
    }

    /**
     * Hides both toolbar and tabbar on this screen, and routes back presses to the main toolbars'
     * own back handling.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.apply {
            onActionShowToolbar(visible = false)
            onActionShowTabbar(visible = false)
            onActionHandleBack {
                it.copy(
                    implementation = {
                        mainToolbarsVm.onActionBackClicked()
                    }
                )
            }
        }
    }

    /**
     * The update check runs only on the first start, not on each resume.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        executeUseCaseWithException(
            {
                // The argument is true when resourceManager reports GMS as not available.
                val info = getUpdateInformationUseCase.execute(!resourceManager.getGmsAvailable())

                // Both flags are compared with == true or == false, so a null flag falls through
                // to the else branch. For example, updateReady = true with forceUpdate = null
                // shows no dialog and just sets the normal state.
                if (info.updateReady == true && info.forceUpdate == true) {
                    // A forced update shows its dialog and also sets forcedUpdate in the normal
                    // state, so the flag is kept after the dialog state.
                    updateToAlternativeState(EmaExtraData(DIALOG_FORCE_NEW_VERSION))
                    updateToNormalState { oldState ->
                        oldState.copy(
                            forcedUpdate = true
                        )
                    }
                } else if (info.updateReady == true && info.forceUpdate == false) {
                    updateToAlternativeState(EmaExtraData(DIALOG_NEW_VERSION))
                } else {
                    updateToNormalState()
                }
            },
            {
                // On failure it only logs, and the view state is left as it was.
                Log.e(LoginViewModel::class.java.name, "Service get service update")
            }
        )
    }

    /**
     * Takes effect only if called before the next destination assignment, because the key is
     * copied at that moment.
     */
    fun onActionKeyFromNotification(notificationKey: String) {
        widgetOrNotificationKey = notificationKey
    }

    /**
     * Stores the key for the next destination assignment and records the notification-open
     * analytic at once.
     */
    fun onActionKeyFromNotificationPoliceId(notificationPoliceKey: String) {
        this.notificationPoliceKey = notificationPoliceKey
        sendAnalyticEvent(
            AnalyticFeatureFactory.Notification.notificationAnalytics(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("Acceder_ReciboRechazado")
            )
        )
    }

    fun onActionLogin() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Login.selectionAnalytic(
                AnalyticEventModel("Login_Inicio"),
                AnalyticParameterModel.EventLabel("AccesoLogin_Login")
            )
        )

        // Uses the destination chosen by the most recent session lookup.
        navigate(loginDestination)
    }

    /**
     * The meaning depends on the last lookup. With a remembered session this is the other-person
     * path to light login. Otherwise it is the real first-time login.
     */
    fun onActionFirstTime() {
        firstTimeDestination?.let {
            when (it) {
                is Navigation.LightLoginFromLogin -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Login.selectionAnalytic(
                            AnalyticEventModel("Login_Operativa_OK"),
                            AnalyticParameterModel.EventLabel("AccesoLogin_SoyOtraPersona")
                        )
                    )
                    // Sets the isUpdateWidget flag only on the other-person path, before the
                    // logout and navigation.
                    updateToNormalState { oldState -> oldState.copy(isUpdateWidget = true) }
                }
                Navigation.ToFirstTimeLogin -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Login.selectionAnalytic(
                            AnalyticEventModel("Login_Operativa_OK"),
                            AnalyticParameterModel.EventLabel("PrimerAcceso_AccedoPrimeraVez")
                        )
                    )
                }
                else -> {}
            }

            // Both recognised branches and any other destination go through logout before
            // navigating.
            useCaseDeleteSessionAndNavigate(it)
        }
    }

    private fun useCaseDeleteSessionAndNavigate(destination: Navigation) {
        executeUseCaseWithException(
            {
                // Navigation happens only after logoutUseCase.execute(true) returns. If it throws,
                // the error lambda only logs and the user stays on this screen.
                logoutUseCase.execute(true)
                navigate(destination)
            },
            {
                Log.e(LoginViewModel::class.java.name, "Error updating service")
            }
        )
    }

    private fun useCaseGetLastSessionAndWelcomeMessage() {
        // Both fallback lambdas apply the same light-login destination and default texts as the
        // no-session branch. That way the buttons get a destination and the content is shown even
        // when the lookup does not succeed.
        executeSessionUseCaseWithException(
            {
                // The token is deleted before any session data is read, so every lookup starts
                // without an active token.
                deleteTokenSessionUseCase.execute(Unit)

                val sessionSaved = isSessionSavedUseCase.execute(Unit)
                val lastSession = getLastSessionUseCase.execute(Unit)
                val welcomeMessage = getWelcomeMessageUseCase.execute(Unit)
                val sessionData = lastSessionUseCase.execute(Unit)

                @Suppress("UNUSED_VARIABLE") val x = sessionData.token

                // A remembered login needs both the saved flag and a non-blank document. For
                // example, sessionSaved = true with document "" still goes to light login.
                if (sessionSaved && !sessionData.document.isBlank()) {
                    assignRememberedLoginDestination()

                    // The title combines the welcome message with lastSession.name, and the
                    // first-time text also uses that name. showContent reveals the screen only
                    // once the texts are set.
                    updateToNormalState { oldState ->
                        oldState.copy(
                            loginTitle = resourceManager.getLoginTitle(welcomeMessage, lastSession.name),
                            loginAccessText = resourceManager.getLoginAccessTextLogged(),
                            firsTimeText = resourceManager.getLoginFirstTimeText(lastSession.name),
                            showContent = true
                        )
                    }
                } else {
                    assignLightLoginDestination()

                    showDefaultLogin()
                }
            },
            {
                assignLightLoginDestination()

                showDefaultLogin()
            }
        ) {
            assignLightLoginDestination()

            showDefaultLogin()
        }
    }

    /**
     * Same fields as the remembered branch, filled with the non-personalised texts.
     */
    private fun showDefaultLogin() = updateToNormalState { oldState ->
        oldState.copy(
            loginTitle = resourceManager.getLoginTitle(),
            loginAccessText = resourceManager.getLoginAccessTextDefault(),
            firsTimeText = resourceManager.getLoginFirstTimeText(),
            showContent = true
        )
    }

    /**
     * Without a remembered session, login goes to light login and the second button goes to
     * first-time login.
     */
    private fun assignLightLoginDestination() {
        loginDestination =
            Navigation.LightLoginFromLogin(
                LightLoginAccessState(
                    widgetOrNotificationKey = widgetOrNotificationKey,
                    notificationKeyPoliceId = notificationPoliceKey
                )
            )
        firstTimeDestination = Navigation.ToFirstTimeLogin
    }

    /**
     * With a remembered session, login goes to remembered login. The second button goes to light
     * login with the same keys, and onActionFirstTime logs out before following it.
     */
    private fun assignRememberedLoginDestination() {
        loginDestination = Navigation.RememberedLoginFromLogin(
            RememberedLoginAccessState(
                widgetOrNotificationKey = widgetOrNotificationKey,
                notificationKeyPoliceId = notificationPoliceKey
            )
        )
        firstTimeDestination = Navigation.LightLoginFromLogin(
            LightLoginAccessState(
                widgetOrNotificationKey = widgetOrNotificationKey,
                notificationKeyPoliceId = notificationPoliceKey
            )
        )
    }

    fun onActionTowClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Login.selectionAnalytic(
                AnalyticEventModel("PedirGrua_Inicio"),
                AnalyticParameterModel.EventLabel("AccesoLogin_PedirUnaGrua")
            )
        )

        navigate(Navigation.ToTowLogin)
    }

    /**
     * Only records the analytic. No navigation or state change happens here.
     */
    fun downloadNewVersion() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Login.selectionAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Descargar")
            )
        )
    }

    fun onGoToWeb() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Login.selectionAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("IrAWeb")
            )
        )

        navigate(Navigation.ToWebPage)
    }

    fun onServerErrorAnalyticLogin() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_login"))
    }

    override fun baseScreenName() = "_login"

    /**
     * Shows the outdated-phone dialog through the alternative state.
     */
    fun onOldDevice() = updateToAlternativeState(EmaExtraData(DIALOG_PHONE_OUTDATED))

    private fun requestForNavigation() {
        // Either a tow or a cot deep link sends control through the login-state check instead of
        // the plain session lookup.
        val possibleDeepLinkNavigation = deepLinkManager.isTowDeepLink() || deepLinkManager.isCotDeepLink()

        if (!possibleDeepLinkNavigation) {
            useCaseGetLastSessionAndWelcomeMessage()
        } else {
            processNavigationWithDeepLink()
        }
    }

    private fun processNavigationWithDeepLink() {
        // Read before the use case runs, so the value still holds after removeDeepLink clears the
        // deep link.
        val isTowDestination = deepLinkManager.isTowDeepLink()

        executeUseCaseWithException(
            {
                val model = getLoginStateUseCase.execute(Unit)

                // NOT_LOGGED clears the deep link, then either opens tow login or falls back to
                // the session lookup. LOGGED and TOW_LOGGED navigate straight away and do not
                // remove the deep link here.
                when (model.state) {
                    LoginFlowState.NOT_LOGGED -> {
                        deepLinkManager.removeDeepLink()
                        if (isTowDestination) {
                            navigate(Navigation.ToTowLogin)
                        } else {
                            useCaseGetLastSessionAndWelcomeMessage()
                        }
                    }
                    LoginFlowState.LOGGED -> navigate(Navigation.ToHome)
                    LoginFlowState.TOW_LOGGED -> navigate(Navigation.ToTowLogin)
                }
            },
            {
                // On failure it behaves like NOT_LOGGED: it clears the deep link, then opens tow
                // login or runs the session lookup.
                Log.e(MainToolbarsViewModel::class.java.name, "Error in deeplink navigation")
                deepLinkManager.removeDeepLink()
                if (isTowDestination) {
                    navigate(Navigation.ToTowLogin)
                } else {
                    useCaseGetLastSessionAndWelcomeMessage()
                }
            }
        )
    }

    /**
     * Passes both ids straight to adobeNotificationManager, with no analytics or state change
     * here.
     */
    fun adobeTrackNotification(messageId: String, deliveryId: String) {
        adobeNotificationManager.trackNotificationClick(messageId, deliveryId)
    }
}
