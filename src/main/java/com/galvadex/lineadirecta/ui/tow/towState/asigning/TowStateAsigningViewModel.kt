/*
 * Drives the screen shown while a tow truck is being assigned. On first start it fetches the tow
 * state once and, if that succeeds, shows the cancel action. getTowService starts a long-running
 * request for routing updates, and each update is passed to onTowRoutingReceived. That method
 * stores the update in the data state and, through setTowStateRouting, moves to the no-EFI, EFI or
 * finished screen. The continueTowUpdates flag is shared by the listener and the cancel check, and
 * the cancel dialog actions come from CancelTowBaseViewModel.
 */
package com.galvadex.lineadirecta.ui.tow.towState.asigning

import android.util.Log
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.RequestTowStateModel
import com.galvadex.lineadirecta.domain.model.RequestCancelTowModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.toMapLocation
import com.galvadex.lineadirecta.domain.usecase.CancelTowServiceUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowServiceDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.towCancelation.CancelTowBaseViewModel
import com.galvadex.lineadirecta.ui.tow.towState.finished.TowStateFinishedState
import com.galvadex.lineadirecta.ui.tow.towState.noefi.TowStateNoEfiState
import com.galvadex.lineadirecta.ui.tow.towState.towEfi.TowEfiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TowStateAsigningViewModel(
    private val getTowServiceDataUseCase: GetTowServiceDataUseCase,
    private val getTowStateUseCase: GetTowStateUseCase,

    cancelTowServiceUseCase: CancelTowServiceUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : CancelTowBaseViewModel<TowStateAsigningState, TowNavigator.Navigation>(
    cancelTowServiceUseCase,
    logAnalyticsEventUseCase
) {

    override val initialViewState = TowStateAsigningState()

    /**
     * Stays true until onCleared. It is read both as the listener's return value and, negated, by
     * cancelListener, so clearing it stops the updates from either side.
     */
    private var continueTowUpdates: Boolean = true
    var isFirstTime: Boolean = true
    /**
     * Holds the job of the latest routing request, so that a later getTowService call can cancel
     * it before starting a new one.
     */
    private var towServiceJob: Job? = null

    override fun baseScreenName(): String {
        return "_solicitarGrua_asignacionGrua"
    }

    /**
     * The tow state is requested only on the first start and not on later starts, unlike the
     * routing polling, which getTowService restarts.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)

        requestGetTowState()
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowAssigningShowAnalytic())
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.apply {
            onActionShowToolbar(true)
            onActionShowTabbar(false)
            onActionHandleBack {
                it.copy(
                    implementation = mainToolbarsVm::onActionBackClicked
                )
            }
            onActionUpdateToolbar(update = {
                it.copy(
                    onBackClick = mainToolbarsVm::onActionBackClicked
                )
            })
        }
    }

    //region actions
    fun popBackStack() = navigateBack()

    fun getTowService() {
        // Uses the pkService held in the data state, so the data state must already be loaded when
        // getTowService is called.
        checkDataState {
            requestGetTowService(it.pkService)
        }
    }
    //endregion

    //region requests
    private fun requestGetTowState() {
        checkDataState {
            // If the state request succeeds, the cancel action becomes visible. If it fails, the
            // error is only logged, the view state is not changed, and the cancel action stays
            // hidden.
            executeUseCaseWithException({
                getTowStateUseCase.execute(RequestTowStateModel(it.polRef))

                updateToNormalState {
                    it.copy(
                        showCancelAction = true
                    )
                }
            }, {
                Log.e("Tow assigning state", "Error at getting state of the tow")
            })
        }
    }

    private fun requestGetTowService(pkService: String) {
        // Each resume starts the polling again, so the loop of the previous resume is stopped.
        towServiceJob?.cancel()
        // The use case calls the listener once for each routing update. Through cancelListener it
        // also checks whether it should stop, which happens once continueTowUpdates is false.
        towServiceJob = executeUseCaseWithException({
            getTowServiceDataUseCase.execute(
                GetTowServiceDataUseCase.Input(
                    requestTowServiceDataModel = RequestTowServiceDataModel(pkService),
                    listener = ::onTowRoutingReceived,
                    cancelListener = { !continueTowUpdates }
                )
            )
        }, {
            // A failure of the routing request moves the screen to its error state, which differs
            // from the logged-only failure of requestGetTowState.
            updateToErrorState(it)
        })
    }
    //endregion

    //region state observed
    private fun onTowRoutingReceived(towRoutingModel: TowRoutingModel): Boolean {
        // The latest routing is stored first, so the navigation helpers read it through it.tow
        // when they build the next screen's state.
        updateDataState {
            it.copy(
                tow = towRoutingModel
            )
        }

        setTowStateRouting(towRoutingModel)

        // The return value tells the use case whether to keep sending updates. It is true until
        // onCleared runs.
        return continueTowUpdates
    }
    //endregion

    //region flow
    private fun setTowStateRouting(towRoutingModel: TowRoutingModel) {
        // The switch is sent to the main dispatcher, so navigation runs on the main thread
        // whichever thread calls the listener.
        CoroutineScope(Dispatchers.Main).launch {
            // Both ACCEPTED_EFI and FINISHED_EFI lead to the EFI screen. Any other state falls to
            // the empty branch, so the screen stays and the updates go on.
            when (towRoutingModel.state) {
                TowRoutingModel.TowRoutingStateModel.ACCEPTED_NO_EFI -> toTowNoEfi()
                TowRoutingModel.TowRoutingStateModel.ACCEPTED_EFI,
                TowRoutingModel.TowRoutingStateModel.FINISHED_EFI -> toTowEfi()
                TowRoutingModel.TowRoutingStateModel.FINISHED_NO_EFI -> toTowFinished(
                    towRoutingModel
                )
                else -> {}
            }
        }
    }

    /**
     * If no routing has been stored, subProblem is passed as an empty string and not as null.
     */
    private fun toTowNoEfi() {
        checkDataState {
            navigate(
                TowNavigator.Navigation.FromAssigningToNoEfi(
                    TowStateNoEfiState(
                        pkService = it.pkService,
                        address = it.address,
                        logged = it.logged,
                        polRef = it.polRef,
                        policeType = it.policeType,
                        subProblem = it.tow?.subProblem ?: "",
                        addressFromRequest = it.addressFromRequest
                    )
                )
            )
        }
    }

    private fun toTowEfi() {
        // The map location is built from the routing's userLocation. It is null when either the
        // tow or its location is missing.
        checkDataState {
            navigate(
                TowNavigator.Navigation.FromTowAssigningToEfi(
                    TowEfiState(
                        pkService = it.pkService,
                        logged = it.logged,
                        polRef = it.polRef,
                        policeType = it.policeType,
                        mapLocation = it.tow?.userLocation?.toMapLocation(),
                        subProblem = it.tow?.subProblem ?: "",
                        address = it.address
                    )
                )
            )
        }
    }

    /**
     * subProblem is taken from the routing that triggered the move, while driverData and tow come
     * from the copy already stored in the data state.
     */
    private fun toTowFinished(towRoutingModel: TowRoutingModel) {
        checkDataState {
            navigate(
                TowNavigator.Navigation.FromAssigningToFinished(
                    TowStateFinishedState(
                        driverData = it.tow?.driverData,
                        tow = it.tow,
                        policeType = it.policeType,
                        subProblem = towRoutingModel.subProblem,
                        address = it.address
                    )

                )
            )
        }
    }
    //endregion

    override fun onCleared() {
        super.onCleared()
        // After this, the next listener call returns false and cancelListener reports true.
        continueTowUpdates = false
    }

    //region cancel
    override fun onActionCancel() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowAssigningCancelClickedAnalytic())
        updateToNormalState { it.copy(cancelDialogShowed = true) }
    }

    override fun onActionSelectorCancel() {
        updateToNormalState {
            it.copy(
                cancelDialogShowed = false
            )
        }
    }

    override fun onActionTowCancelReasonAccepted() {
        // The reason dialog is closed before the cancel request is sent. The request carries the
        // value of the reason last stored by onActionCancelItemSelected.
        updateToNormalState { it.copy(cancelDialogShowed = false) }

        checkDataState {
            useCaseCancelTow(
                RequestCancelTowModel(it.pkService, it.reasonCancelTowSelected.value)
            )
        }
    }

    /**
     * Whether the user accepts or dismisses the "canceled" result, the state is reset and the
     * screen goes back.
     */
    override fun onActionTowCanceledCanceled() {
        updateToNormalState()
        navigate(TowNavigator.Navigation.Back)
    }

    override fun onActionTowCanceledAccepted() {
        updateToNormalState()
        navigate(TowNavigator.Navigation.Back)
    }

    override fun onActionCancelItemSelected(problem: SelectorDialogData.ProblemModel) {
        // The selected problem's type must be a CancelCause, because the cast throws otherwise.
        updateDataState {
            it.copy(
                reasonCancelTowSelected = problem.type as SelectorDialogData.CancelCause
            )
        }
    }
    //endregion
}
