/*
 * Tracks a requested tow for the user, and also handles calling the driver, opening an incident
 * report and cancelling the tow. On first start it reads the service key from data state and
 * starts the tow-data use case with two callbacks. The first handles each routing update and
 * answers whether to keep going. The second reports whether updates should stop. Each update is
 * stored with a route computed when the tow's location is known. The continueTowUpdates flag,
 * cleared in onCleared, is the shared switch both callbacks read to end the updates.
 */
package com.galvadex.lineadirecta.ui.tow.towState.towEfi

import android.util.Log
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.model.LoginEncryptedTokenModel
import com.galvadex.lineadirecta.domain.model.RequestCancelTowModel
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.model.UriWebTokenModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.toMapLocation
import com.galvadex.lineadirecta.domain.usecase.CalculateRoutesUseCase
import com.galvadex.lineadirecta.domain.usecase.CancelTowServiceUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowServiceDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.routing.TowRoutingViewModel
import com.galvadex.lineadirecta.ui.tow.towCancelation.CancelTowBaseViewModel
import es.babel.easymvvm.core.state.EmaExtraData

class TowEfiViewModel(
    private val getTowServiceDataUseCase: GetTowServiceDataUseCase,
    private val calculateRoutesUseCase: CalculateRoutesUseCase,
    private val getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase,
    private val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val getIpUseCase: GetIpUseCase,
    private val getWebTokenToLoginUseCase: GetWebTokenToLoginUseCase,
    cancelTowServiceUseCase: CancelTowServiceUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) : CancelTowBaseViewModel<TowEfiState, TowNavigator.Navigation>(
    cancelTowServiceUseCase,
    logAnalyticsEventUseCase
) {
    /**
     * Read by both callbacks given to the tow-data use case. Once onCleared sets it false, the
     * next update returns false and the stop callback returns true.
     */
    private var continueTowUpdates = true

    /**
     * Stays true until onStartFirstTime copies it from data state, so an earlier incident-report
     * action takes the logged-in branch.
     */
    private var logged = true
    override val initialViewState = TowEfiState()

    /**
     * Hides the tab bar and sends both the system back action and the toolbar back arrow to the
     * same onActionBackClicked.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowTabbar(false)
        mainToolbarsVm.onActionHandleBack { backModel ->
            backModel.copy(
                implementation = mainToolbarsVm::onActionBackClicked
            )
        }
        mainToolbarsVm.onActionUpdateToolbar { toolbarModel ->
            toolbarModel.copy(
                onBackClick = mainToolbarsVm::onActionBackClicked
            )
        }
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowEfiShowAnalytic())
    }

    /**
     * Updates start before logged is copied, and both steps run only if data state is present.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        checkDataState {
            requestGetTowState(it.pkService)
            logged = it.logged
        }
    }

    override fun onCleared() {
        super.onCleared()
        continueTowUpdates = false
    }

    /**
     * Dials an empty number when there is no tow, driver or phone. The analytic is sent even
     * without data state.
     */
    fun callTowDriver() {
        checkDataState {
            navigate(
                TowNavigator.Navigation.GoToCall(
                    it.tow?.driverData?.phone.orEmpty()
                )
            )
        }
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfCallTowClickedAnalytic())
    }

    // Returns whether the tow service should keep being polled for updates
    private fun onTowRoutingReceived(towRoutingModel: TowRoutingModel): Boolean =
        towRoutingModel.state.let { state ->
            (when (state) {
                // Tow states that are still in progress keep the updates going.
                TowRoutingModel.TowRoutingStateModel.NOT_ACCEPTED,
                TowRoutingModel.TowRoutingStateModel.ACCEPTED_NO_EFI,
                TowRoutingModel.TowRoutingStateModel.ACCEPTED_EFI -> true

                // The completion analytic is sent for every finished model received, not only the
                // first.
                TowRoutingModel.TowRoutingStateModel.FINISHED_EFI,
                TowRoutingModel.TowRoutingStateModel.FINISHED_NO_EFI -> {
                    sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneCompletedAnalytic())
                    false
                }
            }).also {
                // Runs for every state, including finished ones, before the result is combined
                // with continueTowUpdates. For example, ACCEPTED_EFI arriving after onCleared
                // still updates state but returns false.
                updateTowState(towRoutingModel)
            } && continueTowUpdates
        }

    /**
     * The stop callback is checked separately from the per-update result, so clearing the
     * ViewModel can end updates between deliveries.
     */
    private fun requestGetTowState(pkService: String) {
        executeUseCaseWithException(
            block = {
                getTowServiceDataUseCase.execute(
                    GetTowServiceDataUseCase.Input(
                        RequestTowServiceDataModel(pkService),
                        { onTowRoutingReceived(it) },
                        { continueTowUpdates.not() }
                    )
                )
            },
            exceptionBlock = { updateToErrorState(it) }
        )
    }

    /**
     * Both branches store the new tow model. The route is recomputed from the user and tow
     * locations only when the tow location is known, and a null tow location clears the path. If
     * route calculation throws, only tow is replaced and the previous path is kept.
     */
    private fun updateTowState(towRoutingModel: TowRoutingModel) {
        executeUseCaseWithException(
            block = {
                val towLocation = towRoutingModel.towLocation
                val route = if (towLocation != null) {
                    calculateRoutesUseCase.execute(
                        CalculateRoutesUseCase.Input(
                            towRoutingModel.userLocation.toMapLocation(),
                            towLocation.toMapLocation()
                        )
                    )
                } else {
                    null
                }
                updateToNormalState {
                    copy(tow = towRoutingModel, path = route)
                }
            },
            exceptionBlock = {
                Log.e(TowRoutingViewModel::class.java.name, "Error updating map")
                updateToNormalState {
                    copy(tow = towRoutingModel)
                }
            }
        )
    }

    /**
     * Logged-out users go to login instead. The report analytic is sent in both branches.
     */
    fun onActionOpenIncidenceReport() {
        if (!logged) {
            navigate(TowNavigator.Navigation.LoginFromRouting)
        } else {
            // Alternative state is shown before the asynchronous token and URI work starts.
            // navigateWebWithKey returns to normal state once it navigates.
            updateToAlternativeState(EmaExtraData(2))
            executeUseCaseWithException(
                block = { useCaseGetEncryptedStringToLoginUseCase() },
                exceptionBlock = { updateToErrorState(it) }
            )
        }
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfiStartReportClickedAnalytic())
    }

    /**
     * Without the isPenelope flavour, it navigates with whatever token is already in data state.
     * Otherwise it fetches the client and IP, requests an encrypted token for the client's
     * document, stores it, and only then navigates.
     */
    private fun useCaseGetEncryptedStringToLoginUseCase() {
        checkDataState {
            executeSessionUseCaseWithException(
                block = {
                    if (!isPenelope())
                        navigateWebWithKey()
                    else {
                        val client = getClientAndUpdateSessionUseCase.execute(Unit)
                        val ip = getIpUseCase.execute(Unit)

                        val encryptedToken = getWebTokenToLoginUseCase.execute(
                            LoginEncryptedTokenModel("LDA", client.document, ip)
                        )
                        // Must come before navigateWebWithKey, which reads encryptedStringToken
                        // back from data state.
                        updateDataState { copy(encryptedStringToken = encryptedToken) }

                        navigateWebWithKey()
                    }
                },
                exceptionBlock = { updateToErrorState(it) }
            )
        }
    }

    /**
     * Builds the web URI from the stored token and polRef, then appends a campaign query string
     * chosen by isPenelope. Any failure switches to error state, and normal state is restored only
     * after navigating.
     */
    private fun navigateWebWithKey() = checkDataState {
        executeUseCaseWithException(
            block = {
                val uriTokenWeb =
                    getUriTokenWebUseCase.execute(UriWebTokenModel(it.encryptedStringToken, it.polRef))
                navigate(
                    TowNavigator.Navigation.GoWebBrowser(
                        uriTokenWeb +
                            if (isPenelope())
                                "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Abrir%20parte%20motor"
                            else "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Abrir%20parte%20motor"
                    )
                )
                updateToNormalState()
            },
            exceptionBlock = { updateToErrorState(it) }
        )
    }

    /**
     * Only opens the cancel dialog. The actual cancellation waits for
     * onActionTowCancelReasonAccepted.
     */
    override fun onActionCancel() {
        updateToNormalState { copy(cancelDialogShowed = true) }
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfiCancelTowClickedAnalytic())
    }

    override fun onActionSelectorCancel() {
        updateToNormalState { copy(cancelDialogShowed = false) }
    }

    /**
     * Closes the dialog and cancels using the service key and the reason last stored by
     * onActionCancelItemSelected.
     */
    override fun onActionTowCancelReasonAccepted() {
        updateToNormalState { copy(cancelDialogShowed = false) }
        checkDataState { useCaseCancelTow(RequestCancelTowModel(it.pkService, it.reasonCancelTowSelected.value)) }
    }

    /**
     * Whichever choice the user makes after cancelling, both paths restore normal state and leave
     * the screen.
     */
    override fun onActionTowCanceledCanceled() {
        updateToNormalState()
        navigate(TowNavigator.Navigation.Back)
    }

    override fun onActionTowCanceledAccepted() {
        updateToNormalState()
        navigate(TowNavigator.Navigation.Back)
    }

    // For cancellation dialog
    override fun onActionCancelItemSelected(problem: SelectorDialogData.ProblemModel) {
        // The selected problem's type must be a CancelCause, or the cast throws.
        updateDataState { copy(reasonCancelTowSelected = problem.type as SelectorDialogData.CancelCause) }
    }

    /**
     * These battery and workshop dialog hooks only send analytics and never change state.
     */
    fun onShowBattery() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfiBatteryDialogShowAnalytic())
    }

    fun onActionTowBatteryDialogExit() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfiBatteryCloseCrossClickedAnalytic())
    }

    fun onActionTowBatteryDialogAccept() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfiBatteryAcceptBtnClickedAnalytic())
    }

    fun onShowWorkShop() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowEfiWorkShopDialogShowAnalytic())
    }

    fun onActionTowWorkshopDialogExit() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowEfiWorkShopCloseCrossClickedAnalytic())
    }

    fun onActionTowWorkshopDialogAccept() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowEfiWorkShopAcceptBtnClickedAnalytic())
    }

    /**
     * Screen name used by the base class.
     */
    override fun baseScreenName(): String = "_solicitarGrua_seguimientoGrua"
}
