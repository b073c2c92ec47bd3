/*
 * Drives the login screen for a user whose last session is remembered, filling the form from
 * stored session data and offering fingerprint login. On first start it loads the greeting, last
 * session, preferences and fingerprint availability in one use-case block. A fingerprint success
 * reloads the session, copies its stored password into the state and calls the inherited
 * useCaseLogin. Widget and notification keys arrive through separate calls and are kept in two
 * mutable fields that are read only in onLoginSuccess, so they must be set before a successful
 * login to reach the home state.
 */
package com.galvadex.lineadirecta.ui.login.access.remember

import android.util.Log
import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager
import com.galvadex.lineadirecta.domain.exception.ErrorHandler
import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.ResponseGooglePathModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetLastSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWelcomeMessageUseCase
import com.galvadex.lineadirecta.domain.usecase.IsFingerPrintAvailableUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LoginUseCase
import com.galvadex.lineadirecta.domain.usecase.RememberUserUseCase
import com.galvadex.lineadirecta.navigation.LoginNavigator
import com.galvadex.lineadirecta.state.HomeDashboardState
import com.galvadex.lineadirecta.state.RememberedLoginAccessState
import com.galvadex.lineadirecta.ui.login.access.LoginAccessViewModel
import com.galvadex.lineadirecta.ui.splash.show.LegalAdviceState

class RememberedLoginAccessViewModel(
    loginUseCase: LoginUseCase,
    errorHandler: ErrorHandler,
    private val rememberUserUseCase: RememberUserUseCase,
    private val getLastSessionUseCase: GetLastSessionUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase,
    resourceManager: ResourceManager,
    private val isFingerPrintAvailableUseCase: IsFingerPrintAvailableUseCase,
    private val getWelcomeMessageUseCase: GetWelcomeMessageUseCase,
    private val adobeNotificationManager: AdobeNotificationManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    urlBase: String,
    phoneListManager: PhoneListManager,
    analyticErrorManager: AnalyticErrorManager
) : LoginAccessViewModel<RememberedLoginAccessState>(
    loginUseCase,
    resourceManager,
    getClientAndUpdateSessionUseCase,
    errorHandler,
    phoneListManager,
    logAnalyticsEventUseCase,
    urlBase,
    analyticErrorManager
) {
    /**
     * The fingerprint prompt starts hidden and is turned on only when the first-start block reads
     * the user's fingerprint preference.
     */
    override val initialViewState: RememberedLoginAccessState =
        RememberedLoginAccessState(showFingerPrint = false)
    /**
     * An empty string means no key, and onLoginSuccess then falls back to the key held in the
     * current state through ifEmpty.
     */
    private var widgetOrNotificationKey: String = ""
    /**
     * Null means no police key; any non-null value, even an empty one, overrides the state's
     * notificationKeyPoliceId when navigating home.
     */
    private var notificationPoliceKey: String? = null

    /**
     * statePreloaded is ignored, so the loading runs the same way whether or not state was
     * preloaded.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        useCaseGetWelcomeMessageAndCheckFingerprint()
    }

    override fun onActionDeletePassword() {
        deletePassword()
    }

    /**
     * Clears the password through the normal-state update, not the data-state update that
     * onPasswordChanged uses.
     */
    override fun deletePassword() {
        updateToNormalState { state ->
            state.copy(pass = "")
        }
    }

    /**
     * Flips visibility on each call: true becomes false, and the next call turns it back to true.
     */
    override fun onActionSeePassword() {
        updateToNormalState { state ->
            state.copy(showPassword = !state.showPassword)
        }
    }

    override fun onPasswordChanged(password: String) {
        updateDataState { state ->
            state.copy(pass = password)
        }
    }

    /**
     * When success is false, the fingerprint prompt is still hidden and the remember-user call
     * still runs; only the navigation home is skipped.
     */
    override fun onLoginSuccess(
        success: Boolean,
        user: ClientModel
    ) {
        updateToNormalState { state ->
            state.copy(showFingerPrint = false)
        }
        // A failure to remember the user is only logged, so it never stops the navigation below;
        // the log tag is the class name of ResponseGooglePathModel.
        executeUseCaseWithException(
            block = {
                rememberUserUseCase.execute(true)
            },
            exceptionBlock = {
                Log.e(
                    ResponseGooglePathModel::class.java.name,
                    "Error updating fingerprint data"
                )
            }
        )
        if (success) {
            // Home opens on page 0 for the logged-in user. The key handed to this screen's
            // arguments wins over the one in the current state.
            checkDataState { state ->
                navigate(
                    LoginNavigator.Navigation.HomeFromRememberedLogin(
                        homeDashboardState = HomeDashboardState(
                            pageSelected = HomeDashboardState.PageSelected(
                                0,
                                user
                            ),
                            user = user,
                            widgetOrNotificationKey = widgetOrNotificationKey.ifEmpty { state.widgetOrNotificationKey },
                            notificationKeyPoliceId = notificationPoliceKey ?: state.notificationKeyPoliceId
                        )
                    )
                )
            }
        }
    }

    /**
     * The four use cases run one after another in a single block, and the state is written only
     * after all of them return, so a throw in any one leaves the fields unchanged. The exception
     * is then mapped through handleExceptionInfo with errorHandler before it reaches the error
     * state.
     */
    private fun useCaseGetWelcomeMessageAndCheckFingerprint() {
        executeUseCaseWithException(
            block = {
                val welcomeMessage = getWelcomeMessageUseCase.execute(Unit)
                val lastSession = getLastSessionUseCase.execute(Unit)
                val preferences = getPreferencesUseCase.execute(Unit)
                val isFingerPrintAvailable = isFingerPrintAvailableUseCase.execute(Unit)
                updateToNormalState { state ->
                    state.copy(
                        greeting = welcomeMessage,
                        userName = lastSession.name,
                        userSurname = lastSession.surname,
                        document = lastSession.document,
                        showFingerPrint = preferences.preferencesUserModel.fingerPrintSelected,
                        fingerPrintAvailable = isFingerPrintAvailable
                    )
                }
            },
            exceptionBlock = { e ->
                updateToErrorState(handleExceptionInfo(errorHandler, e))
            }
        )
    }

    /**
     * The data state is filled with the last session's name, surname, document and password before
     * useCaseLogin is called, and the prompt is hidden. A session exception goes straight into the
     * error state, unlike the first-start block, which maps it through handleExceptionInfo.
     */
    fun onActionFingerPrintSuccess() {
        executeSessionUseCase(
            block = {
                val lastSession = getLastSessionUseCase.execute(Unit)
                updateDataState { state ->
                    state.copy(
                        userName = lastSession.name,
                        userSurname = lastSession.surname,
                        showFingerPrint = false,
                        document = lastSession.document,
                        pass = lastSession.password
                    )
                }
                useCaseLogin()
            },
            sessionExceptionBlock = { e ->
                updateToErrorState(e)
            }
        )
    }

    /**
     * Only hides the prompt; the typed password and the other fields stay as they are.
     */
    fun onActionFingerPrintFailed() {
        updateToNormalState { state ->
            state.copy(showFingerPrint = false)
        }
    }

    /**
     * Conditions and privacy both navigate to the same legal destination and differ only by the
     * legalState passed through.
     */
    override fun onActionConditionsClicked(legalState: LegalAdviceState) {
        navigate(LoginNavigator.Navigation.LegalFromRememberedLogin(legalState = legalState))
    }

    override fun onActionPrivacyClicked(legalState: LegalAdviceState) {
        navigate(LoginNavigator.Navigation.LegalFromRememberedLogin(legalState = legalState))
    }

    /**
     * Each of the three known keys sends one Operativa_OK widget event with its own label; an
     * unknown key sends nothing but is still stored. For example, "widget_report" logs the label
     * Widget_AbrirParte and sets the field to "widget_report".
     */
    fun onActionKeyFromWidget(widgetKey: String) {
        when (widgetKey) {
            "widget_tow" -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Widget.widgetAnalytic(
                        AnalyticEventModel("Operativa_OK"),
                        AnalyticParameterModel.EventLabel("Widget_SolicitarGrua")
                    )
                )
            }

            "widget_suma_card" -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Widget.widgetAnalytic(
                        AnalyticEventModel("Operativa_OK"),
                        AnalyticParameterModel.EventLabel("Widget_Suma")
                    )
                )
            }

            "widget_report" -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Widget.widgetAnalytic(
                        AnalyticEventModel("Operativa_OK"),
                        AnalyticParameterModel.EventLabel("Widget_AbrirParte")
                    )
                )
            }
        }
        // Stored after the event; a non-empty notification key received later replaces it.
        this.widgetOrNotificationKey = widgetKey
    }

    /**
     * An empty key is ignored, so an earlier widget key survives: "widget_tow" followed by ""
     * keeps "widget_tow".
     */
    fun onActionKeyFromNotification(notificationKey: String) {
        if (notificationKey.isNotEmpty()) this.widgetOrNotificationKey = notificationKey
    }

    /**
     * Stored exactly as given, including an empty string, which then wins over the state value
     * because only null falls back.
     */
    fun onActionKeyFromNotificationPoliceKey(notificationPoliceKey: String) {
        this.notificationPoliceKey = notificationPoliceKey
    }

    /**
     * Passes both ids unchanged to the notification manager's click tracking.
     */
    fun adobeTrackNotification(messageId: String, deliveryId: String){
        adobeNotificationManager.trackNotificationClick(messageId, deliveryId)
    }

    /**
     * Sends the server-error analytic built with the "_widget" suffix.
     */
    fun onServerErrorAnalyticRememberedLoginAccess(){
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_widget"
            )
        )
    }
}
