/*
 * ViewModel for the motor renewal screen showing capital and coverages. It sends analytics for the
 * page view, for server errors and for opening the franchise modal, and it sets up the shared
 * toolbars. onActionWhatIs reads the current state through checkDataState and, by the policy type,
 * moves to an alternative state carrying FRANCHISE extra data. The screen-name string appears both
 * in baseScreenName and in the server-error event, so the two must be changed together.
 */
package com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.motor

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.state.EmaExtraData

class MyRenovationCapitalCoveragesMotorViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    val resourceManager: ResourceManager
) : BaseToolbarsViewModel<MyRenovationCapitalCoverageMotorState, RenewalNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    /**
     * Starts from the state's default values; the policy is only known once data arrives.
     */
    override val initialViewState = MyRenovationCapitalCoverageMotorState()

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.capitalAndCoveragesAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    /**
     * The literal is the same one returned by baseScreenName, so error events are tagged with this
     * screen.
     */
    fun onServerErrorAnalyticMyRenovationCapitalCoveragesMotor() {
        this.sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_miPoliza_detalle_miRenovacion_Coberturas"
            )
        )
    }


    /**
     * The toolbar back arrow and the system back both call onActionBackClicked, so they behave the
     * same; the tab bar is hidden while this screen is shown.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar { it.copy(onBackClick = { mainToolbarsVm.onActionBackClicked() }) }
        mainToolbarsVm.onActionHandleBack { it.copy(implementation = { mainToolbarsVm.onActionBackClicked() }) }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    fun onActionWhatIs() {

        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.capitalAndCoveragesAnalytic(
                AnalyticEventModel("Navegacion"), AnalyticParameterModel.EventLabel("Modal_Franquicia")
            )
        )

        // A CAR policy gives extra data (1000, true) and a MOTORBIKE policy gives (1000, false); a
        // null policy or any other type leaves the state unchanged.
        checkDataState { state ->
            when(state.police?.type) {
                PoliceModel.Type.CAR -> updateToAlternativeState(EmaExtraData(FRANCHISE, true))
                PoliceModel.Type.MOTORBIKE -> updateToAlternativeState(EmaExtraData(FRANCHISE, false))
                else -> {}
            }
        }
    }

    override fun baseScreenName(): String {
        return "_miPoliza_detalle_miRenovacion_Coberturas"
    }

    companion object {
        /**
         * Marks the franchise case in the extra data that onActionWhatIs sends, so observers can
         * tell it apart.
         */
        const val FRANCHISE = 1000
    }

}
