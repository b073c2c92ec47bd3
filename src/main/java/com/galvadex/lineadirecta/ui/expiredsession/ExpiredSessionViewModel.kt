/*
 * View model for the expired-session screen. On start it sends the screen's analytics event and
 * sets up the shared toolbar to show only the close-session action, with back handling disabled.
 * When the user asks to reconnect, it logs that action, logs the user out, turns back handling on
 * again and navigates to login. The same screen name is used for the base name, the reconnect
 * event and server-error analytics.
 */
package com.galvadex.lineadirecta.ui.expiredsession

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LogoutUseCase
import com.galvadex.lineadirecta.navigation.ExpiredSessionNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class ExpiredSessionViewModel(
    private val logoutUseCase: LogoutUseCase,
    private val logger: Logger,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<ExpiredSessionState, ExpiredSessionNavigator.Navigation>(
    logAnalyticsEventUseCase
) {
    override val initialViewState: ExpiredSessionState = ExpiredSessionState()

    /**
     * Called with no extra arguments, unlike the reconnect event, which adds an event model, label
     * and screen name.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.ExpiredSession.expiredSessionAnalytic())
    }

    override fun baseScreenName(): String = "_sesionCaducada"

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                showNotification = false,
                showCloseSession = true,
                showQuestionMark = false
            )
        }
        // Back stays disabled while this screen is shown, so the user can only leave through
        // reconnect or close session.
        mainToolbarsVm.onActionHandleBack { it.copy(disabled = true) }
    }

    /**
     * The analytics event is sent before the logout runs, so it is recorded even if the logout
     * then fails.
     */
    fun onActionReconnectSession() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ExpiredSession.expiredSessionAnalytic(
                AnalyticEventModel(
                    "Operativa_OK"
                ),
                AnalyticParameterModel.EventLabel("Login_VolverConectarse"),
                AnalyticParameterModel.ScreenName("_sesionCaducada")
            )
        )

        executeUseCaseWithException(
            {
                // If this throws, the next two lines are skipped: back stays disabled, no
                // navigation happens, and the error lambda logs the message.
                logoutUseCase.execute(false)
                // Back handling is restored before navigating, so the login screen does not
                // inherit the disabled back handler.
                mainToolbarsVm.onActionHandleBack { it.copy(disabled = false) }
                navigate(ExpiredSessionNavigator.Navigation.Login)
            },
            { logger.d(it.message.checkNull()) }
        )
    }

    /**
     * Called from the fragment's onError to record a server error against this screen's name.
     */
    fun onServerErrorAnalyticExpiredSession() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_sesionCaducada"))
    }
}
