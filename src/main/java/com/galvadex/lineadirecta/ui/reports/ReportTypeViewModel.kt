/*
 * ViewModel for the screen where the user picks a claim report type. Each choice is logged to
 * analytics and then either opens the vehicle report flow or switches to the alternative state,
 * carrying one of the companion codes so the view knows which dialog to show. The dialog callbacks
 * return to the normal state and then open a phone call, the browser or the home dashboard. On
 * toolbar setup the screen installs its own back handling and keeps the handling that was there
 * before. That saved handling is put back before leaving the screen and when the ViewModel is
 * cleared.
 */
package com.galvadex.lineadirecta.ui.reports

import android.os.Handler
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.model.ReportTypeIDModel
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.vehicles.form.ReportVehiclesState
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Date

/**
 * Depends on a use case that builds the web follow-up URL and on a shared report holder that is
 * emptied whenever the screen resumes.
 */
class ReportTypeViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val handlerReportObject: HandlerReportObject
) : BaseToolbarsViewModel<ReportTypeState, ReportTypeNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    /**
     * Codes passed in EmaExtraData with the alternative state so the view can tell which dialog to
     * show; both vehicle options share code 1.
     */
    companion object {
        const val NO_POSSIBLE_COMMUNICATION_TYPE: Int = 1
        const val CAR_GLASS_TYPE: Int = 2
        const val FOLLOW_ON_WEB_TYPE: Int = 3
    }

    /**
     * Used both for the screen-shown event and for the server error event.
     */
    override fun baseScreenName(): String = "_aperturaParte_TipoParte"

    override val initialViewState: ReportTypeState = ReportTypeState()

    // Back handling that was active before this screen, restored when leaving it
    var backModel: BackModel? = null

    /**
     * Both the toolbar back click and the back handler log the same "Salir" exit event before
     * delegating to onActionBackClicked. The back arrow is hidden, and the exit button gets empty
     * text and a no-op action.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportTypeExitEventAnalytic(
                            AnalyticEventModel("Operativa_KO"),
                            AnalyticParameterModel.EventLabel("Salir")
                        )
                    )
                    mainToolbarsVm.onActionBackClicked()
                },
                backVisibility = false,
                exitButton = ToolbarModel.ExitButton("", {})
            )
        }
        mainToolbarsVm.onActionHandleBack {
            // Only the first model received is kept. A later call would receive this screen's own
            // replaced handler, and saving that would make restoreBackModel reinstall it instead
            // of the earlier one.
            if (backModel == null) {
                backModel = it
            }
            it.copy(implementation = {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Reports.reportTypeExitEventAnalytic(
                        AnalyticEventModel("Operativa_KO"),
                        AnalyticParameterModel.EventLabel("Salir")
                    )
                )
                mainToolbarsVm.onActionBackClicked()
            })
        }
        // Hides the tab bar while this screen is shown.
        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun onCleared() {
        // Puts back the earlier back handling so this screen's logging handler does not outlive
        // it.
        restoreBackModel()
        super.onCleared()
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {

    }

    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        // Runs on every resume, including the return from a report flow, so each new report starts
        // from an empty shared object.
        handlerReportObject.clear()
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportShowScreenReportTypeEventAnalytic(
                screenName = AnalyticParameterModel.ScreenName(baseScreenName()),
                reportType = AnalyticParameterModel.ReportType("")
            )
        )
    }

    /**
     * Called from outside this class when a server call on this screen fails.
     */
    fun onServerErrorAnalyticReportType() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                baseScreenName()
            )
        )
    }

    fun onActionNavigate(reportTypeIDModel: ReportTypeIDModel) {
        // The branch is picked from the current state's data; every branch logs its choice before
        // acting.
        checkDataState { currentState ->
            when (reportTypeIDModel) {

                ReportTypeIDModel.TWO_VEHICLES -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportTypeEventAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("EntroDosVehiculos"),
                            AnalyticParameterModel.ReportType("EntroDosVehiculos")
                        )
                    )
                    val policy = currentState.police
                    if (policy != null) {
                        // The policy date is compared in epoch milliseconds. For example, a date
                        // one hour ahead of now gives code 1 instead of navigating; a null policy
                        // gives code 1 as well.
                        if (policy.date > Date().time) {
                            updateToAlternativeState(EmaExtraData(NO_POSSIBLE_COMMUNICATION_TYPE))
                        } else {
                            val vehiclesState = ReportVehiclesState(policy, oneVehicle = false)
                            // Restored before navigating so the next screen starts with the back
                            // handling that was active before this one.
                            restoreBackModel()
                            navigate(ReportTypeNavigator.Navigation.GoReportTwoVehicles(vehiclesState))
                        }
                    } else {
                        updateToAlternativeState(EmaExtraData(NO_POSSIBLE_COMMUNICATION_TYPE))
                    }
                }

                ReportTypeIDModel.ONE_VEHICLE -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportTypeEventAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("SoloMiVehiculo"),
                            AnalyticParameterModel.ReportType("SoloMiVehiculo")
                        )
                    )
                    val policy = currentState.police
                    if (policy != null) {
                        // Same future-date check as the two-vehicle branch;
                        // System.currentTimeMillis() gives the same clock value as Date().time.
                        if (policy.date > System.currentTimeMillis()) {
                            updateToAlternativeState(EmaExtraData(NO_POSSIBLE_COMMUNICATION_TYPE))
                        } else {
                            // Leaves oneVehicle at its default and uses the same
                            // GoReportTwoVehicles destination as the two-vehicle branch, so the
                            // state object is what differs between the two.
                            val vehiclesState = ReportVehiclesState(policy)
                            restoreBackModel()
                            navigate(ReportTypeNavigator.Navigation.GoReportTwoVehicles(vehiclesState))
                        }
                    } else {
                        updateToAlternativeState(EmaExtraData(NO_POSSIBLE_COMMUNICATION_TYPE))
                    }
                }

                ReportTypeIDModel.GLASS -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportTypeEventAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("Lunas"),
                            AnalyticParameterModel.ReportType("Lunas")
                        )
                    )
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportTypeDialogEventAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("AperturaParte_Modal_Lunas")
                        )
                    )
                    // No navigation happens here; the dialog's accept or cancel callback decides
                    // what comes next.
                    updateToAlternativeState(EmaExtraData(CAR_GLASS_TYPE))
                }

                ReportTypeIDModel.OTHER -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportTypeEventAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("OtroTipo"),
                            AnalyticParameterModel.ReportType("OtroTipo")
                        )
                    )
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportTypeDialogEventAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("AperturaParte_Modal_ContinuaWeb")
                        )
                    )
                    // Nothing is navigated until the dialog's accept or cancel callback runs.
                    updateToAlternativeState(EmaExtraData(FOLLOW_ON_WEB_TYPE))
                }
            }
        }
    }

    fun onActionNoPossibleCommunicationPhoneClicked(phone: String) {
        // Back to the normal state first so the dialog is dismissed before the dialer opens.
        updateToNormalState()
        navigate(ReportTypeNavigator.Navigation.GoToCall(phone))
    }

    fun onActionNoPossibleCommunicationDialogAccepted() {
        updateToNormalState()
    }

    fun onActionCarGlassDialogAccepted() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportTypeDialogEventAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("AperturaParte_Modal_Lunas_Continuar")
            )
        )
        updateToNormalState()
        // Go back to the dashboard shortly after the browser has been opened
        val mHandler = Handler()
        // Runs 500 ms after the call. The browser navigation below is issued first, and only then
        // do the back restore and the dashboard navigation follow.
        mHandler.postDelayed(kotlinx.coroutines.Runnable {
            restoreBackModel()
            navigate(ReportTypeNavigator.Navigation.GoToHomeDashboard())
        }, 500)
        navigate(ReportTypeNavigator.Navigation.GoWebBrowser(url = "https://www.carglass.es/pide-cita/matricula"))
    }

    fun onActionCarGlassDialogCanceled() {
        // Unlike accept, cancel returns to the dashboard at once, with no browser and no delay.
        updateToNormalState()
        restoreBackModel()
        navigate(ReportTypeNavigator.Navigation.GoToHomeDashboard())

    }

    fun onActionFollowOnWebDialogAccepted() {
        checkDataState { data ->
            data.police?.ref?.let { refAgreement ->
                executeUseCaseWithException(
                    {
                        val input = GetUriTokenWebUseCase.Input(refAgreement)
                        // The use case returns the URL to open. Only on success does the state
                        // return to normal and the browser open; a failure moves the screen to the
                        // error state.
                        val url = getUriTokenWebUseCase.execute(input)
                        updateToNormalState()
                        navigate(ReportTypeNavigator.Navigation.GoWebBrowser(url = url))
                    },
                    { error ->
                        updateToErrorState(error)
                    }
                )
            }
        }
    }

    fun onActionFollowOnWebDialogCanceled() {
        // Only dismisses the dialog; the user stays on this screen.
        updateToNormalState()
    }

    private fun restoreBackModel() {
        // Does nothing if no model was captured. The field is not cleared, so repeated calls
        // reinstall the same saved model.
        backModel?.let { savedBackModel ->
            mainToolbarsVm.onActionHandleBack { savedBackModel }
        }
    }
}
