/*
 * Drives a light login screen in which the user and password fields, a welcome greeting, a
 * "remember user" switch, a fingerprint opt-in prompt and a user-info dialog all live in one
 * LightLoginAccessState. The shared login flow is inherited from LoginAccessViewModel, and this
 * class takes over once a login succeeds. Every user action either edits the state or calls a use
 * case inside executeUseCaseWithException, often sending an analytic event as well. Keys that
 * arrive from a widget or notification before login are held in private fields. On success they
 * are merged with the state's own keys into the HomeDashboardState used for navigation.
 */
package com.galvadex.lineadirecta.ui.login.access.light

import android.util.Log
import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager
import com.galvadex.lineadirecta.domain.exception.ErrorHandler
import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWelcomeMessageUseCase
import com.galvadex.lineadirecta.domain.usecase.IsFingerPrintAvailableUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LoginUseCase
import com.galvadex.lineadirecta.domain.usecase.RememberUserUseCase
import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import com.galvadex.lineadirecta.navigation.LoginNavigator
import com.galvadex.lineadirecta.state.HomeDashboardState
import com.galvadex.lineadirecta.state.LightLoginAccessState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.login.access.LoginAccessViewModel
import com.galvadex.lineadirecta.ui.splash.show.LegalAdviceState

/**
 * Only the dependencies used directly here are kept as properties. The rest are passed straight to
 * LoginAccessViewModel.
 */
class LightLoginAccessViewModel(
    loginUseCase: LoginUseCase,
    errorHandler: ErrorHandler,
    private val rememberUserUseCase: RememberUserUseCase,
    internal val getPreferencesUseCase: GetPreferencesUseCase,
    getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase,
    private val getWelcomeMessageUseCase: GetWelcomeMessageUseCase,
    internal val savePreferencesUseCase: SavePreferencesUseCase,
    internal val isFingerPrintAvailableUseCase: IsFingerPrintAvailableUseCase,
    private val adobeNotificationManager: AdobeNotificationManager,
    resourceManager: ResourceManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    phoneListManager: PhoneListManager,
    urlBase: String,
    analyticErrorManager: AnalyticErrorManager,
) : LoginAccessViewModel<LightLoginAccessState>(
    loginUseCase,
    resourceManager,
    getClientAndUpdateSessionUseCase,
    errorHandler,
    phoneListManager,
    logAnalyticsEventUseCase,
    urlBase,
    analyticErrorManager
) {

    override val initialViewState: LightLoginAccessState = LightLoginAccessState()

    /**
     * Holds the last widget key, or the last non-empty notification key, seen before login. An
     * empty value means onLoginSuccess uses the state's widgetOrNotificationKey instead.
     */
    private var widgetOrNotificationKey: String = ""
    /**
     * Stays null until onActionKeyFromNotificationPoliceKey is called, and only null falls back to
     * the state's notificationKeyPoliceId. A stored "" is passed on as is.
     */
    private var notificationPoliceKey: String? = null

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        super.onConfigureToolbars(mainToolbarsVm)
        // The flag is read when the toolbars are configured. Clearing it later with
        // updateSwitchBehavior does not remove a back handler that is already installed.
        this.checkDataState {
            if (it.isFromPassDeepLink) {
                mainToolbarsVm.onActionHandleBack {
                    // Replaces the toolbar's back action so that a screen opened from the password
                    // deep link goes to the regular login screen.
                    it.copy(implementation = onFromDeepLinkBackClicked())
                }
            }
        }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        getWelcomeMessage()
    }

    internal fun onFromDeepLinkBackClicked(): (() -> Unit) = {
        navigate(LoginNavigator.Navigation.ToLogin)
    }

    private fun getWelcomeMessage() {
        // A failure to load the greeting puts the whole screen into the error state, not just a
        // log entry.
        executeUseCaseWithException(
            {
                val result = getWelcomeMessageUseCase.execute(Unit)
                updateToNormalState { copy(greeting = result) }
            }, { error ->
                updateToErrorState(error)
            })
    }

    fun onActionInfoUser() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Login.uniqueKey(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview")
            )
        )
        // Opening the info dialog sends a page-view event. Closing it sends no event.
        updateToNormalState {
            copy(showInfoUser = true)
        }
    }

    fun onActionDeleteUser() {
        updateToNormalState {
            copy(document = "")
        }
    }

    fun updateSwitchBehavior() {
        updateDataState {
            copy(isFromPassDeepLink = false)
        }
    }

    override fun onActionDeletePassword() {
        deletePassword()
    }

    override fun onActionSeePassword() {
        updateToNormalState {
            copy(showPassword = !showPassword)
        }
    }

    override fun deletePassword() {
        updateToNormalState {
            copy(pass = "")
        }
    }

    fun onActionRememberUser(remember: Boolean) {
        // The fingerprint prompt is offered only when the device supports it and the user is
        // turning remember on. For example, available and remember=false gives
        // showFingerPrint=false.
        executeUseCaseWithException({
            val showFingerPrint =
                isFingerPrintAvailableUseCase.execute(Unit) && remember
            if (showFingerPrint) {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Login.loginFingerPrint(
                        event = AnalyticEventModel("Pageview"),
                        label = AnalyticParameterModel.EventLabel("Pageview")
                    )
                )
            }
            // The state is written only when the switch value actually changes, so repeating the
            // current value does not reopen or hide the prompt. Errors from the availability check
            // are only logged, and the state is left unchanged.
            checkDataState { state ->
                if (remember != state.rememberUser) {
                    updateToNormalState {
                        copy(
                            showFingerPrint = showFingerPrint,
                            rememberUser = remember
                        )
                    }
                }
            }
        }, {
            Log.e(LightLoginAccessViewModel::class.java.name, "Error updating service")
        })
        // This sits outside the use-case block, so the event is sent for every remember=true call,
        // even if the availability check fails.
        if (remember) {
            sendAnalyticEvent(
                AnalyticFeatureFactory.Login.accessAnalytic(
                    event = AnalyticEventModel("Login_Operativa_OK"),
                    label = AnalyticParameterModel.EventLabel("AccesoLogin_RecordarUsuario")
                )
            )
        }
    }

    fun onUserChanged(user: String) {
        updateDataState {
            copy(document = user)
        }
    }

    override fun onPasswordChanged(password: String) {
        updateDataState {
            copy(pass = password)
        }
    }

    /**
     * A failed login (success=false) leaves the state as it is and does not navigate.
     */
    override fun onLoginSuccess(success: Boolean, user: ClientModel) {
        if (success) {
            checkDataState { state ->
                saveSessionIfRemembered()
                updateToNormalState {
                    // Hides the fingerprint prompt so it is not shown again when the user returns
                    // to this screen.
                    copy(
                        showFingerPrint = false
                    )
                }
                // Page index 0 opens the dashboard on its first page. The key handed to this
                // screen's arguments wins over the one in the data state.
                navigate(
                    LoginNavigator.Navigation.HomeFromLightLogin(
                        HomeDashboardState(
                            HomeDashboardState.PageSelected(0, data = user),
                            user = user,
                            widgetOrNotificationKey = widgetOrNotificationKey.ifEmpty { state.widgetOrNotificationKey },
                            notificationKeyPoliceId = notificationPoliceKey ?: state.notificationKeyPoliceId
                        )
                    )
                )

            }
        }
    }


    private fun saveSessionIfRemembered() {
        // The flag is read from the data state at the time of the call, not from the value passed
        // to onActionRememberUser.
        checkDataState { state ->
            useCaseRememberSession(state.rememberUser)
        }
    }

    private fun useCaseRememberSession(rememberSession: Boolean) {
        // A failure to save is only logged. Navigation to the dashboard is started by the caller
        // in any case.
        executeUseCaseWithException({
            rememberUserUseCase.execute(
                rememberSession
            )
        }, {
            Log.e(LightLoginAccessViewModel::class.java.name, "Error updating service")
        })
    }

    /**
     * Accepting and cancelling both go through useCaseUseFingerPrint. They differ only in the
     * analytic label and in the fingerPrintSelected value.
     */
    fun onActionFingerPrintAccepted() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Login.loginFingerPrint(
                event = AnalyticEventModel("Login_Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("HuellaDactilar_Acepto")
            )
        )
        useCaseUseFingerPrint(true)
    }

    fun onActionFingerPrintCancelled() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Login.loginFingerPrint(
                event = AnalyticEventModel("Login_Operativa_KO"),
                label = AnalyticParameterModel.EventLabel("HuellaDactilar_NoAcepto")
            )
        )
        useCaseUseFingerPrint(false)
    }

    private fun useCaseUseFingerPrint(use: Boolean) {
        executeUseCaseWithException({
            // The user preferences are read before the save. They replace preferencesUserModel
            // inside the save transform, and the other fields of the stored preferences are kept.
            val currentPreferences = getPreferencesUseCase.execute(Unit)
            savePreferencesUseCase.execute {
                // fingerPrintShown is set to true on both accept and cancel, so it records that
                // the user answered, whatever the answer was.
                it.copy(
                    preferencesUserModel = currentPreferences.preferencesUserModel.copy(
                        fingerPrintSelected = use,
                        fingerPrintShown = true
                    )
                )
            }
            // This runs only when both use cases succeed. On failure the prompt stays visible and
            // the error is only logged.
            updateToNormalState { copy(showFingerPrint = false) }
        }, {
            Log.e(LightLoginAccessViewModel::class.java.name, "Error updating service")
        })
    }

    override fun onActionConditionsClicked(legalState: LegalAdviceState) {
        // The prompt is cleared before leaving for the legal screen, so it does not reappear over
        // that screen on return.
        updateDataState {
            copy(showFingerPrint = false)
        }
        navigate(LoginNavigator.Navigation.LegalFromLightLogin(legalState))
    }

    override fun onActionPrivacyClicked(legalState: LegalAdviceState) {
        // Privacy uses the same legal destination as conditions. The LegalAdviceState passed in
        // decides what that screen shows.
        updateDataState {
            copy(showFingerPrint = false)
        }
        navigate(LoginNavigator.Navigation.LegalFromLightLogin(legalState))
    }

    fun onActionInfoUserClosed() {
        // Closing dismisses the dialog without any analytic event. The accept path below sends
        // one.
        updateToNormalState { copy(showInfoUser = false) }
    }

    fun onActionInfoUserAccepted() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Login.uniqueKey(
                event = AnalyticEventModel("Login_Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("ClaveUnica_Aceptar")
            )
        )
        updateToNormalState { copy(showInfoUser = false) }
    }

    fun onActionKeyFromWidget(widgetKey: String) {
        // The analytic event is sent before the key is stored. Keys the switch in sendAnalytic
        // does not list are still stored, but no event is sent for them.
        sendAnalytic(widgetKey)
        widgetOrNotificationKey = widgetKey
    }

    fun onActionKeyFromNotification(notificationKey: String){
        // Widget and notification keys share one field; an absent notification key ("") keeps
        // the widget's. Notification keys send no analytic event.
        if (notificationKey.isNotEmpty()) widgetOrNotificationKey = notificationKey
    }

    fun onActionKeyFromNotificationPoliceKey(notificationPoliceKey: String) {
        // The value is stored even when it is empty. For example, calling this with "" makes
        // onLoginSuccess pass "" rather than the state's notificationKeyPoliceId.
        this.notificationPoliceKey = notificationPoliceKey
    }

    private fun sendAnalytic(widgetKey: String) {
        // Only "widget_tow", "widget_suma_card" and "widget_report" map to an event label. Any
        // other key sends nothing.
        when (widgetKey) {
            "widget_tow" -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Widget.widgetAnalytic(
                        event = AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel("Widget_SolicitarGrua")
                    )
                )
            }
            "widget_suma_card" -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Widget.widgetAnalytic(
                        event = AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel("Widget_Suma")
                    )
                )
            }
            "widget_report" -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Widget.widgetAnalytic(
                        event = AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel("Widget_AbrirParte")
                    )
                )
            }
        }
    }

    fun adobeTrackNotification(messageId: String, deliveryId: String) {
        // Hands the message and delivery ids of the tapped notification to
        // AdobeNotificationManager without changing any screen state.
        adobeNotificationManager.trackNotificationClick(messageId, deliveryId)
    }
}
