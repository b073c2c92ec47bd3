/*
 * Drives the tow request limit screen: it wires the toolbar back button, triggers call navigation
 * and logs analytics through the base class. The state object has no fields. Each user action
 * first navigates or goes back and then sends a requestTowLimit event. The event's label tells the
 * call action and the back action apart, and onStartAnalytic logs the page view.
 */
package com.galvadex.lineadirecta.ui.tow.login.limitLogin

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class TowLoginLimitViewModel(logAnalyticsEventUseCase: LogAnalyticsEventUseCase) :
    BaseToolbarsViewModel<TowLoginLimitState, HomeNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState = TowLoginLimitState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Changes only onBackClick in the current toolbar model; copy keeps every other toolbar
        // setting as it was.
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = {
                    onActionGoBack()
                }
            )
        }
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            analyticEventModel = AnalyticFeatureFactory.Routing.requestTowLimit(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    /**
     * Called from the fragment's button, and the phone is passed unchanged to the GoToCall
     * destination.
     */
    fun goToCall(phone: String) {
        navigate(
            HomeNavigator.Navigation.GoToCall(
                phone = phone
            )
        )
        sendAnalyticEvent(
            analyticEventModel = AnalyticFeatureFactory.Routing.requestTowLimit(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("BloqueoExcesoSolicitudGrua_Llamar")
            )
        )
    }

    override fun baseScreenName() = "_solicitarGrua_BloqueoExcesoSolicitudGrua"

    /**
     * Hands the actual back handling to the main toolbar view model and then logs the back event.
     */
    internal fun onActionGoBack() {
        mainToolbarsVm.onActionBackClicked()
        sendAnalyticEvent(
            analyticEventModel = AnalyticFeatureFactory.Routing.requestTowLimit(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("BloqueoExcesoSolicitudGrua_Volver")
            )
        )
    }
}
