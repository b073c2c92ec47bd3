/*
 * Drives the summary screen of a reserved tow service. On first start it asks
 * GetTowServiceDataUseCase for routing updates for the service's pkService. It passes a callback
 * and a stop predicate, and both read the continueTowUpdates flag that onCleared turns off. When
 * an update says the service is no longer reserved and was accepted with or without EFI, it builds
 * the matching state and navigates there. It also opens the calendar in edit mode and, through
 * CancelTowBaseViewModel, runs the cancel flow by toggling cancelDialogShowed and sending the
 * cancel request with the chosen reason.
 */
package com.galvadex.lineadirecta.ui.tow.towReservationResume

import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.model.RequestCancelTowModel
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.Routing
import com.galvadex.lineadirecta.domain.usecase.CancelTowServiceUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowServiceDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.towCalendarReservation.SelectedView
import com.galvadex.lineadirecta.ui.tow.towCalendarReservation.TowCalendarReservationState
import com.galvadex.lineadirecta.ui.tow.towCancelation.CancelTowBaseViewModel
import com.galvadex.lineadirecta.ui.tow.towState.noefi.TowStateNoEfiState
import com.galvadex.lineadirecta.ui.tow.towState.towEfi.TowEfiState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TowReservationResumeViewModel(
    private val getTowServiceDataUseCase: GetTowServiceDataUseCase,
    cancelTowServiceUseCase: CancelTowServiceUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) :
    CancelTowBaseViewModel<TowReservationResumeViewState, TowNavigator.Navigation>(
    cancelTowServiceUseCase,logAnalyticsEventUseCase
) {
    override val initialViewState = TowReservationResumeViewState()

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // The update request is started only here, using the pkService held in the data state.
        checkDataState {
            requestGetTowService(it.pkService)
        }
    }

    /**
     * Shared by onTowRoutingReceived and the stop lambda given to the use case; both read false
     * once onCleared has run.
     */
    private var continueTowUpdates: Boolean = true
    override fun onCleared() {
        super.onCleared()
        continueTowUpdates = false
    }

    private fun requestGetTowService(
        pkService: String
    ) {
        // Any exception from the use case switches the screen to the error state.
        executeUseCaseWithException({
            // Updates stop once the view model has been cleared
            getTowServiceDataUseCase.execute(GetTowServiceDataUseCase.Input(
                RequestTowServiceDataModel(
                    pkService
                ), ::onTowRoutingReceived
            ) { !continueTowUpdates })
        }, { exception ->
            updateToErrorState(exception)
        })
    }

    /**
     * The returned flag goes back to the use case and becomes false after the view model is
     * cleared.
     */
    private fun onTowRoutingReceived(towRoutingModel: TowRoutingModel): Boolean {
        setTowStateRouting(towRoutingModel)
        return continueTowUpdates
    }

    private fun setTowStateRouting(towRoutingModel: TowRoutingModel) {
        // Nothing happens while the service is still reserved. After that, only ACCEPTED_EFI and
        // ACCEPTED_NO_EFI lead to a navigation, and every other state is ignored.
        if (!towRoutingModel.isStillReserved) {
            // The branch runs in a new scope on the main dispatcher, so navigate is called from
            // the main thread whatever thread delivered the update.
            CoroutineScope(Dispatchers.Main).launch {
                when (towRoutingModel.state) {
                    TowRoutingModel.TowRoutingStateModel.ACCEPTED_EFI -> {
                       toTowEfi(towRoutingModel)
                    }
                    TowRoutingModel.TowRoutingStateModel.ACCEPTED_NO_EFI -> {
                       toTowNoEfi(towRoutingModel)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun toTowEfi(towRoutingModel: TowRoutingModel) {
        // Unlike the no-EFI state, the EFI state also carries the request's vehicle position as
        // its map location. In both cases subProblem comes from the routing update rather than
        // from the screen state.
        checkDataState {state ->
            val towStateModel = TowEfiState(
                state.pkService,
                polRef = state.polRef,
                policeType = state.policeType,
                mapLocation = state.towRequestModel.vehiclePosition,
                subProblem = towRoutingModel.subProblem,
                address = state.address
            )
            navigate(
                TowNavigator.Navigation.FromTowReservationResumeToTowEfi(
                    towStateModel
                )
            )
        }
    }

    private fun toTowNoEfi(towRoutingModel: TowRoutingModel) {
        checkDataState {state ->
            val towStateModel = TowStateNoEfiState(
                state.pkService,
                address = state.address,
                polRef = state.polRef,
                policeType = state.policeType,
                subProblem = towRoutingModel.subProblem
            )
            navigate(
                TowNavigator.Navigation.FromTowReservationResumeToTowNoEfi(
                    towStateModel
                )
            )
        }
    }

    /**
     * Opens the calendar in edit mode, prefilled with the current request. The date and time flags
     * are true only for non-blank values, so a request with date "2" and time "" gives
     * dateSelected true and timeSelected false.
     */
    fun onDateEdit() {
        checkDataState { state ->
            val navigationModel = TowCalendarReservationState(
                isFromResume = true,
                selectedView = SelectedView.EDIT,
                displayedTime = state.towRequestModel.time,
                displayedDate = state.towRequestModel.date,
                acceptedDate = state.towRequestModel.date,
                towRequestModel = state.towRequestModel,
                pkService = state.pkService,
                polRef = state.polRef,
                dateSelected = state.towRequestModel.date.isNotBlank(),
                timeSelected = state.towRequestModel.time.isNotBlank(),
                isEdit = true
                )

            navigate(
                TowNavigator.Navigation.FromTowReservationResumeToCalendarReservation(
                    navigationModel
                )
            )
        }
        // Sent after checkDataState returns, outside its block.
        sendAnalyticEvent(Routing.onTowCalendarSummaryEditDateClickedAnalytic())

    }

    /**
     * Hides the tab bar and sends both the system back action and the toolbar back button to
     * onActionBackClicked.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowTabbar(false)
        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = {
                mainToolbarsVm.onActionBackClicked()
            })
        }
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(onBackClick = { mainToolbarsVm.onActionBackClicked() })
        }
    }

    override fun baseScreenName(): String = "_solicitarGrua_reservada"

    override fun onStartAnalytic() {
        sendAnalyticEvent(Routing.onTowCalendarSummaryShowAnalytic())
    }

    override fun onActionCancel() {
        // Showing the cancel dialog comes from this flag in the normal state.
        updateToNormalState { it.copy(cancelDialogShowed = true) }
        sendAnalyticEvent(Routing.onTowCalendarSummaryCancelClickedAnalytic())
    }

    override fun onActionSelectorCancel() {
        updateToNormalState { it.copy(cancelDialogShowed = false) }
    }

    override fun onActionTowCancelReasonAccepted() {
        // The dialog is closed before the cancel request is sent, which uses the pkService and the
        // value of the selected cancel reason.
        updateToNormalState { it.copy(cancelDialogShowed = false) }
        checkDataState {
            useCaseCancelTow(
                RequestCancelTowModel(
                    pkService = it.pkService,
                    cancelReason = it.reasonCancelTowSelected.value
                )
            )
        }
    }

    /**
     * Both outcomes of the canceled dialog do the same thing: reset to the normal state and
     * navigate back.
     */
    override fun onActionTowCanceledCanceled() {
        updateToNormalState()
        this.navigate(TowNavigator.Navigation.Back)
    }

    override fun onActionTowCanceledAccepted() {
        updateToNormalState()
        this.navigate(TowNavigator.Navigation.Back)
    }

    /**
     * problem.type is cast to CancelCause, so any other type throws ClassCastException.
     */
    override fun onActionCancelItemSelected(problem: SelectorDialogData.ProblemModel) {
        updateDataState {
            it.copy(
                reasonCancelTowSelected = (problem.type as SelectorDialogData.CancelCause)
            )
        }
    }
}
