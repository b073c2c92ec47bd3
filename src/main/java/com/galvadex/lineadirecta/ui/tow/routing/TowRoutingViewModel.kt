/*
 * Drives the tow-tracking screen. On first start it asks the tow data use case to stream updates
 * for the state's pkService. Each update reaches onListenTowRouting, which stores it with a route
 * computed from the user location to the tow location. Polling goes on only while that listener
 * returns true, which needs continueTowUpdates (cleared in onCleared) and a tow state that is not
 * finished. Cancelling moves through the dialog flag, the stored reason and the cancel use case,
 * with alternative states keyed by the companion ids. Opening the incidence report sends users who
 * are not logged in to login; otherwise it builds a web URL from a token and opens the browser.
 */
package com.galvadex.lineadirecta.ui.tow.routing

import android.util.Log
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.exception.InternalServerException
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.model.ExpandedStateModel
import com.galvadex.lineadirecta.domain.model.LoginEncryptedTokenModel
import com.galvadex.lineadirecta.domain.model.RequestCancelTowModel
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.model.UriWebTokenModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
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
import es.babel.easymvvm.core.state.EmaExtraData

class TowRoutingViewModel(
    private val getTowServiceDataUseCase: GetTowServiceDataUseCase,
    private val cancelTowServiceUseCase: CancelTowServiceUseCase,
    private val calculateRoutesUseCase: CalculateRoutesUseCase,
    private val getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase,
    private val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val phoneManager: PhoneManager,
    private val getIpUseCase: GetIpUseCase,
    private val getWebTokenToLoginUseCase: GetWebTokenToLoginUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase

) : BaseToolbarsViewModel<TowRoutingState, TowNavigator.Navigation>(logAnalyticsEventUseCase) {

    override fun baseScreenName(): String = "_solicitarGrua_seguimientoGrua"

    /**
     * Read both by the cancelListener lambda and by onListenTowRouting. It is set to false only in
     * onCleared, so polling stops once this view model is gone.
     */
    private var continueTowUpdates = true
    /**
     * Defaults to true and is overwritten from the data state on first start.
     * onActionOpenIncidenceReport uses it to choose between the login route and the web report.
     */
    private var logged = true
    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Routing.requestCraneFollowCraneAnalytic(
            AnalyticEventModel("Pageview"),
               AnalyticParameterModel.EventLabel("Pageview")
            ))
    }

    fun onServerErrorAnalyticTowRouting() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_solicitarGrua_seguimientoGrua"))
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowToolbar(true)
        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)

        // The listener and cancelListener are passed as references, so the use case calls back
        // into this instance on every update. cancelListener turns true as soon as
        // continueTowUpdates has been cleared.
        checkDataState {
            useCaseGetTowServiceAndShowData(
                GetTowServiceDataUseCase.Input(
                    requestTowServiceDataModel = RequestTowServiceDataModel(pkService = it.pkService),
                    listener = ::onListenTowRouting,
                    cancelListener = { !continueTowUpdates })
            )
            // Taken from the same state read that supplies pkService.
            logged = it.logged
        }
    }

    /**
     * SINGLE_EVENT_CENTER_CAMERA and DIALOG_TOW_CANCELED share the value 1 without clashing. The
     * first is a single-event id and the second is the extra-data id of an alternative state.
     */
    companion object {
        const val SINGLE_EVENT_CENTER_CAMERA = 1
        const val DIALOG_SELECTOR = 0
        const val DIALOG_TOW_CANCELED = 1
        const val LOADING_INCIDENCE_PART = 2

        const val DIALOG_LOADING = 10
    }

    override val updateOnInitialization = false


    override val initialViewState: TowRoutingState = TowRoutingState("")

    /**
     * Clears userCentered, then emits a one-off camera event that centres on the last stored user
     * location at zoom 14.5.
     */
    fun onActionLocate() {
        checkDataState {
            val location = it.towRoutingModel.userLocation
            updateDataState { state ->
                state.copy(userCentered = false)
            }
            notifySingleEvent(
                EmaExtraData(
                    SINGLE_EVENT_CENTER_CAMERA,
                    location.toMapLocation(14.5F)
                )
            )
            location
        }

    }

    /**
     * A failure while fetching or streaming tow data puts the whole screen into the error state. A
     * failed route calculation in updateTowState only logs.
     */
    private fun useCaseGetTowServiceAndShowData(requestTowServiceDataModel: GetTowServiceDataUseCase.Input) {
        executeUseCaseWithException(
            block = {
                getTowServiceDataUseCase.execute(requestTowServiceDataModel)
            },
            exceptionBlock = {
                updateToErrorState(it)
            }
        )
    }

    /**
     * The loading dialog (DIALOG_LOADING) is shown first. It is then replaced either by the
     * tow-cancelled dialog or by the error state.
     */
    private fun useCaseCancelTow(requestCancelTowModel: RequestCancelTowModel) {
        executeUseCaseWithException(
            block = {
                updateToAlternativeState(
                    EmaExtraData(DIALOG_LOADING)
                )
                val response = cancelTowServiceUseCase.execute(requestCancelTowModel)
                if (response.result) {
                    updateToAlternativeState(EmaExtraData(DIALOG_TOW_CANCELED))

                } else {
                    // A false result and a thrown exception both end as a plain
                    // InternalServerException, so the underlying error is never passed to the
                    // screen.
                    updateToErrorState(InternalServerException())
                }
            },
            exceptionBlock = {
                updateToErrorState(InternalServerException())
            }
        )
    }

    // Returns whether tow updates should keep being requested
    private fun onListenTowRouting(towRoutingModel: TowRoutingModel): Boolean {
        // Both finished states end updates and log the completion event. Polling also ends once
        // the view model is cleared, whatever the state.
        val containTowToStart = when (towRoutingModel.state) {
            TowRoutingModel.TowRoutingStateModel.NOT_ACCEPTED,
            TowRoutingModel.TowRoutingStateModel.ACCEPTED_NO_EFI,
            TowRoutingModel.TowRoutingStateModel.ACCEPTED_EFI -> true
            TowRoutingModel.TowRoutingStateModel.FINISHED_EFI,
            TowRoutingModel.TowRoutingStateModel.FINISHED_NO_EFI -> {
                sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneCompletedAnalytic())
                 false
            }
        }
        // Runs for finished updates as well, so the final position and route are shown before
        // polling stops.
        updateTowState(towRoutingModel)
        // Example: an ACCEPTED_EFI update while the view model is alive returns true. The same
        // update after onCleared returns false, and so does any FINISHED_* update.
        return (continueTowUpdates && containTowToStart)
    }

    /**
     * A route is computed only when towLocation is non-null. Without one, locationPath is set to
     * null and any earlier path is dropped. If the route call throws, only a log line is written
     * and the state from the last successful update stays.
     */
    private fun updateTowState(towRoutingModel: TowRoutingModel) {
        executeUseCaseWithException(
            block = {
                val towLocation = towRoutingModel.towLocation
                val path = towLocation?.let {
                    // The origin is the user and the destination is the tow, so the path is drawn
                    // from the user towards the tow truck.
                    calculateRoutesUseCase.execute(
                        CalculateRoutesUseCase.Input(
                            origin = towRoutingModel.userLocation.toMapLocation(),
                            destination = it.toMapLocation()
                        )
                    )
                }

                updateToNormalState {
                    it.copy(
                        towRoutingModel = towRoutingModel,
                        locationPath = path
                    )

                }
            },
            exceptionBlock = {
                Log.e(TowRoutingViewModel::class.java.name, "Error updating map")
            }
        )
    }

    /**
     * Only opens the cancel dialog. The reason is picked in onActionCancelItemSelected and the
     * request is sent from onActionTowCancelReasonAccepted.
     */
    fun onActionCancel() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneFollowCraneAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_Cancelar")))
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneCancelCraneAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
        ))
        updateToNormalState {
            it.copy(
                cancelDialogShowed = true
            )
        }
    }

    fun onActionCancelItemSelected(problem: SelectorDialogData.ProblemModel) {

        sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneFollowCraneAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("cancelarGrua_AceptarCancelacion")))

        // Precondition: problem.type must be a SelectorDialogData.CancelCause, or the cast throws
        // ClassCastException. The reason is only stored here; nothing is sent yet.
        updateDataState {
            it.copy(
                reasonCancelTowSelected = problem.type as SelectorDialogData.CancelCause
            )
        }
    }

    fun onActionSelectorCancel() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneFollowCraneAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("cancelarGrua_Cerrar")))

        // Closing the selector keeps any reason already stored in the data state.
        updateToNormalState {
            it.copy(
                cancelDialogShowed = false
            )
        }
    }

    fun onActionTowCancelReasonAccepted() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneFollowCraneAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("cancelarGrua_AceptarCancelacion")))

        // The dialog is hidden before the request is made. The reason sent is whatever
        // reasonCancelTowSelected holds at this point, so it depends on an earlier
        // onActionCancelItemSelected call.
        updateToNormalState {
            it.copy(
                cancelDialogShowed = false
            )
        }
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
     * Both buttons of the tow-cancelled dialog reset to the normal state and navigate back. They
     * differ only in the analytic event they log.
     */
    fun onActionTowCanceledAccepted() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneCancelCraneAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("CancelarGrua_AceptarModal")
        ))
        updateToNormalState()
        navigate(TowNavigator.Navigation.Back)
    }
    fun onActionTowCanceledCanceled() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneCancelCraneAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("CancelarGrua_CancelarModal")
        ))
        updateToNormalState()
        navigate(TowNavigator.Navigation.Back)
    }

    fun onActionCallClicked(phoneNumber: String) {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneFollowCraneAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_Llamar")
        ))
        // Dialing is handed entirely to PhoneManager with the number as received.
        phoneManager.launchPhoneIntent(phoneNumber)
    }

    override fun onCleared() {
        // Set before super.onCleared so the next cancelListener check or listener return stops
        // polling.
        continueTowUpdates = false
        super.onCleared()
    }

    fun onActionSheetSlideChange(cardState: ExpandedStateModel) {
        // Stores the bottom sheet's expanded state in the data state.
        updateDataState {
            it.copy(cardState = cardState)
        }
    }

    fun onActionOpenIncidenceReport() {

        sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneFollowCraneAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_AbrirParte")
        ))
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneCompletedAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("SolicitarGrua_AbrirParte")
        ))

      // If not logged in, the user goes to login and no loading state is shown. If logged in, the
      // LOADING_INCIDENCE_PART alternative state is shown while the token chain runs.
      if(!(logged)){
          navigate(TowNavigator.Navigation.LoginFromRouting)
      }else{
          updateToAlternativeState(EmaExtraData(LOADING_INCIDENCE_PART))
          executeUseCaseWithException(
              block = {
                  useCaseGetEncryptedStringToLoginUseCase()
              },
              exceptionBlock = {
                  updateToErrorState(exception = it)
              }
          )
      }

        // Sent in both branches, after the navigation or the token request has been started.
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneReportAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("seguimientoGrua_AbrirParte")
        ))

    }

    private fun useCaseGetEncryptedStringToLoginUseCase(){
        // When isPenelope() is true, the client document and IP are fetched to obtain an encrypted
        // login string, which is stored as encryptedStringToken. Otherwise navigateWebWithKey uses
        // whatever encryptedStringToken the state already holds.
        checkDataState { state ->
            executeSessionUseCaseWithException(
                block = {
                    if(isPenelope()){
                        val client = getClientAndUpdateSessionUseCase.execute(Unit)
                        val ip = getIpUseCase.execute(Unit)
                        val encryptedString = getWebTokenToLoginUseCase.execute(
                            LoginEncryptedTokenModel(
                                domain ="LDA" ,
                                document = client.document,
                                ip = ip
                            )
                        )
                        // Must be stored before navigateWebWithKey runs, because that method reads
                        // the token from the data state, not from a parameter.
                        updateDataState {
                            it.copy(
                                encryptedStringToken =  encryptedString
                            )
                        }
                        navigateWebWithKey()
                    }else{
                        navigateWebWithKey()
                    }
                },
                exceptionBlock = {
                    updateToErrorState(exception = it)
                }
            )
        }
    }

    /**
     * The browser URL is the string returned by getUriTokenWebUseCase followed by one of two fixed
     * query strings chosen by isPenelope(). After navigating, the normal state replaces the
     * loading state. A failure at any step goes to the error state.
     */
    private fun navigateWebWithKey() {
        checkDataState { state ->
            executeUseCaseWithException(
                block = {
                    val token = getUriTokenWebUseCase.execute(
                        UriWebTokenModel(
                            tokenUser = state.encryptedStringToken,
                            refPolice = state.polRef
                        )
                    )
                    val utmParams = if(isPenelope()) "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Abrir%20parte%20motor"
                    else "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Abrir%20parte%20motor"
                    val webUrl = token.plus(utmParams)
                    navigate(TowNavigator.Navigation.GoWebBrowser(webUrl))
                    updateToNormalState()
                },
                exceptionBlock = {
                    updateToErrorState(exception = it)
                }
            )
        }
    }


}
