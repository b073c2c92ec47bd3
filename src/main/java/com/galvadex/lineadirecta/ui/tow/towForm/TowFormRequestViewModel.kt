/*
 * Drives the tow request form: the view reports phone, problem type, parking and passenger
 * choices, and each handler copies them into TowFormRequestState and recomputes activeButtons.
 * Numeric codes from the companion object are sent as alternative-state extra data for one-off
 * view actions: opening a selector dialog, showing loading, or scrolling down. Other handlers
 * carry the current state to the location, calendar, requesting or assigning screens and send
 * analytics events. askForTow builds a RequestTowModel from the collected state and calls
 * RequestTowUseCase. On failure it looks up the call center for the policy's company and puts it
 * in a TowException error state.
 */
package com.galvadex.lineadirecta.ui.tow.towForm

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.exception.TowException
import com.galvadex.lineadirecta.domain.model.RequestTowModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateAddressModel
import com.galvadex.lineadirecta.domain.model.TowRequestModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.model.toTowStateAddressModel
import com.galvadex.lineadirecta.domain.toDate
import com.galvadex.lineadirecta.domain.usecase.GetCallCenterUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.RequestTowUseCase
import com.galvadex.lineadirecta.domain.utils.RegexUtils
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.towCalendarReservation.SelectedView
import com.galvadex.lineadirecta.ui.tow.towCalendarReservation.TowCalendarReservationState
import com.galvadex.lineadirecta.ui.tow.towForm.towFormRequest.TowRequestingState
import com.galvadex.lineadirecta.ui.tow.towState.asigning.TowStateAsigningState

import es.babel.easymvvm.core.state.EmaExtraData

class TowFormRequestViewModel(
    private val requestTowUseCase: RequestTowUseCase,
    private val getCallCenterUseCase: GetCallCenterUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<TowFormRequestState, TowNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: TowFormRequestState = TowFormRequestState()

    /**
     * The tab bar is hidden, and both the back event and the toolbar back click get the same
     * listener from setBackListener. Either one ends up setting isBackClicked in the state.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        with(mainToolbarsVm) {
            onActionShowTabbar(false)
            onActionHandleBack { backEvent ->
                backEvent.copy(implementation = setBackListener())
            }
            onActionUpdateToolbar { toolbarEvent ->
                toolbarEvent.copy(onBackClick = setBackListener())
            }
        }
    }

    /**
     * Returns a lambda rather than acting at once, so the state change happens only when a back
     * event fires. It goes through updateToNormalState, while setBackClicked uses updateDataState
     * to set the flag from the view.
     */
    private fun setBackListener(): () -> Unit = {
        updateToNormalState {
            it.copy(isBackClicked = true)
        }
    }

    fun setBackClicked(backClicked: Boolean) {
        updateDataState {
            it.copy(isBackClicked = backClicked)
        }
    }

    /**
     * Returns to the location screen with isEdit false. It passes the whole current state as
     * requestState, plus flowType, userPhone and policeType, which onActionLocationEditClicked
     * does not pass.
     */
    fun onActionBackClicked() {
        checkDataState {
            navigate(
                TowNavigator.Navigation.BackFromFormToTowLocation(
                    TowFormLocationState(
                        flowType = it.flowType,
                        date = it.date,
                        time = it.time,
                        mapLocation = it.vehiclePosition,
                        defaultMapNumber = it.defaultMapNumber,
                        userLocationNumber = it.userLocationNumber,
                        userLocationNumberUnknown = it.userLocationNumberUnknown,
                        userLocationDescription = it.vehiclePositionAdditionalData,
                        isEdit = false,
                        userPhone = it.userPhone,
                        requestState = it,
                        policeType = it.policeType
                    )
                )
            )
        }
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormShowAnalytic())
    }

    /**
     * Spaces are removed before comparing, so input that differs only in spacing does nothing.
     * checkButtons starts as the logged flag and becomes true once the cleaned number has 9 or
     * more characters. For example, if not logged, "612 34" becomes "61234" (5 characters) and
     * goes through updateDataState, while "612 345 678" becomes "612345678" (9 characters) and
     * goes through updateToNormalState.
     */
    fun onActionUserPhoneChanged(numberPhone: String) {
        checkDataState {
            val trimedPhone = trimPhone(numberPhone)

            if (it.userPhone != trimedPhone) {
                var checkButtons = it.logged
                if (trimedPhone.length >= 9) {
                    checkButtons = true
                    phoneCompleted = true
                }

                updateStateChangingPhoneNumber(trimedPhone, checkButtons)
            }
        }
    }

    /**
     * Calls updateStateChangingPhoneNumber with the default checkButtons of true, so the empty
     * phone goes through updateToNormalState. If the user is logged in, activeButtons becomes
     * false because the phone no longer has 9 digits.
     */
    fun onActionUserPhoneCanceled() {
        phoneCompleted = false
        updateStateChangingPhoneNumber("")
    }

    fun onActionEdtPhoneNumber() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormEditPhoneClickedAnalytic())
    }

    /**
     * Both branches store the phone, set showWhatHappenedType and recompute activeButtons from the
     * updated copy. They differ only in the call used: updateToNormalState when checkButtons is
     * true, otherwise updateDataState.
     */
    private fun updateStateChangingPhoneNumber(
        userPhone: String,
        checkButtons: Boolean = true
    ) {
        if (checkButtons) {
            updateToNormalState {
                with(
                    it.copy(
                        userPhone = userPhone,
                        showWhatHappenedType = true
                    )
                ) {
                    copy(activeButtons = checkActiveButtons(this))
                }
            }
        } else {
            updateDataState {
                with(
                    it.copy(
                        userPhone = userPhone,
                        showWhatHappenedType = true
                    )
                ) {
                    copy(activeButtons = checkActiveButtons(this))
                }
            }

        }
    }

    /**
     * problemAccident is true only when the runtime class of problem.type is exactly
     * ProblemAccident. Any other type, including every ProblemBreakdownType, marks it as a
     * breakdown, which askForTow later sends as problem type 2. The extra OTHER analytic fires
     * only for that breakdown subtype.
     */
    fun onActionProblemType(problem: SelectorDialogData.ProblemModel) {

        when (problem.type) {
            is SelectorDialogData.ProblemAccident -> {
                sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormAccidentSubTypeClickedAnalytic())
            }
            is SelectorDialogData.ProblemBreakdownType -> {
                sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormBreakDownSubTypeClickedAnalytic())
                if (problem.type == SelectorDialogData.ProblemBreakdownType.OTHER) {
                    sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormBreakDownOtherMoreInfoShowAnalytic())
                }
            }
        }

        updateToNormalState {
            with(
                it.copy(
                    typeProblem = problem,
                    problemAccident = problem.type::class == SelectorDialogData.ProblemAccident::class,
                    showProblemType = true
                )
            ) {
                copy(activeButtons = checkActiveButtons(this))
            }
        }

        // Runs after the state update and asks the view to scroll with the SCROLL_DOWN code.
        updateToAlternativeState(EmaExtraData(SCROLL_DOWN))
    }

    /**
     * Holds which selector dialog was last opened, so onSelectorCanceled can send the matching
     * analytic. It is null until a dialog is opened, so a cancel before then sends nothing.
     * Nothing here resets it after a cancel.
     */
    private var selectorDialogShown: Int? = null

    fun onSelectorCanceled() {
        when (selectorDialogShown) {
            SHOW_DIALOG_BREAKDOWN -> {
                sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormBreakDownModalCrossClickedAnalytic())
            }

            SHOW_DIALOG_ACCIDENT -> {
                sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormAccidentModalCrossClickedAnalytic())
            }
        }
    }

    /**
     * isFromType only chooses which analytic is sent. Both paths record the breakdown dialog in
     * selectorDialogShown and ask the view to show it.
     */
    fun onActionBreakdownClicked(isFromType: Boolean) {
        if (isFromType) {
            sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormBreakDownTipoClickedAnalytic())
        } else {
            sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormBreakDownClickedAnalytic())
        }

        selectorDialogShown = SHOW_DIALOG_BREAKDOWN
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_BREAKDOWN))
    }

    /**
     * Opens the location screen in edit mode with the current date, time and location fields only.
     * The analytic is sent after the navigate call.
     */
    fun onActionLocationEditClicked() {
        checkDataState {
            navigate(
                TowNavigator.Navigation.FromFormToTowLocation(
                    TowFormLocationState(
                        date = it.date,
                        time = it.time,
                        mapLocation = it.vehiclePosition,
                        defaultMapNumber = it.defaultMapNumber,
                        userLocationNumber = it.userLocationNumber,
                        userLocationNumberUnknown = it.userLocationNumberUnknown,
                        userLocationDescription = it.vehiclePositionAdditionalData,
                        isEdit = true
                    )
                )
            )
        }
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormEditAddressDataClickedAnalytic())
    }

    fun onActionAccidentClicked(isFromType: Boolean) {
        if (isFromType) {
            sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormAccidentTipoClickedAnalytic())
        } else {
            sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormAccidentClickedAnalytic())
        }

        selectorDialogShown = SHOW_DIALOG_ACCIDENT
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_ACCIDENT))
    }

    /**
     * Stores the answer and sets parkingSelected, so either answer counts as a choice in
     * checkActiveButtons.
     */
    fun onActionParkingType(parking: Boolean) {
        if (parking) {
            sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormParkingOkClickedAnalytic())
        } else {
            sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormParkingkOClickedAnalytic())
        }

        updateToNormalState {
            with(
                it.copy(
                    subParking = parking,
                    parkingSelected = true
                )
            ) {
                copy(activeButtons = checkActiveButtons(this))
            }
        }

        updateToAlternativeState(EmaExtraData(SCROLL_DOWN))
    }

    /**
     * The position index is stored as numPassengers without checking. Whether it counts as
     * selected is decided by hasPassengersSelected on the state.
     */
    fun onActionNumberPassengers(position: Int) {
        updateToNormalState {
            with(
                it.copy(
                    numPassengers = position
                )
            ) {
                copy(activeButtons = checkActiveButtons(this))
            }
        }
        updateToAlternativeState(EmaExtraData(SCROLL_DOWN))
    }

    fun onNumberPassengersClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormPassengerNbrClickedAnalytic())
    }

    /**
     * When logged in, the buttons also need a phone of exactly 9 characters after removing spaces
     * that passes RegexUtils.isMobilePhone. When not logged in, the phone is ignored. Both cases
     * need showProblemType, parkingSelected and hasPassengersSelected.
     */
    private fun checkActiveButtons(state: TowFormRequestState) =
        if (state.logged) {
            state.userPhone.isNotEmpty() && trimPhone(state.userPhone).length == 9 &&
                    RegexUtils.isMobilePhone(trimPhone(state.userPhone)) && state.showProblemType &&
                    state.parkingSelected && state.hasPassengersSelected()
        } else {
            state.showProblemType && state.parkingSelected && state.hasPassengersSelected()
        }

    /**
     * Removes all spaces, then trims any remaining whitespace at the ends.
     */
    private fun trimPhone(phone: String): String {
        return phone.replace(" ", "").trim()
    }

    /**
     * Uses the same phone rule as the logged-in branch of checkActiveButtons, so the view can
     * check a number without touching the state.
     */
    fun isMobilePhoneValid(phone: String): Boolean {
        return phone.isNotEmpty() && trimPhone(phone).length == 9 &&
                RegexUtils.isMobilePhone(trimPhone(phone))
    }

    /**
     * The calendar opens in edit mode with the current date and time as both displayed and
     * accepted values. Each "selected" flag is true only when its string is not blank.
     */
    fun onDateEdit() {
        checkDataState {
            navigate(
                TowNavigator.Navigation.FromFormToTowCalendarReservation(
                    towCalendarReservationState = TowCalendarReservationState(
                        isEdit = true,
                        selectedView = SelectedView.EDIT,
                        displayedDate = it.date,
                        displayedTime = it.time,
                        acceptedDate = it.date,
                        acceptedTime = it.time,
                        timeSelected = it.time.isNotBlank(),
                        dateSelected = it.date.isNotBlank(),
                        false
                    )
                )
            )
        }
    }

    fun updateDateTime(
        date: String,
        time: String
    ) {
        updateToNormalState {
            it.copy(date = date, time = time)
        }
    }

    /**
     * Copies only these four location fields from the given state and leaves everything else in
     * the current state as it is.
     */
    fun updateAdditionalLocationData(data: TowFormRequestState) {
        updateToNormalState {
            it.copy(
                vehiclePosition = data.vehiclePosition,
                vehiclePositionAdditionalData = data.vehiclePositionAdditionalData,
                userLocationNumber = data.userLocationNumber,
                userLocationNumberUnknown = data.userLocationNumberUnknown
            )
        }
    }

    /**
     * Also used as the screen name in onServerErrorAnalyticTowForm.
     */
    override fun baseScreenName(): String = "_solicitarGrua_percance"

    fun onServerErrorAnalyticTowForm() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(baseScreenName()))
    }

    /**
     * Resets to the normal state with no data change before navigating to the dialer screen with
     * the phone.
     */
    fun onActionDialogCallInfo(phone: String) {
        updateToNormalState()

        navigate(TowNavigator.Navigation.GoToCall(phone))
    }

    fun onActionDialogCallCanceled() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Routing.requestCraneMapAnalytic(
                AnalyticEventModel("Operativa_KO"),
                AnalyticParameterModel.EventLabel("Mapa_NosAyudas_CerrarModal")
            )
        )

        updateToNormalState()
    }

    /**
     * Builds the request and sends it through executeUseCaseWithException, showing the loading
     * dialog first. Both the success and error lambdas set activeButtons back to true.
     */
    fun askForTow(breakdownDescription: String, otherDescription: String) {
        checkDataState {
            // Pipe-separated address: street|number|locality|cp|adminArea|country
            val vehiclePosition = it.vehiclePosition?.let {
                // A non-empty address replaces only the street part; the number, locality, cp,
                // adminArea and country are still appended. With no address, street "Calle Mayor",
                // empty number, locality "Toledo", cp "45001", adminArea "Toledo" and country
                // "España" give "Calle Mayor|0|Toledo|45001|Toledo|España". A null vehiclePosition
                // gives an empty string.
                with(it) {
                    (if (!address.isNullOrEmpty()) {
                        address?.trim() + "|"
                    } else {
                        fullAddress.street.trim() + "|"
                    }) +
                            (if (fullAddress.number.isNotEmpty()) {
                                fullAddress.number.trim() + "|"
                            } else {
                                "0|"
                            }) + fullAddress.locality.trim() +
                            "|" + fullAddress.cp.trim() + "|" +
                            fullAddress.adminArea.trim() + "|" +
                            fullAddress.country.trim()
                }
            }.orEmpty()
            val typeProblem = if (it.problemAccident) {
                1 // Percance
            } else {
                2 // Avería
            }
            val typeBreakdown = it.typeProblem.type.value
            // Date and time are joined with a space and must match "dd/MM/yyyy HH:mm". The .time
            // of the parsed value goes into the request.
            val time = "${it.date} ${it.time}".toDate(
                "dd/MM/yyyy HH:mm"
            ).time
            sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormConfirmButtonClickedAnalytic())
            updateToAlternativeState(newData = EmaExtraData(SHOW_DIALOG_LOADING))
            executeUseCaseWithException({
                // Arguments are positional, so their order must match the RequestTowModel
                // constructor. Missing coordinates are sent as 0.0. The phone has its spaces
                // removed, and the constants IP_DIRECTION, SERVICE_TYPE and URGENCY_TRUE come from
                // the companion object.
                val requestTowData = RequestTowModel(
                    "",
                    it.vehiclePosition?.long ?: 0.0,
                    it.vehiclePosition?.lat ?: 0.0,
                    it.loginTowDataState.policeAssistanceDataModel.numsecVar,
                    it.loginTowDataState.policeAssistanceDataModel.numsecRenov,
                    vehiclePosition,
                    IP_DIRECTION,
                    it.loginTowDataState.userIdentifier,
                    time,
                    it.subParking,
                    it.loginTowDataState.vehiclePlate,
                    it.loginTowDataState.policeAssistanceDataModel.company,
                    it.loginTowDataState.policeAssistanceDataModel.polRef,
                    it.numPassengers,
                    typeBreakdown,
                    it.userPhone.replace(" ", ""),
                    typeProblem,
                    SERVICE_TYPE,
                    URGENCY_TRUE,
                    it.loginTowDataState.policeAssistanceDataModel.emailNotification,
                    it.vehiclePositionAdditionalData.orEmpty(),
                    breakdownDescription,
                    ""
                )
                // pkService from the response is stored in the state and also passed to the
                // assigning screen.
                val towRequestData = requestTowUseCase.execute(requestTowData)
                updateDataState {
                    it.copy(
                        pkService = towRequestData.pkService
                    )
                }
                updateToNormalState {
                    it.copy(
                        activeButtons = true
                    )
                }

                navigate(
                    TowNavigator.Navigation.FromTowFormToAssigning(
                        TowStateAsigningState(
                            pkService = towRequestData.pkService,
                            address = it.vehiclePosition?.toTowStateAddressModel()
                                ?: ResponseTowStateAddressModel(),
                            addressFromRequest = it.fullAddress,
                            logged = it.logged,
                            polRef = it.polRef,
                            policeType = it.policeType
                        )
                    )
                )
            }, {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Routing.requestCraneAccidentAnalytic(
                        AnalyticEventModel("Operativa_KO"),
                        AnalyticParameterModel.EventLabel("Percance_PedirAhora_Error")
                    )
                )
                updateToNormalState {
                    it.copy(
                        activeButtons = true
                    )
                }
                // The policy company is read again from the current state through checkDataState.
                // It selects the call center whose data becomes the TowException description in
                // the error state.
                val company = checkDataState {
                    it.loginTowDataState.policeAssistanceDataModel.company
                }
                val callCenter = getCallCenterUseCase.execute(company)
                updateToErrorState(
                    TowException(
                        description = callCenter
                    )
                )
            })
        }
    }

    fun onMoreInfoClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormMoreInfoClickedAnalytic())
    }

    /**
     * Sends the same confirm analytic as askForTow but calls no use case. Instead it packs the
     * form data into TowRequestingState for the next screen. incidentType takes the problem's
     * title, while typeProblem takes its value.
     */
    fun navigateToTowRequesting(breakdownDescription: String, otherDescription: String) {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowFormConfirmButtonClickedAnalytic())
        checkDataState {
            navigate(
                TowNavigator.Navigation.ToTowRequesting(
                    TowRequestingState(
                        towRequestModel = TowRequestModel(
                            date = it.date,
                            time = it.time,
                            vehiclePosition = it.vehiclePosition,
                            positionMoreInfos = it.vehiclePositionAdditionalData.orEmpty(),
                            problemAccident = it.problemAccident,
                            incidentType = it.typeProblem.title,
                            breakDownMoreInfo = breakdownDescription,
                            isParkingAvailable = it.subParking,
                            additionalInfo = ""
                        ),
                        typeProblem = it.typeProblem.type.value,
                        loginTowDataState = it.loginTowDataState,
                        numPassengers = it.numPassengers,
                        userPhone = it.userPhone,
                        vehiclePositionAdditionalData = it.vehiclePositionAdditionalData,
                        breakdownDescription = breakdownDescription,
                        otherDescription = "",
                        polRef = it.polRef,
                        policeType = it.policeType
                    )
                )
            )
        }
    }

    /**
     * SHOW_DIALOG_BREAKDOWN, SHOW_DIALOG_ACCIDENT, SHOW_DIALOG_LOADING and SCROLL_DOWN are sent as
     * EmaExtraData codes and must stay distinct from each other. SHOW_DIALOG_BREAKDOWN and
     * SHOW_DIALOG_ACCIDENT are also the values compared in onSelectorCanceled. The remaining
     * constants are fixed request fields used in askForTow.
     */
    companion object {
        const val SHOW_DIALOG_BREAKDOWN = 0
        const val SHOW_DIALOG_ACCIDENT = 1
        const val SHOW_DIALOG_LOADING = 2
        const val SCROLL_DOWN = 18
        const val IP_DIRECTION = "0:0:0:0:0:0:0:1"
        const val SERVICE_TYPE = 11
        const val URGENCY_TRUE = 1

    }

    private var phoneCompleted = false
}
