/*
 * Drives the tow reservation detail screen: it sets up the toolbar and tab bar, sends analytics
 * events and runs the tow cancellation flow. Cancelling goes in order: onCancelButtonClicked
 * switches to alternative state 0, onActionCancelItemSelected stores the chosen cause, and
 * onActionTowCancelReasonAccepted builds the request and sends it. The request runs under
 * alternative state 10, then moves to alternative state 1 on success or to an error state
 * otherwise. Toolbar back and system back both go through customNavigateBack, which picks a
 * destination from flags in the data state.
 */
package com.galvadex.lineadirecta.ui.tow.reserveDetail

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.exception.InternalServerException
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.RequestCancelTowModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.CancelTowServiceUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.state.EmaExtraData

class TowReserveDetailViewModel(
    private val resourceManager: ResourceManager,
    private val cancelTowServiceUseCase: CancelTowServiceUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) : BaseToolbarsViewModel<TowReserveDetailState, TowNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState = TowReserveDetailState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The toolbar title is built from the current data state, so a vehicle with mark "A" and
        // model "B" shows "A B".
        checkDataState { dataState ->
            mainToolbarsVm.onActionUpdateToolbar { state ->
                state.copy(
                    onBackClick = ::customNavigateBack,
                    title = "${dataState.infoReserve?.vehicle?.mark} ${dataState.infoReserve?.vehicle?.model}",
                    exitButton = ToolbarModel.ExitButton("", {})
                )
            }

            // System back is routed to the same handler as the toolbar back button, so both leave
            // the screen the same way.
            mainToolbarsVm.onActionHandleBack { state ->
                state.copy(
                    implementation = ::customNavigateBack
                )
            }

            // The tab bar is hidden while this screen is shown.
            mainToolbarsVm.onActionUpdateTabbar {
                it.copy(
                    visibility = false
                )
            }
        }
    }

    //region analytics

    override fun baseScreenName() = "_solicitarGrua_consultarReserva"

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Routing.requestReserveTowDetailAnalytic(
                AnalyticEventModel("Pageview"), AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    /**
     * Server errors are reported under the same screen name string that baseScreenName returns.
     */
    fun onServerErrorAnalyticTowReserve() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_solicitarGrua_consultarReserva"))
    }

    //endregion

    fun onActionCancelItemSelected(problem: SelectorDialogData.ProblemModel) {
        // The selected problem's type must be a SelectorDialogData.CancelCause, or the cast throws
        // a ClassCastException.
        updateDataState { state ->
            state.copy(reasonCancelTowSelected = problem.type as SelectorDialogData.CancelCause)
        }
    }

    /**
     * Dismissing the selector clears the alternative state set by onCancelButtonClicked.
     */
    fun onActionSelectorCancel() {
        updateToNormalState()
    }

    fun onActionTowCancelReasonAccepted() {
        checkDataState { dataState ->
            dataState.let {
                // A missing pkService is sent as an empty string, and the reason is sent as the
                // stored cause's value.
                useCaseCancelTow(
                    RequestCancelTowModel(
                        it.pkService ?: "",
                        it.reasonCancelTowSelected.value
                    )
                )
            }
        }
    }

    private fun useCaseCancelTow(requestCancelTowModel: RequestCancelTowModel) {
        // Alternative state 10 is set before the use case starts, so the view can change state
        // while the request is running.
        updateToAlternativeState(EmaExtraData(10))
        executeUseCaseWithException(
            {
                val response = cancelTowServiceUseCase.execute(requestCancelTowModel)
                // A response whose result is false is handled the same way as a thrown exception:
                // both end in an InternalServerException error state.
                if (response.result) {
                    updateToAlternativeState(EmaExtraData(1))
                } else {
                    updateToErrorState(InternalServerException())
                }
            },
            {
                updateToErrorState(InternalServerException())
            }
        )
    }

    fun onCancelButtonClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Routing.requestReserveTowDetailAnalytic(
                AnalyticEventModel("Operativa_KO"),
                AnalyticParameterModel.EventLabel("gruaReservada_Cancelar")
            )
        )
        // The analytics event is sent before the switch to alternative state 0, which opens the
        // cancellation flow.
        updateToAlternativeState(EmaExtraData(0))
    }

    fun customNavigateBack() {
        // Any alternative or error state is reset before leaving the screen.
        updateToNormalState()
        checkDataState { state ->
            try {
                // comesFromLogin takes priority over forceBackDashBoard, and CustomBack is used
                // only when both flags are false.
                if (state.comesFromLogin) {
                    navigate(TowNavigator.Navigation.ExitToLogin)
                } else if (state.forceBackDashBoard) {
                    navigate(TowNavigator.Navigation.BackToDashboard)
                } else {
                    navigate(TowNavigator.Navigation.CustomBack)
                }
            } catch (e: Exception) {
                // If any navigation call throws, the code falls back to a plain navigateBack.
                navigateBack()
            }
        }
    }

    fun onActionOptionSelected() {
        checkDataState {
            // The event label is the selected cancel cause's name.
            sendAnalyticEvent(
                AnalyticFeatureFactory.Routing.requestCraneAccidentAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel("${it.reasonCancelTowSelected.name}")
                )
            )
        }
    }
}
