/*
 * Tracks one tow service on screen. It requests routing updates for the stored service key and
 * keeps each update in the view state. It navigates to the EFI or finished screens when the
 * routing state calls for it. It also builds the navigation payloads for the map, for a phone call
 * to the driver and for a web incident report, and it handles the cancel dialog it inherits from
 * CancelTowBaseViewModel. Routing updates arrive through a listener and are applied on the main
 * dispatcher, and the continueTowUpdates flag, cleared in onCleared, is what both update callbacks
 * report back to the routing use case.
 */
package com.galvadex.lineadirecta.ui.tow.towState.noefi

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.model.LoginEncryptedTokenModel
import com.galvadex.lineadirecta.domain.model.RequestCancelTowModel
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.model.UriWebTokenModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.toMapLocation
import com.galvadex.lineadirecta.domain.usecase.CancelTowServiceUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowServiceDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.towCancelation.CancelTowBaseViewModel
import com.galvadex.lineadirecta.ui.tow.towState.finished.TowStateFinishedState
import com.galvadex.lineadirecta.ui.tow.towState.noefi.map.TowStateNoEfiMapState
import com.galvadex.lineadirecta.ui.tow.towState.towEfi.TowEfiState

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TowStateNoEfiViewModel(
    private val getTowServiceDataUseCase: GetTowServiceDataUseCase,
    private val getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase,
    private val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val getIpUseCase: GetIpUseCase,
    private val getWebTokenToLoginUseCase: GetWebTokenToLoginUseCase,
    cancelTowServiceUseCase: CancelTowServiceUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) : CancelTowBaseViewModel<TowStateNoEfiState, TowNavigator.Navigation>(
    cancelTowServiceUseCase,
    logAnalyticsEventUseCase
) {
    override val initialViewState: TowStateNoEfiState = TowStateNoEfiState()

    /**
     * Defaults to true until onStartFirstTime copies the value from the data state;
     * onActionOpenIncidenceReport sends the user to login when it is false.
     */
    private var logged = true
    /**
     * Returned by onTowRoutingReceived and negated in the cancel callback, so setting it false in
     * onCleared tells the routing use case, through both callbacks, that no more updates are
     * wanted.
     */
    private var continueTowUpdates = true

    /**
     * Shows the toolbar, hides the tab bar, and sends both the handled back action and the toolbar
     * back button to the same onActionBackClicked handler.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {

        mainToolbarsVm.onActionShowToolbar(true)
        mainToolbarsVm.onActionShowTabbar(false)
        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = mainToolbarsVm::onActionBackClicked
            )
        }
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = mainToolbarsVm::onActionBackClicked
            )
        }
    }

    /**
     * Copies the logged flag from the data state once, on first start, after the base class start
     * logic has run.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        checkDataState {
            this.logged = it.logged
        }
    }

    fun getTowService() {
        checkDataState {
            requestGetTowService(it.pkService)
        }
    }

    private fun requestGetTowService(pkService: String) {
        // The input wires two callbacks: each routing update goes to onTowRoutingReceived, and
        // cancelListener answers true once continueTowUpdates is false. Any exception from the
        // request moves the screen to the error state.
        executeUseCaseWithException({
            val input = GetTowServiceDataUseCase.Input(
                RequestTowServiceDataModel(pkService = pkService),
                listener = { onTowRoutingReceived(it) },
                cancelListener = { !continueTowUpdates }
            )
            getTowServiceDataUseCase.execute(input)
        }, {
            updateToErrorState(it)
        })
    }

    /**
     * Hands the update to a coroutine and returns at once, so the value it reports does not wait
     * for the state change or navigation.
     */
    fun onTowRoutingReceived(towRoutingModel: TowRoutingModel): Boolean {
        setTowStateRouting(towRoutingModel)
        return this.continueTowUpdates
    }

    private fun setTowStateRouting(towRoutingModel: TowRoutingModel) {
        // Launched on Dispatchers.Main so the state update and any navigation run on the main
        // thread, whatever thread called the listener.
        CoroutineScope(Dispatchers.Main).launch {
            updateToNormalState {
                it.copy(
                    tow = towRoutingModel
                )
            }
            // ACCEPTED_EFI leads to the EFI screen, and both FINISHED states lead to the finished
            // screen; every other routing state only replaces the stored tow.
            when (towRoutingModel.state) {
                TowRoutingModel.TowRoutingStateModel.ACCEPTED_EFI -> {
                    toTowEfi()
                }

                TowRoutingModel.TowRoutingStateModel.FINISHED_NO_EFI -> {
                    toTowFinished()
                }

                TowRoutingModel.TowRoutingStateModel.FINISHED_EFI -> {
                    toTowFinished()
                }

                else -> {
                }
            }
        }
    }

    fun toTowEfi() {
        // Carries the service key, the logged flag, the policy fields and the problem fields into
        // the EFI screen state; mapLocation is null when there is no tow or no user location.
        checkDataState { state ->
            val towEfi = TowEfiState(
                pkService = state.pkService,
                logged = state.logged,
                polRef = state.polRef,
                policeType = state.policeType,
                mapLocation = state.tow?.userLocation?.toMapLocation(),
                subProblem = state.subProblem,
                address = state.address
            )
            navigate(
                TowNavigator.Navigation.FromNoEfiToEfi(
                    towEfiState = towEfi
                )
            )
        }
    }

    fun toTowFinished() {
        // Both tow and driverData come from the stored routing update, so they are null if no
        // update has been stored.
        checkDataState { state ->
            val towFinished = TowStateFinishedState(
                driverData = state.tow?.driverData,
                tow = state.tow,
                policeType = state.policeType,
                subProblem = state.subProblem,
                address = state.address
            )
            navigate(TowNavigator.Navigation.FromNoEfiToFinished(towFinished))
        }
    }

    fun goToMap() {
        checkDataState { state ->
            updateToNormalState()

            val towMap = TowStateNoEfiMapState(
                position = state.tow?.userLocation?.toMapLocation(),
                policeType = state.policeType,
            )
            navigate(
                TowNavigator.Navigation.FromNoEfiToMap(towMap)
            )
        }
        // The click event is sent outside checkDataState, after the navigation request.
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfiToMapClickedAnalytic())
    }

    fun callTowDriver() {
        checkDataState { state ->
            updateToNormalState()
            // A blank tow plate falls back to the tow phone, and a non-blank plate uses the driver
            // phone or an empty string. If the tow, driver data or plate is null, the tow phone or
            // an empty string is used. For example, plate "" with tow phone "600" dials "600",
            // while a non-null plate with no driver phone dials "".
            val phone: String = state.tow?.driverData?.towPlate?.let {
                if (it.isBlank()) {
                    state.tow.phone
                } else {
                    state.tow.driverData.towDriverPhone.orEmpty()
                }
            } ?: kotlin.run {
                state.tow?.phone.orEmpty()
            }

            navigate(
                TowNavigator.Navigation.CallTowDriver(
                    phoneNumber = phone
                )
            )
        }
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfCallTowClickedAnalytic())
    }

    /**
     * Logged-out users are sent to login. Logged-in users get the alternative state, then the
     * token and URL chain. The click event is sent in both cases.
     */
    fun onActionOpenIncidenceReport() {
        if (!logged) {
            navigate(TowNavigator.Navigation.LoginFromRouting)
        } else {
            updateToAlternativeState(EmaExtraData(2))
            executeUseCaseWithException({
                useCaseGetEncryptedStringToLoginUseCase()
            }, {
                updateToErrorState(it)
            })
        }
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfiStartReportClickedAnalytic())
    }

    fun onBatteryInfoClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfiBatteryClickedAnalytic())
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfiBatteryDialogShowAnalytic())
    }


    /**
     * Only the isPenelope branch fetches client data and the IP to request an encrypted token,
     * which it stores before building the URL. The other branch builds the URL with whatever token
     * the state already holds.
     */
    private fun useCaseGetEncryptedStringToLoginUseCase() {
        checkDataState { state ->
            executeSessionUseCaseWithException({
                if (!isPenelope()) {
                    navigateWebWithKey()
                } else {
                    val userData = getClientAndUpdateSessionUseCase.execute(Unit)
                    val userIp = getIpUseCase.execute(Unit)
                    val requestTokenModel = LoginEncryptedTokenModel(
                        domain = "LDA",
                        document = userData.document,
                        ip = userIp
                    )
                    val encryptedString = getWebTokenToLoginUseCase.execute(requestTokenModel)

                    // Stored in the data state because navigateWebWithKey reads the token from
                    // there rather than taking it as a parameter.
                    updateDataState {
                        it.copy(
                            encryptedStringToken = encryptedString
                        )
                    }

                    navigateWebWithKey()
                }
            }, {
                updateToErrorState(it)
            })
        }
    }

    /**
     * Resolves the web URI from the stored token and the policy reference, then appends fixed
     * campaign query parameters. The two isPenelope branches differ only in the utm_campaign
     * value.
     */
    fun navigateWebWithKey() {
        checkDataState { state ->
            executeUseCaseWithException({
                val uriTokenModel = UriWebTokenModel(state.encryptedStringToken, state.polRef)
                val uri = getUriTokenWebUseCase.execute(uriTokenModel)
                navigate(
                    TowNavigator.Navigation.GoWebBrowser(
                        url = if (isPenelope()) {
                            uri + "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Abrir%20parte%20motor"
                        } else {
                            uri + "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Abrir%20parte%20motor"
                        }
                    )
                )
                // Returns to the normal state only after navigation has been requested, which ends
                // the alternative state set when the report was opened; a failure goes to the
                // error state instead.
                updateToNormalState()
            }, {
                updateToErrorState(it)
            })
        }
    }

    /**
     * Fixed screen name returned to the base class.
     */
    override fun baseScreenName(): String = "_solicitarGrua_seguimientoGrua"

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfiShowAnalytic())
    }


    /**
     * Opening the cancel dialog is driven by the cancelDialogShowed flag in the normal state, and
     * the click is logged.
     */
    override fun onActionCancel() {
        updateToNormalState { it.copy(cancelDialogShowed = true) }
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfiCancelTowClickedAnalytic())
    }

    override fun onActionSelectorCancel() {
        updateToNormalState { it.copy(cancelDialogShowed = false) }
    }

    override fun onActionTowCancelReasonAccepted() {
        // The cancel dialog flag is cleared before the cancellation request is built from the
        // selected reason.
        updateToNormalState { it.copy(cancelDialogShowed = false) }
        // The cancel reason is whatever onActionCancelItemSelected last stored in the data state.
        checkDataState { state ->
            useCaseCancelTow(
                RequestCancelTowModel(
                    pkService = state.pkService,
                    cancelReason = state.reasonCancelTowSelected.value
                )
            )
        }
    }

    /**
     * The cancel-result actions here and below both reset to the normal state and navigate back.
     */
    override fun onActionTowCanceledCanceled() {
        updateToNormalState()
        navigate(TowNavigator.Navigation.Back)
    }

    override fun onActionTowCanceledAccepted() {
        updateToNormalState()
        navigate(TowNavigator.Navigation.Back)
    }

    /**
     * The cast requires the selected problem's type to be a CancelCause; any other type throws
     * ClassCastException.
     */
    override fun onActionCancelItemSelected(problem: SelectorDialogData.ProblemModel) {
        updateDataState {
            it.copy(
                reasonCancelTowSelected = problem.type as SelectorDialogData.CancelCause
            )
        }
    }
    /**
     * After this, later routing callbacks return false and the cancel callback returns true.
     */
    override fun onCleared() {
        super.onCleared()
        this.continueTowUpdates = false
    }

    /**
     * The battery-dialog and extra-time handlers only log analytics events and change no state.
     */
    fun onActionChangeBatteryDialogExit() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfiBatteryCloseCrossClickedAnalytic())
    }

    fun onActionChangeBatteryDialogAccept() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfiBatteryAcceptBtnClickedAnalytic())
    }

    fun onExtraTimeVisible() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfiExtraTimeShowAnalytic())
    }
}
