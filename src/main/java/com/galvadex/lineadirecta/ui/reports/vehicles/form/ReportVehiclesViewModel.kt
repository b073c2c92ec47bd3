/*
 * Drives the form where a user opens a report for one or two vehicles. User actions update
 * ReportVehiclesState through copies that recompute activeButtons. Dialogs are chosen by putting
 * the screen into an alternative state whose extra data is one of the SHOW_ constants. On next,
 * the form is checked, copied into the shared handlerReportObject and turned into a
 * RequestOpenReportModel stored on handlerStates. The open report use case runs only when the
 * current police has no listed sinisters, and its response code selects a dialog, an error or
 * navigation with the returned dgs.
 */
package com.galvadex.lineadirecta.ui.reports.vehicles.form

import com.galvadex.lineadirecta.data.net.model.parseTypePolice
import com.galvadex.lineadirecta.domain.handlers.HandlerDamagesAdd
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetReceiptListModel
import com.galvadex.lineadirecta.domain.model.RequestOpenReportModel
import com.galvadex.lineadirecta.domain.model.TheftTypeModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.toTimeInFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.toTimeInFormatHHmmWithH
import com.galvadex.lineadirecta.domain.toTimeStampFromDDMMYYYY_HHmm
import com.galvadex.lineadirecta.domain.toZeroFill
import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.OpenReportUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.ReportBaseViewModel
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesAddState
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesType
import com.galvadex.lineadirecta.ui.reports.opened.ReportOpenedWarningState
import com.galvadex.lineadirecta.ui.reports.vehicles.searchlocation.ReportVehiclesSearchLocationState
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Calendar

/**
 * These values are passed as EmaExtraData with the alternative state so the view can tell which
 * dialog to show. Each one must stay distinct from the others.
 */
const val SHOW_DIALOG_EXIT = 7
const val SHOW_DIALOG_LOADING = 8
const val SHOW_UPPS_DIALOG = 10
const val SHOW_POLICE_OUT = 11
const val SHOW_NOT_PAID = 12
const val SHOW_DIALOG_HELP = 13

class ReportVehiclesViewModel(
    analyticsUseCase: LogAnalyticsEventUseCase,
    private val resourceManager: ResourceManager,
    private val handlerReportObject: HandlerReportObject,
    private val handlerDamagesAdd: HandlerDamagesAdd,
    private val openReportUseCase: OpenReportUseCase,
    private val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val handlerStates: HandlerStates,
    private val getListReceiptsUseCase: GetListReceiptsUseCase,
    finishOpenReportUseCase: FinishOpenReportUseCase
) : ReportBaseViewModel<ReportVehiclesState, ReportVehiclesNavigator.Navigation>(
    analyticsUseCase,
    finishOpenReportUseCase,
    handlerStates,
    handlerReportObject
) {

    /**
     * The form starts from the data class defaults: one vehicle, no police, an empty message and
     * no location.
     */
    override val initialViewState = ReportVehiclesState()

    /**
     * Logs the screen view under the same screen name that provideScreenTag and baseScreenName
     * return.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(
                screenName = AnalyticParameterModel.ScreenName("_aperturaParte_InformacionGeneral")
            )
        )
    }

    fun onServerErrorAnalyticReportVehicles() {
            sendAnalyticEvent(
                AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                    "_aperturaParte_InformacionGeneral"
                )
            )
    }

    /**
     * The toolbar view model is not used here directly. updateToolbars reaches it through the
     * mainToolbarsVm property instead.
     */
    override fun onConfigureToolbars(
        mainToolbarsVm: MainToolbarsViewModel
    ) {
        updateToolbars()
    }

    /**
     * handlerDamagesAdd is cleared on every resume, including the first one, before the user can
     * move on to the damages screen again.
     */
    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        handlerDamagesAdd.clear()
    }

    /**
     * The loading dialog is shown before any checks. Every later exit replaces it with another
     * alternative, normal or error state.
     */
    fun onActionNext() {
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportVehicleNextClickEventAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Siguiente")
            )
        )
        checkDataState { state ->
            with(state) {
                // For a one-vehicle report whose police product equals either of the two parsed
                // types, the theft answer matters. The answer NO shows the help dialog and returns
                // before anything is stored or sent.
                if (oneVehicle && (
                        police?.product == parseTypePolice("00000002") ||
                            police?.product == parseTypePolice("00000009")
                        )
                ) {
                    if (selectedTheft == TheftTypeModel.NO) {
                        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_HELP))
                        return@checkDataState
                    }
                }
                // The form values are copied into the shared handler. The later navigate call
                // reads oneVehicle back from here rather than from the state.
                handlerReportObject.police = police
                handlerReportObject.location = location
                handlerReportObject.date = date
                handlerReportObject.oneVehicle = oneVehicle
                // When location is null this block is skipped and fullAdress stays empty.
                handlerReportObject.fullAdress = ""
                // Builds six pipe-separated parts: street or address, number, locality, cp,
                // adminArea and country, each trimmed. For example, a blank address, street " S ",
                // an empty number, a null subThoroughfare, locality "L", cp "C", adminArea "R" and
                // country "K" give "S||L|C|R|K".
                location?.run {
                    // address wins only when it is non-null and non-empty, because a null address
                    // makes the comparison with true fail and falls back to fullAddress.street.
                    handlerReportObject.fullAdress = if (address?.isNotEmpty() == true) {
                        "${address?.trim()}|"
                    } else {
                        "${fullAddress.street.trim()}|"
                    }

                    // When number is empty and subThoroughfare is null, this field is left empty.
                    handlerReportObject.fullAdress += if (fullAddress.number.isNotEmpty()) {
                        "${fullAddress.number.trim()}|"
                    } else {
                        "${subThoroughfare?.trim() ?: ""}|"
                    }

                    handlerReportObject.fullAdress += fullAddress.locality.trim()
                    handlerReportObject.fullAdress += "|"
                    handlerReportObject.fullAdress += fullAddress.cp.trim()
                    handlerReportObject.fullAdress += "|"
                    handlerReportObject.fullAdress += fullAddress.adminArea.trim()
                    handlerReportObject.fullAdress += "|"
                    handlerReportObject.fullAdress += fullAddress.country.trim()
                }
                // Empty day or hour values fall back to the current date and time. latitude and
                // longitude are null without a location, and polRef is empty without a police. Two
                // vehicles give subtype "9" and type "0". One vehicle gives subtype "2" and type
                // "3" for CarThirdPlus or BikeThirdPlus, otherwise type "7".
                handlerStates.requestOpenReport = RequestOpenReportModel(
                    descPosition = handlerReportObject.fullAdress,
                    descSinister = currentMessage,
                    sinisterDay = if (dateDay.isEmpty()) getCurrentDate() else dateDay,
                    sinisterHour = if (dateHour.isEmpty()) getCurrentHour() else dateHour,
                    latitude = location?.lat?.toString(),
                    longitude = location?.long?.toString(),
                    polRef = police?.ref ?: "",
                    sinisterSubtype = if (oneVehicle.not()) "9" else "2",
                    sinisterType = if (oneVehicle.not()) "0" else if (
                        police?.product == PoliceModel.TypePolice.CarThirdPlus ||
                        police?.product == PoliceModel.TypePolice.BikeThirdPlus
                    ) {
                        "3"
                    } else {
                        "7"
                    },
                    sinisterLocation = location?.address
                )
                // A null or empty sinisterList lets the new report be sent. Otherwise the call is
                // skipped and the user is sent to the warning about the already opened report.
                if (handlerStates.statePolice?.sinisterList.isNullOrEmpty()) {
                    executeUseCaseWithException(
                        {
                            // The request is read back from handlerStates inside the use case
                            // block. If it is null there, the screen goes to the error state and
                            // the block returns without calling the service.
                            val command = handlerStates.requestOpenReport
                                ?: run {
                                    updateToErrorState(Throwable())
                                    return@executeUseCaseWithException
                                }
                            val response = openReportUseCase.execute(command)
                            // Code "01" becomes a thrown exception, so it takes the failure path.
                            // Codes "02" and "03" each log a KO event and show their dialog. Any
                            // other code counts as success.
                            when {
                                response.codeResponse == "01" -> throw Exception()
                                response.codeResponse == "02" -> {
                                    sendAnalyticEvent(
                                        AnalyticFeatureFactory.Reports.reportVehicleNextClickEventAnalytic(
                                            AnalyticEventModel("Operativa_KO"),
                                            AnalyticParameterModel.EventLabel("AperturaParte_Modal_SinCoberturas")
                                        )
                                    )
                                    updateToAlternativeState(EmaExtraData(SHOW_UPPS_DIALOG))
                                }
                                response.codeResponse == "03" -> {
                                    sendAnalyticEvent(
                                        AnalyticFeatureFactory.Reports.reportVehicleNextClickEventAnalytic(
                                            AnalyticEventModel("Operativa_KO"),
                                            AnalyticParameterModel.EventLabel(
                                                "AperturaParte_Modal_ReciboPendiente"
                                            )
                                        )
                                    )
                                    updateToAlternativeState(EmaExtraData(SHOW_NOT_PAID))
                                }
                                else -> {
                                    updateToNormalState()
                                    // The dgs from the response may be null. In that case navigate
                                    // shows an error instead of moving on.
                                    navigate(handlerReportObject.oneVehicle, response.dgs)
                                }
                            }
                        },
                        {
                            // Failures from the use case, including the one thrown for code "01",
                            // end in the error state with the received throwable.
                            updateToErrorState(it)
                        }
                    )
                } else {
                    updateToNormalState()
                    navigateToOpened()
                }
            }
        }
    }

    /**
     * Both branches store value as selectedTheft, null included, then recompute activeButtons from
     * the updated copy.
     */
    fun onActionTheft(value: TheftTypeModel?) = if (value == null) {
        updateToNormalState {
            copy(
                selectedTheft = null
            ).setupActiveButton()
        }
    } else {
        updateToNormalState {
            copy(
                selectedTheft = value
            ).setupActiveButton()
        }
    }

    /**
     * The dialer opens as a separate activity, and then the back stack is popped to the home
     * dashboard, so returning from the dialer lands on the dashboard.
     */
    fun onActionAttentionDialogInfo(info: String) {
        updateToNormalState()
        navigate(ReportVehiclesNavigator.Navigation.GoToCall(info))
        navigate(ReportVehiclesNavigator.Navigation.HomeDashboardFromReportVehicles)
    }

    fun onActionAttentionDialogCanceled() {
        updateToNormalState()
        navigate(ReportVehiclesNavigator.Navigation.HomeDashboardFromReportVehicles)
    }

    /**
     * charactersLeft holds the message length, and activeButtons follows whether the message is
     * empty.
     */
    fun onActionMessageChange(message: String) {
        updateToNormalState {
            this.copy(
                currentMessage = message,
                charactersLeft = message.length
            ).setupActiveButton()
        }
    }

    /**
     * The raw date is stored for validation, with the day and hour formatted for display and for
     * the request.
     */
    fun onDateSelected(date: String) {
        updateToNormalState {
            val newDate = date.toTimeInFormatDDMMYYYY()

            copy(
                date = date,
                dateDay = newDate,
                dateHour = date.toTimeInFormatHHmmWithH()
            ).setupActiveButton()
        }
        // Only two-vehicle reports with a police are checked. A chosen timestamp earlier than
        // police.date shows the SHOW_POLICE_OUT dialog over the updated form.
        checkDataState {
            val timeStamp = date.toTimeStampFromDDMMYYYY_HHmm()
            it.police?.let { police ->
                if (!it.oneVehicle && timeStamp < police.date) {
                    updateToAlternativeState(EmaExtraData(SHOW_POLICE_OUT))
                }
            }
        }
    }

    /**
     * A one-vehicle report whose police matches either parsed product needs a message and a theft
     * answer. Any other one-vehicle report needs only a message. A two-vehicle report needs a
     * message, a date and a location.
     */
    private fun checkActiveButton(data: ReportVehiclesState) = if (data.oneVehicle) {
        if (
            data.police?.product == parseTypePolice("00000002") ||
            data.police?.product == parseTypePolice("00000009")
        ) {
            if (data.currentMessage.isNotEmpty() && data.selectedTheft != null) {
                true
            } else {
                false
            }
        } else {
            if (data.currentMessage.isNotEmpty()) {
                true
            } else {
                false
            }
        }
    } else {
        if (data.currentMessage.isNotEmpty() && data.date.isNotEmpty() && data.location != null) {
            true
        } else {
            false
        }
    }

    /**
     * The system back handler, the toolbar back arrow and the exit button all log the exit modal
     * event and show the exit dialog. The exit button also logs a second event afterwards. The tab
     * bar is hidden while this screen is active.
     */
    private fun updateToolbars() {
        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(
                            AnalyticParameterModel.ScreenName("_aperturaParte_InformacionGeneral")
                        )
                    )
                    updateToAlternativeState(EmaExtraData(SHOW_DIALOG_EXIT))
                }
            )
        }
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(
                            AnalyticParameterModel.ScreenName("_aperturaParte_InformacionGeneral")
                        )
                    )
                    updateToAlternativeState(EmaExtraData(SHOW_DIALOG_EXIT))
                },
                exitButton = ToolbarModel.ExitButton(
                    resourceManager.getTextTwoVehiclesExitButton(),
                onClick = {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(
                            AnalyticParameterModel.ScreenName("_aperturaParte_InformacionGeneral")
                        )
                    )
                    updateToAlternativeState(EmaExtraData(SHOW_DIALOG_EXIT))
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportExitButtonEventAnalytic(
                            screenName = AnalyticParameterModel.ScreenName("_aperturaParte_InformacionGeneral")
                        )
                    )
                })
            )
        }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    /**
     * Reads the fields of the copy it is called on, so it must be the last step of each copy chain
     * or activeButtons would reflect older values.
     */
    private fun ReportVehiclesState.setupActiveButton() = copy(
        activeButtons = checkActiveButton(this)
    )

    /**
     * The whole current form state travels to the search screen inside its state, so the form can
     * be rebuilt when the ReportTwoVehiclesFromSearchLocation route brings it back.
     */
    fun onActionSearchAddressClicked() {
        checkDataState {
            navigate(
                ReportVehiclesNavigator.Navigation.ReportTwoVehiclesSearchLocationFromFrom(
                    ReportVehiclesSearchLocationState(
                        formState = it
                    )
                )
            )
        }
    }

    /**
     * Removes the chosen location and leaves every other field unchanged.
     */
    fun onActionLocationCancel() {
        updateToNormalState {
            copy(
                location = null
            )
        }
    }

    /**
     * Hours and minutes are zero-filled to two digits, so 9:05 gives "09" and "05" before
     * resourceManager formats them.
     */
    fun getCurrentHour(): String {
        val cal = Calendar.getInstance()
        val hour = cal[Calendar.HOUR_OF_DAY].toZeroFill(2)
        val minute = cal[Calendar.MINUTE].toZeroFill(2)

        return resourceManager.getTowReserveTime(hour, minute)
    }

    /**
     * Calendar.MONTH is zero-based, so January 0 becomes "01". The year is passed as a number
     * without padding.
     */
    fun getCurrentDate(): String {
        val cal = Calendar.getInstance()
        val day = cal[Calendar.DAY_OF_MONTH].toZeroFill(2)
        val month = (cal[Calendar.MONTH] + 1).toZeroFill(2)
        val year = cal[Calendar.YEAR]

        return resourceManager.getTowReserveDate(year, month, day)
    }

    /**
     * A null dgs leads straight to the error state. Otherwise dgs is stored on statePolice when
     * that exists, and one-vehicle reports go to adding personal damages while two-vehicle reports
     * go to the report detail.
     */
    internal fun navigate(isOneVehicle: Boolean, dgs: String?) {
        dgs?.let {
            handlerStates.statePolice?.apply {
                this.dgs = dgs
            }
            if (isOneVehicle) {
                navigate(
                    ReportVehiclesNavigator.Navigation.DamagesAddFromReportVehicles(
                        DamagesAddState(damagesType = DamagesType.PERSONAL)
                    )
                )
            } else {
                navigate(ReportVehiclesNavigator.Navigation.ReportDetailFromReportVehicles)
            }
        } ?: run {
            updateToErrorState(Throwable())
        }
    }

    /**
     * The warning screen gets the existing sinister list and police from handlerStates, and either
     * may be null.
     */
    internal fun navigateToOpened() {
        navigate(
            ReportVehiclesNavigator.Navigation.ReportOpenedWarning(
                ReportOpenedWarningState(
                    handlerStates.statePolice?.sinisterList,
                    handlerStates.statePolice?.police
                )
            )
        )
    }

    /**
     * Leaves the dialog state first, then triggers the toolbar back action, so the user leaves the
     * form.
     */
    fun onActionDialogPoliceOutAccepted() {
        updateToNormalState()
        mainToolbarsVm.onActionBackClicked()
    }

    /**
     * Only opens the dialer. Unlike onActionAttentionDialogInfo, it neither resets the state nor
     * returns to the dashboard.
     */
    fun onActionDialogPoliceOutPhone(info: String) {
        navigate(
            ReportVehiclesNavigator.Navigation.GoToCall(
                phone = info
            )
        )
    }

    /**
     * Does nothing until onActionNext has stored a police on handlerReportObject. The loading
     * dialog is shown inside the use case block, and the language code sent is always "ES".
     */
    fun goToReceipts() {
        handlerReportObject.police?.let { police ->
            executeUseCaseWithException(
                {
                    updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                    val listRefunds = getListReceiptsUseCase.execute(
                        RequestGetReceiptListModel(
                            polRef = police.ref,
                            numsecRenov = police.numsecRenov,
                            numsecVar = police.numSecVar,
                            codLanguage = "ES",
                            vehicleCode = police.type
                        )
                    )
                    // The fetched list and the police are bundled so the receipts screen receives
                    // both as its input state.
                    val state = ReceiptsRefundState(
                        police = police,
                        receiptsRefundList = listRefunds
                    )
                    updateToNormalState()
                    navigate(
                        ReportVehiclesNavigator.Navigation.GoToReceipts(
                            state
                        )
                    )
                },
                {
                    updateToErrorState(it)
                }
            )
        }
    }

    /**
     * Returns the same screen name for every state, matching baseScreenName and the analytics
     * events above.
     */
    override fun provideScreenTag(state: ReportVehiclesState) = AnalyticParameterModel.ScreenName("_aperturaParte_InformacionGeneral")

    override fun baseScreenName(): String = "_aperturaParte_InformacionGeneral"
}
