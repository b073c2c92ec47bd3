/*
 * Drives the policy selection step of a tow request. When a vehicle policy is picked, it fetches
 * the policy's assistance data and, from the response code, shows an error, opens the tow request
 * form, or looks up an existing tow service and opens the screen matching its state. Remote calls
 * run inside executeUseCaseWithException, with the view in the alternative state during the
 * request and in the error state on exception. A shared analytics builder is cleared when the
 * screen starts and filled just before the form opens. The dialog handlers return the view to
 * normal, some of them also starting a phone call.
 */
package com.galvadex.lineadirecta.ui.selector.tow

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.exception.PoliceNotAssistanceContratedException
import com.galvadex.lineadirecta.domain.exception.PoliceNotValidException
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.RequestPoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.RequestTowStateModel
import com.galvadex.lineadirecta.domain.model.ResponsePoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateAddressModel
import com.galvadex.lineadirecta.domain.model.TowRequestModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.model.toMapLocation
import com.galvadex.lineadirecta.domain.usecase.GetCallCenterUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPoliceAssistanceDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.login.TowLoginState
import com.galvadex.lineadirecta.ui.tow.selector.TowSelectorState
import com.galvadex.lineadirecta.ui.tow.towReservationResume.TowReservationResumeViewState
import com.galvadex.lineadirecta.ui.tow.towState.asigning.TowStateAsigningState
import com.galvadex.lineadirecta.ui.tow.towState.finished.TowStateFinishedState
import com.galvadex.lineadirecta.ui.tow.towState.noefi.TowStateNoEfiState
import com.galvadex.lineadirecta.ui.tow.towState.towEfi.TowEfiState

class TowSelectorPoliceVehicleViewModel(
    private val getCallCenterUseCase: GetCallCenterUseCase,
    private val getPoliceAssistanceDataUseCase: GetPoliceAssistanceDataUseCase,
    private val getTowStateUseCase: GetTowStateUseCase,
    private val getTowServiceDataUseCase: GetTowStateDataUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<TowSelectorPoliceVehicleState, HomeNavigator.Navigation>(
    logAnalyticsEventUseCase
) {
    override fun baseScreenName(): String = "_solicitarGrua_seleccionPoliza"

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {

    }

    // Setting a value pushes it to the view as the new normal state; the backing field is left untouched
    var data: TowSelectorPoliceVehicleState = TowSelectorPoliceVehicleState(emptyList(), "")
        set(value) {
            updateToNormalState { value }
        }

    /**
     * Matches the default of data: no policies and an empty string.
     */
    override val initialViewState = TowSelectorPoliceVehicleState(emptyList(), "")

    /**
     * Clearing first keeps policy parameters set during an earlier selection out of this visit's
     * events, since policeBuilder is a shared object that is filled again only just before the tow
     * form opens.
     */
    override fun onStartAnalytic() {
        AnalyticFeatureFactory.Routing.policeBuilder.clear()
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.requestCranePoliceSelecctionAnalytic())
    }

    fun onServerErrorAnalyticTowSelectorPoliceVehicle() {
        // Uses the same screen name literal as baseScreenName, so both need to change together.
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_solicitarGrua_seleccionPoliza"))
    }

    /**
     * Only PoliceVehicleModel selections are handled; any other PoliceModel makes policeVehicle
     * null and the click does nothing. The assistance response is checked in this order:
     * NOT_CONTRACTED, MANAGEMENT, then the result flag. A MANAGEMENT code therefore wins even when
     * result is true. An exception from any use case inside the block ends in the error state
     * through exceptionBlock.
     */
    fun onActionPoliceClick(data: PoliceModel) {
        val policeVehicle = when (data)  {
            is PoliceVehicleModel ->  data
            else -> null
        }

        policeVehicle?.also { vehiclePolice ->
            checkDataState {
                executeUseCaseWithException(
                    block = {
                        updateToAlternativeState()
                        val response = getPoliceAssistanceDataUseCase.execute(
                            input = RequestPoliceAssistanceDataModel(
                                vehiclePlate = vehiclePolice.plate,
                                refPolice = vehiclePolice.ref
                            )
                        )

                        with(response.policeAssistanceDataModel) {
                            // Unqualified names in this block, such as codResponse, company,
                            // result, tlfNotification, polRef and policeType, resolve first
                            // against the assistance data model because it is the innermost
                            // receiver.
                            when {
                                codResponse == ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_CONTRACTED -> {
                                    // Unlike the invalid-policy branches, no call center lookup
                                    // happens here.
                                    updateToErrorState(PoliceNotAssistanceContratedException())
                                }

                                codResponse == ResponsePoliceAssistanceDataModel.AssistanceCode.MANAGEMENT -> {
                                    // data.ref is the same reference as vehiclePolice.ref, since vehiclePolice is data
                                    // narrowed to a vehicle policy.
                                    val towService = getTowStateUseCase.execute(RequestTowStateModel(polRef = data.ref))

                                    // A service is followed when allowFollow is set and pkServicio
                                    // is non-empty. Otherwise, a state description of "003" with a
                                    // non-empty pkServicio reopens the reservation summary. For
                                    // example, allowFollow false, description "003" and pkServicio
                                    // "A1" take the second branch, while an empty pkServicio
                                    // always falls through to the error.
                                    when {
                                        towService.allowFollow && towService.pkServicio.isNotEmpty() -> {
                                            // Normal state is set here, but
                                            // useCaseGetTowServiceAndShowData switches straight
                                            // back to the alternative state for its own request.
                                            updateToNormalState()
                                            useCaseGetTowServiceAndShowData(
                                                requestTowServiceDataModel = RequestTowServiceDataModel(towService.pkServicio),
                                                address = towService.address,
                                                polRef = vehiclePolice.ref,
                                                policeType = vehiclePolice.type,
                                                subProblem = towService.subProblem
                                            )
                                        }

                                        towService.state.description == "003" && towService.pkServicio.isNotEmpty() -> {
                                            updateToNormalState()
                                            // The summary is rebuilt from the stored service.
                                            // dateIniService is read as "yyyy/MM/dd HH:mm:ss" and
                                            // its date is reformatted to "dd/MM/yyyy". The time
                                            // keeps what follows the first space minus the last
                                            // ":" part, so "10:45:30" becomes "10:45". datos is
                                            // read by position (0 breakdown info, 1 additional
                                            // info, 2 position info), with missing entries as
                                            // empty strings. Any problem other than "AVERIA" marks
                                            // the request as an accident.
                                            navigate(
                                                HomeNavigator.Navigation.TowReservationFromHome(
                                                    TowReservationResumeViewState(
                                                        TowRequestModel(
                                                            date = towService.dateIniService.dateTimeFormat(
                                                                "yyyy/MM/dd HH:mm:ss",
                                                                "dd/MM/yyyy"
                                                            ),
                                                            time = towService.dateIniService.substringAfter(" ")
                                                                .substringBeforeLast(":"),
                                                            vehiclePosition = towService.address.toMapLocation(),
                                                            positionMoreInfos = towService.datos.getOrNull(2).orEmpty(),
                                                            problemAccident = towService.problem != "AVERIA",
                                                            incidentType = towService.subProblem,
                                                            breakDownMoreInfo = towService.datos.getOrNull(
                                                                0
                                                            ).orEmpty(),
                                                            isParkingAvailable = towService.parking,
                                                            additionalInfo = towService.datos.getOrNull(1).orEmpty()
                                                        ),
                                                        pkService = towService.pkServicio,
                                                        polRef = vehiclePolice.ref,
                                                        policeType = vehiclePolice.type,
                                                        address = towService.address
                                                    )
                                                )
                                            )
                                        }

                                        else -> {
                                            // The company from the assistance data selects the
                                            // call center phone shown with the error.
                                            notifyPoliceNotValidException(company)
                                        }
                                    }
                                }

                                // Reached only when the code is neither NOT_CONTRACTED nor
                                // MANAGEMENT and the result flag is true; this branch opens the
                                // tow request form.
                                result -> {
                                    updateToNormalState()

                                    // Filled before navigating, so events sent afterwards carry
                                    // the policy's state, id and product until onStartAnalytic
                                    // clears them on the next visit.
                                    AnalyticFeatureFactory.Routing.policeBuilder.setPoliceActiveParam(AnalyticParameterModel.PoliceActive(state = state))
                                    AnalyticFeatureFactory.Routing.policeBuilder.setPoliceIdParam(AnalyticParameterModel.PoliceID(policeId = polRef))
                                    AnalyticFeatureFactory.Routing.policeBuilder.setProductParam(AnalyticParameterModel.Product(product = policeType))

                                    // The notification phone comes from the assistance data, while
                                    // plate, reference and type come from the selected vehicle
                                    // policy. Here, this refers to the assistance data model
                                    // itself, which is passed on whole.
                                    navigate(
                                        HomeNavigator.Navigation.TowFormFromHome(
                                            TowSelectorState(
                                                loginTowDataState = TowLoginState(
                                                    userIdentifier = it.document,
                                                    vehiclePlate = vehiclePolice.plate,
                                                    policeAssistanceDataModel = this
                                                ),
                                                userPhone = tlfNotification,
                                                polRef = vehiclePolice.ref,
                                                policeType = vehiclePolice.type
                                            )
                                        )
                                    )
                                }

                                else -> {
                                    // Reached when the code is neither NOT_CONTRACTED nor
                                    // MANAGEMENT and result is false.
                                    notifyPoliceNotValidException(company)
                                }
                            }
                        }
                    },
                    exceptionBlock = {
                        updateToErrorState(it)
                    }
                )
            }
        }
    }

    /**
     * Fetches the routing data of an existing service and navigates to the screen for its state,
     * carrying along the address, policy reference, type and sub-problem. It runs its own
     * executeUseCaseWithException, so its failures reach the error state through its own
     * exceptionBlock, not the caller's. Normal state is restored only after the navigation call.
     */
    private fun useCaseGetTowServiceAndShowData(
        requestTowServiceDataModel: RequestTowServiceDataModel,
        address: ResponseTowStateAddressModel,
        polRef: String,
        policeType: PoliceModel.Type,
        subProblem: String
    ) {
        updateToAlternativeState()
        executeUseCaseWithException(
            block = {
                val towRoutingModel =
                    getTowServiceDataUseCase.execute(requestTowServiceDataModel)

                when (towRoutingModel.state) {
                    // Mapping: NOT_ACCEPTED and any unlisted state go to the assigning screen,
                    // ACCEPTED_NO_EFI to the no-EFI screen, both EFI states to the EFI screen, and
                    // FINISHED_NO_EFI to the finished screen.
                    TowRoutingModel.TowRoutingStateModel.NOT_ACCEPTED -> {
                        toTowAssigning(
                            towRoutingModel = towRoutingModel,
                            requestTowServiceDataModel = requestTowServiceDataModel,
                            address = address,
                            polRef = polRef,
                            policeType = policeType
                        )
                    }

                    TowRoutingModel.TowRoutingStateModel.ACCEPTED_NO_EFI -> {
                        toTowNoEfi(
                            towRoutingModel = towRoutingModel,
                            requestTowServiceDataModel = requestTowServiceDataModel,
                            address = address,
                            polRef = polRef,
                            policeType = policeType,
                            subProblem = subProblem
                        )
                    }

                    TowRoutingModel.TowRoutingStateModel.ACCEPTED_EFI, TowRoutingModel.TowRoutingStateModel.FINISHED_EFI -> {
                        toTowEfi(
                            towRoutingModel = towRoutingModel,
                            requestTowServiceDataModel = requestTowServiceDataModel,
                            polRef = polRef,
                            policeType = policeType,
                            address = address,
                            subProblem = subProblem
                        )
                    }

                    // The finished screen takes its sub-problem from the routing data rather than
                    // from the tow state value passed into this method.
                    TowRoutingModel.TowRoutingStateModel.FINISHED_NO_EFI -> {
                        toTowFinished(
                            towRoutingModel = towRoutingModel,
                            polRef = polRef,
                            policeType = policeType,
                            address = address
                        )
                    }

                    else -> {
                        toTowAssigning(
                            towRoutingModel = towRoutingModel,
                            requestTowServiceDataModel = requestTowServiceDataModel,
                            address = address,
                            polRef = polRef,
                            policeType = policeType
                        )
                    }
                }

                updateToNormalState()
            },
            exceptionBlock = {
                updateToErrorState(it)
            }
        )
    }

    /**
     * pkService is taken from the request, so the assigning screen gets the same key that was used
     * to fetch the routing data.
     */
    private fun toTowAssigning(
        towRoutingModel: TowRoutingModel,
        requestTowServiceDataModel: RequestTowServiceDataModel,
        address: ResponseTowStateAddressModel,
        polRef: String,
        policeType: PoliceModel.Type
    ) {
        navigate(
            HomeNavigator.Navigation.ToTowStateFromHome(
                TowStateAsigningState(
                    pkService = requestTowServiceDataModel.pkService,
                    tow = towRoutingModel,
                    address = address,
                    polRef = polRef,
                    policeType = policeType
                )
            )
        )
    }

    private fun toTowNoEfi(
        towRoutingModel: TowRoutingModel,
        requestTowServiceDataModel: RequestTowServiceDataModel,
        address: ResponseTowStateAddressModel,
        polRef: String,
        policeType: PoliceModel.Type,
        subProblem: String
    ) {
        navigate(
            HomeNavigator.Navigation.ToTowStateNoEfiFromHome(
                TowStateNoEfiState(
                    pkService = requestTowServiceDataModel.pkService,
                    address = address,
                    tow = towRoutingModel,
                    polRef = polRef,
                    policeType = policeType,
                    subProblem = subProblem
                )
            )
        )
    }

    private fun toTowEfi(
        towRoutingModel: TowRoutingModel,
        requestTowServiceDataModel: RequestTowServiceDataModel,
        polRef: String,
        policeType: PoliceModel.Type,
        address: ResponseTowStateAddressModel,
        subProblem: String
    ) {
        // Receives the address twice, once converted to a map location and once as the raw model.
        navigate(
            HomeNavigator.Navigation.ToTowEfiFromHome(
                TowEfiState(
                    pkService = requestTowServiceDataModel.pkService,
                    tow = towRoutingModel,
                    polRef = polRef,
                    policeType = policeType,
                    mapLocation = address.toMapLocation(),
                    subProblem = subProblem,
                    address = address
                )
            )
        )
    }

    private fun toTowFinished(
        towRoutingModel: TowRoutingModel,
        polRef: String,
        address: ResponseTowStateAddressModel,
        policeType: PoliceModel.Type
    ) {
        // Of the routing model, only the driver data and the sub-problem are passed on; no service
        // key is given to this screen.
        navigate(
            HomeNavigator.Navigation.ToTowStateFinishedFromHome(
                TowStateFinishedState(
                    driverData = towRoutingModel.driverData,
                    polRef = polRef,
                    policeType = policeType,
                    subProblem = towRoutingModel.subProblem,
                    address = address
                )
            )
        )
    }


    /**
     * Being suspend, it is called only from inside the use-case block of onActionPoliceClick. If
     * the call center lookup throws, that exception propagates to the caller's exceptionBlock
     * instead of a PoliceNotValidException.
     */
    private suspend fun notifyPoliceNotValidException(company: PoliceModel.Company) {
        val callCenter = getCallCenterUseCase.execute(company)

        updateToErrorState(
            PoliceNotValidException(description = callCenter)
        )
    }

    /**
     * The call handlers first clear the dialog state and then navigate to a call to the given
     * phone.
     */
    fun onActionDialogCallInfo(phone: String) {
        updateToNormalState()

        navigate(
            HomeNavigator.Navigation.GoToCall(phone)
        )
    }

    /**
     * Behaves the same as onActionDialogCallInfo, but for the dialog shown when assistance is not
     * contracted.
     */
    fun onActionDialogAssistanceConstreactedInfo(phone: String) {
        updateToNormalState()

        navigate(
            HomeNavigator.Navigation.GoToCall(phone)
        )
    }

    /**
     * Dismissing any of these dialogs only returns the view to normal state, with no navigation.
     */
    fun onActionDialogCallCanceled() {
        updateToNormalState()
    }

    fun onActionDialogAssistanceContractedCanceled() {
        updateToNormalState()
    }

    fun onActionDialogRead() {
        updateToNormalState()
    }

}
