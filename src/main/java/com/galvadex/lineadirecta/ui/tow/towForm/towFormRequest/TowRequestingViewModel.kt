/*
 * Sends a tow reservation built from the preloaded data state and routes the user to success or to
 * a call-center fallback. On first start it reads that state through checkDataState, flattens the
 * vehicle position into a pipe-separated address, fills a RequestTowModel and calls the request
 * use case. A returned pkService leads to onReservationSuccess, which navigates with a
 * TowSuccessRequestedState. A failure logs an analytic, fetches the call-center phone for the
 * policy's company and sets an error state carrying it, which the dialog handlers then clear or
 * leave.
 */
package com.galvadex.lineadirecta.ui.tow.towForm.towFormRequest

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.exception.TowException
import com.galvadex.lineadirecta.domain.model.RequestTowModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.toDate
import com.galvadex.lineadirecta.domain.usecase.GetCallCenterUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.RequestTowUseCase
import com.galvadex.lineadirecta.navigation.TowNavigator.Navigation
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.towSuccess.TowSuccessRequestedState

class TowRequestingViewModel(private val requestTowUseCase: RequestTowUseCase,
                             private val getCallCenterUseCase: GetCallCenterUseCase,
                             logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<TowRequestingState, Navigation>(logAnalyticsEventUseCase) {

    companion object {
        /**
         * Every request carries these fixed values as serviceType, ipAddress and urgence.
         */
        const val SERVICE_TYPE = 11
        const val IP_DIRECTION = "0:0:0:0:0:0:0:1"
        const val URGENCY_TRUE = 2
    }

    override val initialViewState: TowRequestingState = TowRequestingState()

    /**
     * Hides the tab bar and the toolbar back button while this screen is shown.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.apply {
            onActionShowTabbar(false)
            onActionUpdateToolbar { it.copy(backVisibility = false) }
        }
    }

    /**
     * Left empty because the requesting analytic is sent from applyForReservation, just before the
     * request.
     */
    override fun onStartAnalytic() {}

    /**
     * The reservation is fired here, so it is requested once on first start and not on later
     * restarts; the descriptions come from the data state.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        checkDataState {
            applyForReservation(it.breakdownDescription, it.otherDescription)
        }
    }

    /**
     * Called from the success path of the request; it copies the tow model, policy reference and
     * police type from the current data and adds the returned service key.
     */
    internal fun onReservationSuccess(pkService: String) {
        checkDataState {
            navigate(Navigation.ToTowRequestingSuccess(
                TowSuccessRequestedState(
                    it.towRequestModel,
                    pkService,
                    it.polRef,
                    it.policeType
                )
            ))
        }
    }

    private fun applyForReservation(breakdownDescription: String?, otherDescription: String?) {
        checkDataState { data ->
            val vehiclePosition = data.towRequestModel.vehiclePosition
            val isPoliceCar = data.towRequestModel.problemAccident

            // An accident problem is sent as problemType 1; anything else is sent as 2.
            val polReserved = if (isPoliceCar) 1 else 2

            // Date and time are joined with one space, so they must match the "dd/MM/yyyy HH:mm"
            // pattern exactly for toDate to parse them.
            val dateTimeStr = data.towRequestModel.date + " " + data.towRequestModel.time
            val date = dateTimeStr.toDate("dd/MM/yyyy HH:mm").time
            // Pipe-separated address: street|number|locality|cp|adminArea|country
            var address = ""
            // With no vehicle position the address stays empty. Otherwise the free-text address
            // wins over the street, and an empty number becomes "0". For example, street "Mayor",
            // no number, locality "Ávila", cp "05001", area "Castilla", country "ES" gives
            // "Mayor|0|Ávila|05001|Castilla|ES".
            vehiclePosition?.let {
                address = if (!it.address.isNullOrEmpty()) {
                    "${it.address?.trim()}|"
                } else {
                    "${it.fullAddress.street.trim()}|"
                }
                address += if (it.fullAddress.number.isNotEmpty()) {
                    "${it.fullAddress.number.trim()}|"
                } else {
                    "0|"
                }
                address += "${it.fullAddress.locality.trim()}|"
                address += "${it.fullAddress.cp.trim()}|"
                address += "${it.fullAddress.adminArea.trim()}|"
                address += it.fullAddress.country.trim()
            }
            // Logged before the request, so it is recorded whether the booking succeeds or fails.
            sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneRequestingAnalytic())
            // A missing position sends coordinates 0.0/0.0, spaces are stripped from the phone,
            // and null descriptions become empty strings. On success the booked analytic is sent
            // before navigating. On failure the company is read again from the data state to look
            // up the call-center phone, which becomes the TowException description for the error
            // dialog.
            executeUseCaseWithException(
                block = {
                    val vehiclePosLong = vehiclePosition?.long ?: 0.0
                    val vehiclePostLat = vehiclePosition?.lat ?: 0.0
                    val request = RequestTowModel(
                        cod2TypePolice = "",
                        coordenateX = vehiclePosLong,
                        coordenateY = vehiclePostLat,
                        numsecVar = data.loginTowDataState.policeAssistanceDataModel.numsecVar,
                        numsecRenov = data.loginTowDataState.policeAssistanceDataModel.numsecRenov,
                        completAddress = address,
                        ipAddress = IP_DIRECTION,
                        vehiclePlate = data.loginTowDataState.vehiclePlate,
                        idDocumentation = data.loginTowDataState.userIdentifier,
                        dateProbemInit = date,
                        subParking = data.towRequestModel.isParkingAvailable,
                        contactNumber = data.userPhone.replace(" ",""),
                        email = data.loginTowDataState.policeAssistanceDataModel.emailNotification,
                        bussiness = data.loginTowDataState.policeAssistanceDataModel.company,
                        serviceType = SERVICE_TYPE,
                        problem = data.typeProblem,
                        problemType = polReserved,
                        passengers = data.numPassengers,
                        urgence = URGENCY_TRUE,
                        policeNumber = data.loginTowDataState.policeAssistanceDataModel.polRef,
                        addressDescription = data.vehiclePositionAdditionalData ?: "",
                        breakdownDescription = breakdownDescription.orEmpty(),
                        otherDescription = otherDescription.orEmpty()
                    )
                    val reservation = requestTowUseCase.execute(request)
                    sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneBookedAnalytic(
                        AnalyticEventModel("Pageview"),
                        AnalyticParameterModel.EventLabel("Pageview")
                    ))
                    onReservationSuccess(reservation.pkService)
                },
                exceptionBlock = {
                    sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneAccidentAnalytic(
                        AnalyticEventModel("Operativa_KO"),
                        AnalyticParameterModel.EventLabel("Percance_Reservar_Error")
                    ))
                    val company = checkDataState { it.loginTowDataState.policeAssistanceDataModel.company }
                    val phone = getCallCenterUseCase.execute(company)
                    updateToErrorState(TowException(description = phone))
                },
            )
        }
    }

    /**
     * Tags the server-error analytic with this form's suffix.
     */
    fun onServerErrorAnalyticTowForm() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_solicitarGrua_percance"))
    }

    /**
     * Leaves the error state first, so the dialog is gone before navigating to dial the given
     * phone.
     */
    fun onActionDialogCallInfo(phone: String) {
        updateToNormalState()
        navigate(Navigation.GoToCall(phone))
    }

    /**
     * Closing the call dialog logs the cancellation and returns to the previous screen without
     * retrying the request.
     */
    fun onActionDialogCallCanceled() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCraneMapAnalytic(
            AnalyticEventModel("Operativa_KO"),
            AnalyticParameterModel.EventLabel("Mapa_NosAyudas_CerrarModal")
        ))
        navigateBack()
    }

    /**
     * Screen name used for this view's analytics.
     */
    override fun baseScreenName(): String {
        return "_solicitarGrua_solicitando"
    }
}
