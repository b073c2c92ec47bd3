/*
 * Drives a policy detail screen. On first start it shows a loading dialog, sets toolbars and the
 * open-report button, logs verification analytics and loads additional coverages. On every resume
 * it reloads claims and tow-assistance data for vehicle policies. State is read through
 * checkDataState, either with a lambda over PoliceDetailState or with a selector or action object
 * that is handed this view model. Use-case results come back as updateToNormalState reducers, as
 * dialogs keyed by DIALOG_LOADING or DIALOG_ATTENTION, or through updateToErrorState. User actions
 * turn the current state into argument states for ManagementNavigator destinations, and most
 * actions also send an analytics event.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import com.galvadex.lineadirecta.domain.manager.ClientManager
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceModel.SupplementType.CAR_CHANGE
import com.galvadex.lineadirecta.domain.model.PoliceModel.Type
import com.galvadex.lineadirecta.domain.model.PoliceModel.VerificationType
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.RequestPoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.RequestSinisterList
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.RequestTowStateModel
import com.galvadex.lineadirecta.domain.model.ResponsePoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateAddressModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateModel
import com.galvadex.lineadirecta.domain.model.TowRequestModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel.TowRoutingStateModel.ACCEPTED_EFI
import com.galvadex.lineadirecta.domain.model.TowRoutingModel.TowRoutingStateModel.ACCEPTED_NO_EFI
import com.galvadex.lineadirecta.domain.model.TowRoutingModel.TowRoutingStateModel.FINISHED_EFI
import com.galvadex.lineadirecta.domain.model.toMapLocation
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.EventLabel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.PoliceActive
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.PoliceID
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.Product
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationWayModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.ResponseTechnicalCancellationWayModel
import com.galvadex.lineadirecta.domain.usecase.GetCallCenterUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPenaltiesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPoliceAssistanceDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSinisterListUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTechnicalCancellationWayUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetAdditionalCoveragesUseCase
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.state.PoliceDetailState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.ContractCoveragesDetailState
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoverageState
import com.galvadex.lineadirecta.ui.police.edit.EditPoliceState
import com.galvadex.lineadirecta.ui.supplements.verificationinformation.VerificationInformationViewState
import com.galvadex.lineadirecta.ui.tow.login.TowLoginState
import com.galvadex.lineadirecta.ui.tow.selector.TowSelectorState
import com.galvadex.lineadirecta.ui.tow.towReservationResume.TowReservationResumeViewState
import com.galvadex.lineadirecta.ui.tow.towState.asigning.TowStateAsigningState
import com.galvadex.lineadirecta.ui.tow.towState.finished.TowStateFinishedState
import com.galvadex.lineadirecta.ui.tow.towState.noefi.TowStateNoEfiState
import com.galvadex.lineadirecta.ui.tow.towState.towEfi.TowEfiState

import es.babel.easymvvm.core.state.EmaExtraData

import kotlin.collections.getOrNull
import kotlin.jvm.internal.Ref
import kotlin.text.substringAfter
import kotlin.text.substringBeforeLast

/**
 * Many dependencies are public vals, so the selector, action and handler objects that receive this
 * view model as an argument can reach those use cases and managers directly.
 */
class PoliceDetailViewModel(
    private val responsePoliceAssistanceDataUseCase: GetPoliceAssistanceDataUseCase,
    private val getTowStateUseCase: GetTowStateUseCase,
    val getCallCenterUseCase: GetCallCenterUseCase,
    val getIpUseCase: GetIpUseCase,
    val getWebTokenToLoginUseCase: GetWebTokenToLoginUseCase,
    val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    val getPenaltiesUseCase: GetPenaltiesUseCase,
    private val getSinisterListUseCase: GetSinisterListUseCase,
    private val resourceManager: ResourceManager,
    val getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase,
    val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase,
    private val getTechnicalCancellationWayUseCase: GetTechnicalCancellationWayUseCase,
    private val phoneListManager: PhoneListManager,
    val getInfoRenewalUseCase: GetInfoRenewalUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getTowServiceDataUseCase: GetTowStateDataUseCase,
    private val getAdditionalCoveragesUseCase: GetAdditionalCoveragesUseCase,
    val handlerStates: HandlerStates,
    val clientManager: ClientManager,
    private val analyticErrorManager: AnalyticErrorManager
) : BaseToolbarsViewModel<PoliceDetailState, ManagementNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    /**
     * The screen starts from a default PoliceDetailState; the policy and the loaded data arrive
     * later through the reducers passed to updateToNormalState.
     */
    override val initialViewState: PoliceDetailState = PoliceDetailState()

    /**
     * Both the MyPolice and the Reports builders are filled with the same state code, id and type,
     * so later events from either feature carry this policy's parameters.
     */
    override fun onStartAnalytic() {
        (checkDataState(AnalyticPoliceSelector) as? PoliceModel)?.let {
            AnalyticFeatureFactory.MyPolice.policeBuilder.apply {
                setPoliceActiveParam(PoliceActive(it.stateCode))
                setPoliceIdParam(PoliceID(it.id))
                setProductParam(Product(it.type))
            }
            AnalyticFeatureFactory.Reports.policeBuilder.apply {
                setPoliceActiveParam(PoliceActive(it.stateCode))
                setPoliceIdParam(PoliceID(it.id))
                setProductParam(Product(it.type))
            }
        }
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.analytic(
                AnalyticEventModel("Pageview"),
                EventLabel("Pageview")
            )
        )
    }

    /**
     * Only the HOME type gets its own card text; every other policy type, vehicles included, falls
     * back to the empty-description text.
     */
    fun checkCardDescription(it: PoliceModel): String = when (it.type) {
        Type.HOME -> resourceManager.getIncidenceReportCardHomeDescription()
        else -> resourceManager.getIncidenceReportCardEmptyDescription()
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The toolbar view model argument is not used; toolbars are rebuilt from this view model's
        // own state instead.
        updateToolbars()
    }

    fun getPhone(key: PhoneListEnum) = phoneListManager.getPhone(key)

    /**
     * Order matters here: the loading dialog goes up before any request starts, so the requests
     * launched below run while it is showing.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
        updateToolbars()
        (checkDataState(PoliceDetailViewModelOnStartFirstTimeSelector) as? PoliceModel)?.let {
            checkButtonOpenReport(it)
            // The event's flag is true only when the policy's own supplementType is CAR_CHANGE;
            // policies with NO_VERIFICATION send nothing.
            if (it.supplementVerification.verificationType != VerificationType.NO_VERIFICATION)
                sendAnalyticEvent(
                    AnalyticFeatureFactory.SupplementsVerification.onSupplementsVerificationMyPoliceNavigationAnalytic(
                        it.supplementType == CAR_CHANGE
                    )
                )
            // Failures of the first-start work are routed to a separate error handler instead of
            // updateToErrorState.
            executeUseCaseWithException({ PoliceDetailViewModelOnStartFirstTimeLet(it, this@PoliceDetailViewModel).run() }, { PoliceDetailViewModelOnStartFirstTimeError(this@PoliceDetailViewModel).run(it) })
            // Coverages are requested separately from the first-start work, so a failure in one
            // does not stop the other.
            getAdditionalCoverages(it)
        }
        setupIncidenceReportDescription()
    }

    /**
     * Returns null and changes nothing when the selector yields no PoliceModel.
     */
    private fun setupIncidenceReportDescription() =
        (checkDataState(PoliceDetailViewModelSetupIncidenceReportDescriptionSelector) as? PoliceModel)?.let {
            updateToNormalState(PoliceDetailViewModelSetupIncidenceReportDescriptionLet(it, this))
        }

    private fun setupButtonOpenReport(description: String) {
        updateToNormalState(PoliceDetailViewModelSetupButtonOpenReport(description))
    }

    /**
     * Home and vehicle policies get their own button texts; any other subtype gets an empty
     * string, which is still pushed into the state.
     */
    private fun checkButtonOpenReport(police: PoliceModel) {
        setupButtonOpenReport(
            when (police) {
                is PoliceHomeModel -> resourceManager.getButtonOpenReportHome()
                is PoliceVehicleModel -> resourceManager.getButtonOpenReportVehicle()
                else -> ""
            }
        )
    }

    /**
     * Only vehicle policies load claims and tow assistance; for every other subtype this is a
     * no-op.
     */
    private fun checkAssistanceAndReports(police: PoliceModel) {
        when (police) {
            is PoliceVehicleModel -> {
                getSinisterList(police)
                useCaseRequestAssistanceInfo(police)
            }
            else -> Unit
        }
    }

    /**
     * Runs on every resume, including the first one, so the claims list and assistance data for a
     * vehicle policy are refetched each time the screen comes back.
     */
    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)

        (checkDataState(ResumePoliceSelector) as? PoliceModel)?.let { checkAssistanceAndReports(it) }
    }

    private fun updateToolbars() {
        checkDataState(PoliceDetailViewModelUpdateToolbars(this))
    }

    /**
     * Example: a vehicle with brand "X" and model "Y" gives "X Y"; a home without an address, or
     * any other policy subtype, gives an empty title.
     */
    fun getTitle(policeModel: PoliceModel): String {
        var title = ""
        when (policeModel) {
            is PoliceVehicleModel -> title = "${policeModel.brand} ${policeModel.model}"
            is PoliceHomeModel -> title = policeModel.address?.name ?: ""
        }
        return title
    }

    /**
     * runCatching swallows anything thrown while starting the session use case; failures reported
     * by the use case itself go to the error state.
     */
    fun onActionMyPoliceClicked() {
        runCatching {
            executeSessionUseCaseWithException({ MyPoliceHandler(this@PoliceDetailViewModel)() }, {
                updateToErrorState(
                    it
                )
            })
        }
    }

    /**
     * Builds the verification screen arguments from the current state. The vehicle field is null
     * for non-vehicle policies, and the screen type is VEHICLE_CHANGE only when the verification's
     * supplement type is CAR_CHANGE.
     */
    fun onActionGoToVerification() {
        checkDataState {
            val vehicleInfo = it.police as? PoliceVehicleModel
            val verification = it.police?.supplementVerification
            val screenType =
                if (it.police?.supplementVerification?.supplementType == CAR_CHANGE) VerificationInformationViewState.ScreenType.VEHICLE_CHANGE else VerificationInformationViewState.ScreenType.COVERAGE_CHANGE
            val verificationState = VerificationInformationViewState(
                police = vehicleInfo,
                supplementVerification = verification,
                screenType = screenType,
                appointmentMessage = it.appointmentMessage,
                appointmentVerificationType = it.appointmentVerificationType,
            )
            navigate(
                ManagementNavigator.Navigation.ToVerificationFromPolice(verificationState)
            )
            // The click event is sent after the navigation request, inside the state block, so
            // nothing is logged when no state is available.
            sendAnalyticEvent(
                AnalyticFeatureFactory.SupplementsVerification.onSupplementsVerificationMyPoliceClickAnalytic()
            )
        }
    }

    /**
     * The start event is sent before the state is checked, so it is logged even when the flow ends
     * in the error dialog.
     */
    fun onActionAsistanceButtonClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.analytic(
                AnalyticEventModel("PedirGrua_Inicio"),
                EventLabel("SolicitarUnaGrua")
            )
        )
        checkDataState {
            // When the assistance lookup succeeded, only a vehicle policy navigates to the tow
            // form, carrying the user id, plate, notification phone, policy reference and type; a
            // failed lookup goes to checkDialogError instead.
            if (it.formData.policeAssistanceDataModel.result)
                (it.police as? PoliceVehicleModel)?.let { policeVehicleModel ->
                    navigate(
                        ManagementNavigator.Navigation.TowFormFromCard(
                            TowSelectorState(
                                loginTowDataState = TowLoginState(
                                    userIdentifier = it.userId,
                                    vehiclePlate = policeVehicleModel.plate,
                                    policeAssistanceDataModel = it.formData.policeAssistanceDataModel
                                ),
                                userPhone = it.formData.policeAssistanceDataModel.tlfNotification,
                                polRef = policeVehicleModel.ref,
                                policeType = policeVehicleModel.type
                            )
                        )
                    )
                }
            else checkDialogError(it)
        }
    }

    /**
     * Failures from this lambda are only logged through logServiceUpdateError; the screen is not
     * switched to the error state.
     */
    private fun checkDialogError(state: PoliceDetailState) =
        (checkDataState(StateToPolice) as? PoliceModel)?.let {
            executeUseCaseWithException(
                {
                    checkDialogErrorLambda(
                        it,
                        this@PoliceDetailViewModel,
                        state
                    )
                },
                { logServiceUpdateError(it) }
            )
        }

    /**
     * Assumes the current policy is a vehicle policy: the hard cast throws if it is not. Returns
     * early when no assistance info has been loaded.
     */
    fun onActionAssistanceRoutingButtonClicked() {
        checkDataState {
            val request = it.assistanceInfo ?: return@checkDataState
            sendAnalytics(request)
            // A followable request fetches live tow data. Otherwise only the state description
            // "003" with a non-empty service key opens the reservation summary, and any other
            // request does nothing after the analytics event.
            if (request.allowFollow) {
                val policeVehicleModel = (it.police as PoliceVehicleModel)
                useCaseGetTowServiceAndShowData(
                    RequestTowServiceDataModel(request.pkServicio),
                    request.address, policeVehicleModel.ref,
                    policeVehicleModel.type, request.subProblem
                )
            } else if (request.state.description == "003" && request.pkServicio.isNotEmpty()) {
                navigateToReservationDetail()
            }
        }
    }

    /**
     * Clears any dialog first, then rebuilds a TowRequestModel from the stored assistance response
     * so the reservation summary can show it.
     */
    private fun navigateToReservationDetail() {
        checkDataState {
            val request = it.assistanceInfo ?: return@checkDataState
            updateToNormalState()
            val policeVehicleModel = (it.police as PoliceVehicleModel)
            // The service start timestamp is expected in the "yyyy/MM/dd HH:mm:ss" pattern and is
            // reformatted to day-first "dd/MM/yyyy" for display.
            val dateValue = request.dateIniService.dateTimeFormat(
                "yyyy/MM/dd HH:mm:ss",
                "dd/MM/yyyy"
            )
            // From "yyyy/MM/dd HH:mm:ss", the text after the first space is "HH:mm:ss", and
            // cutting at the last colon leaves "HH:mm", so the seconds are dropped.
            val timeValue = request.dateIniService.substringAfter(" ").substringBeforeLast(":")
            val destinationItem = request.address.toMapLocation()
            // The datos list is read by position: 0 holds breakdown details, 1 extra info and 2
            // position details. A shorter list yields empty strings, so a one-element list leaves
            // fromData and additionalInfo blank.
            val fromData = request.datos.getOrNull(2) ?: ""
            val towRequestModel = TowRequestModel(
                date = dateValue,
                time = timeValue,
                vehiclePosition = destinationItem,
                positionMoreInfos = fromData,
                problemAccident = request.problem != "AVERIA",
                incidentType = request.subProblem,
                breakDownMoreInfo = request.datos.getOrNull(0) ?: "",
                isParkingAvailable = request.parking,
                additionalInfo = request.datos.getOrNull(1) ?: ""
            )
            val state = TowReservationResumeViewState(
                towRequestModel = towRequestModel,
                pkService = request.pkServicio,
                polRef = policeVehicleModel.ref,
                policeType = policeVehicleModel.type,
                address = request.address
            )
            navigate(
                ManagementNavigator.Navigation.ToTowReservation(state)
            )
        }
    }

    /**
     * Shows the loading dialog, fetches the tow routing state for the service key, and picks the
     * tow screen from that state; errors replace the screen with the error state.
     */
    private fun useCaseGetTowServiceAndShowData(
        requestTowServiceDataModel: RequestTowServiceDataModel,
        address: ResponseTowStateAddressModel,
        polRef: String,
        policeType: Type,
        subProblem: String
    ) {
        updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
        executeUseCaseWithException(
            {
                with(getTowServiceDataUseCase.execute(requestTowServiceDataModel)) {
                    // ACCEPTED_NO_EFI goes to the no-EFI screen and ACCEPTED_EFI or FINISHED_EFI
                    // go to the EFI map screen. FINISHED_NO_EFI goes to the finished screen, and
                    // every other state, including unknown ones, goes to the assigning screen.
                    when (state) {
                        ACCEPTED_NO_EFI -> toTowNoEfi(
                            this,
                            requestTowServiceDataModel,
                            address,
                            polRef,
                            policeType,
                            subProblem
                        )

                        ACCEPTED_EFI, FINISHED_EFI -> toTowEfi(
                            this,
                            requestTowServiceDataModel,
                            polRef,
                            policeType,
                            address,
                            subProblem
                        )

                        TowRoutingModel.TowRoutingStateModel.FINISHED_NO_EFI -> toTowFinished(
                            this,
                            polRef,
                            address,
                            policeType
                        )

                        else -> toTowAssigning(
                            this,
                            requestTowServiceDataModel,
                            address,
                            polRef,
                            policeType
                        )
                    }
                }
            },
            {
                updateToErrorState(it)
            }
        )
    }

    /**
     * The assigning screen gets the routing model, service key, address, policy reference and
     * type, but no sub-problem.
     */
    private fun toTowAssigning(
        towRoutingModel: TowRoutingModel,
        requestTowServiceDataModel: RequestTowServiceDataModel,
        address: ResponseTowStateAddressModel,
        polRef: String,
        policeType: Type
    ) {
        navigate(
            ManagementNavigator.Navigation.ToTowAssigning(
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
        policeType: Type,
        subProblem: String
    ) {
        navigate(
            ManagementNavigator.Navigation.ToTowNoEfi(
                TowStateNoEfiState(
                    pkService = requestTowServiceDataModel.pkService,
                    tow = towRoutingModel,
                    address = address,
                    polRef = polRef,
                    policeType = policeType,
                    subProblem = subProblem
                )
            )
        )
    }

    /**
     * The EFI screen is the only tow destination given a map location, derived from the response
     * address with toMapLocation.
     */
    private fun toTowEfi(
        towRoutingModel: TowRoutingModel,
        requestTowServiceDataModel: RequestTowServiceDataModel,
        polRef: String,
        policeType: Type,
        address: ResponseTowStateAddressModel,
        subProblem: String
    ) {
        val args = TowEfiState(
            pkService = requestTowServiceDataModel.pkService,
            tow = towRoutingModel,
            polRef = polRef,
            policeType = policeType,
            mapLocation = address.toMapLocation(),
            address = address,
            subProblem = subProblem
        )
        navigate(
            ManagementNavigator.Navigation.ToTowEfi(args)
        )
    }

    /**
     * The finished screen takes its sub-problem from the routing model instead of the assistance
     * response, and gets no service key.
     */
    private fun toTowFinished(
        towRoutingModel: TowRoutingModel,
        polRef: String,
        address: ResponseTowStateAddressModel,
        policeType: Type
    ) {
        navigate(
            ManagementNavigator.Navigation.ToTowFinished(
                TowStateFinishedState(
                    towRoutingModel.driverData,
                    polRef = polRef,
                    address = address,
                    policeType = policeType,
                    subProblem = towRoutingModel.subProblem
                )
            )
        )
    }

    /**
     * Only "AVERIA" and "ACCIDENTE" problems send a consult event, each with its own label; any
     * other problem value sends nothing.
     */
    private fun sendAnalytics(it: ResponseTowStateModel) =
        when (it.problem) {
            "AVERIA" -> sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.analytic(
                    AnalyticEventModel("Asistencia_Consultar"),
                    EventLabel("Consultar_Asistencia_Asistenciaporaveria")
                )
            )
            "ACCIDENTE" -> sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.analytic(
                    AnalyticEventModel("Asistencia_Consultar"),
                    EventLabel("Consultar_Asistencia_Asistenciaporaccidente")
                )
            )
            else -> Unit
        }

    /**
     * Builds the claims request from the policy's reference and type; non-vehicle policies return
     * before any request is made.
     */
    private fun getSinisterList(policeModel: PoliceModel) {
        executeUseCaseWithException({
            val policeVehicleModel = (policeModel as? PoliceVehicleModel) ?: return@executeUseCaseWithException
            val request = RequestSinisterList(policeModel.ref, policeModel.type)
            val response = getSinisterListUseCase.execute(request)
            updateToNormalState(SinisterListUpdate(response.sinisterList))
        }, {
            updateToErrorState(it)
        })
    }

    private fun useCaseRequestAssistanceInfo(policeModel: PoliceModel) {
        // The loading dialog is shown inside the use-case block, before the vehicle check, so a
        // non-vehicle policy returns after the dialog is already requested.
        executeUseCaseWithException({
            updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
            val policeVehicleModel = (policeModel as? PoliceVehicleModel) ?: return@executeUseCaseWithException
            val request = RequestPoliceAssistanceDataModel(
                vehiclePlate = policeVehicleModel.plate
            )
            val response = responsePoliceAssistanceDataUseCase.execute(request)
            // Branches are tried in order: a true result wins over any response code. When none of
            // the three branches matches, no state update is issued here.
            when {
                response.policeAssistanceDataModel.result -> {
                    updateToNormalState(LoginTowStateReducer(response))
                }
                response.policeAssistanceDataModel.codResponse in arrayOf(
                    ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_TAKER,
                    ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_VIGOUR,
                    ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_ACTIVE,
                    ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_CONTRACTED
                ) -> {
                    updateToNormalState(LoginTowStateUpdater(response))
                }
                // Only the MANAGEMENT code triggers a second request, for the tow state by policy
                // reference, and both responses are reduced into the state together.
                response.policeAssistanceDataModel.codResponse == ResponsePoliceAssistanceDataModel.AssistanceCode.MANAGEMENT -> {
                    val request = RequestTowStateModel(
                        policeModel.ref
                    )
                    val towState = getTowStateUseCase.execute(request)
                    updateToNormalState(TowStateReducer(towState, response))
                }
            }
        }, {
            updateToErrorState(it)
        })
    }

    /**
     * The action object reads the current state, including the isOpenReport flag set by the two
     * report buttons below.
     */
    private fun onActionIncidenceReport() = checkDataState(IncidenceReportAction(this))

    fun useCaseGetEncryptedStringToLoginUseCase() {
        checkDataState(EncryptedStringLoginAction(this))
    }

    fun navigateWebWithKey() {
        checkDataState(NavigateWebWithKeyAction(this))
    }

    /**
     * The token is used as the URL base and a fixed campaign query string for opening a home
     * report is appended.
     */
    fun navigateWebHome(token: String) =
        goToWebBrowser("$token?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Abrir%20parte%20hogar")

    /**
     * The campaign is chosen in two steps: the isOpenReport flag picks "Abrir" or "Gestionar", and
     * the build and company then pick the prefix.
     */
    fun navigateWebMotor(
        token: String,
        state: PoliceDetailState
    ) {
        // Example: when isPenelope() is false, a policy whose company is PENELOPE gets the pg5
        // campaign and any other company gets lda; when isPenelope() is true, the pg5 campaign is
        // used whatever the company.
        val url = if (state.isOpenReport) {
            "$token${if (!isPenelope()) if (PoliceModel.Company.PENELOPE == state.police?.company) "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Abrir%20parte%20motor" else "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Abrir%20parte%20motor" else "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Abrir%20parte%20motor"}"
        } else {
            "$token${if (!isPenelope()) if (PoliceModel.Company.PENELOPE == state.police?.company) "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Gestionar%20parte%20motor" else "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Gestionar%20parte%20motor" else "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Gestionar%20parte%20motor"}"
        }
        goToWebBrowser(url)
    }

    /**
     * Every external web page opened by this screen goes through this single navigation call.
     */
    private fun goToWebBrowser(url: String) {
        navigate(
            ManagementNavigator.Navigation.GoWebBrowser(
                url
            )
        )
    }

    fun onActionDialogCallCanceled() {
        updateToNormalState()
    }

    /**
     * The dialog is cleared before the call intent is requested, so the screen is back in its
     * normal state when the user returns.
     */
    fun onActionDialogCallInfo(phone: String) {
        updateToNormalState()
        navigate(ManagementNavigator.Navigation.GoToCall(phone))
    }

    /**
     * The loading dialog and the analytics event come before the action that reads the state and
     * starts the penalties flow.
     */
    fun onActionPenaltiesClicked() {
        updateToAlternativeState(
            EmaExtraData(
                DIALOG_LOADING
            )
        )
        sendAnalyticPenaltiesCardClicked()
        checkDataState(PenaltiesClickedAction(this))
    }

    private fun sendAnalyticPenaltiesCardClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.analytic(
                AnalyticEventModel("Multas"),
                EventLabel("VerMultas")
            )
        )
    }

    /**
     * The flag is written directly on the current state object, not through a state update, and
     * must be set before onActionIncidenceReport reads it. The returned policy is not used by this
     * method.
     */
    fun onOpenReportButtonClicked() {
        checkDataState {
            val policeModel = it.police
            it.isOpenReport = true
            onActionIncidenceReport()
            policeModel
        }
    }

    /**
     * Same as the open-report path but with the flag cleared, which makes navigateWebMotor choose
     * the "Gestionar" campaign.
     */
    fun onActionCurrentReportClicked() {
        checkDataState {
            it.isOpenReport = false
            onActionIncidenceReport()
        }
    }

    /**
     * For motor policies, editing is allowed only after the technical-cancellation check; a
     * missing reference shows the attention dialog. Other policies navigate to editing at once
     * with the values already in the state.
     */
    fun onActionEditClicked(isMotorPolice: Boolean) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.analytic(
                AnalyticEventModel("Operativa_OK"),
                EventLabel("Poliza_Editar")
            )
        )
        checkDataState {
            if (isMotorPolice) {
                it.police?.ref?.let { policeReference -> requestGetTechnicalCancellationsWay(policeReference) }
                    ?: run {
                        updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION))
                    }
            } else {
                navigateToEditPolice(it)
            }
        }
    }

    fun refreshList() {
        checkDataState {
            navigate(ManagementNavigator.Navigation.DocumentsReloadScreen(it))
        }
    }

    /**
     * Both dialog result listeners are registered after the base setup. The loading dialog reuses
     * DIALOG_LOADING as its key, while coverage results use key 3.
     */
    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        addOnResultReceived(DIALOG_LOADING, ResultListener(this))
        addOnResultReceived(3, CoveragesResultListener(this))
    }

    /**
     * Logs the cancel event for a reserved tow, then opens the same reservation summary used by
     * the routing button.
     */
    fun navigateToCheckTowDetails() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.analytic(
                AnalyticEventModel("Asistencia_Consultar"),
                EventLabel("gruaReservada_Cancelar")
            )
        )
        navigateToReservationDetail()
    }

    /*Analytics*/
    override fun baseScreenName() = "_miPoliza"

    fun onServerErrorAnalyticPoliceDetail(error: Throwable) {
        sendAnalyticEvent(analyticErrorManager.getErrorAnalytic(baseScreenName(), error))
    }

    /**
     * Shows the loading dialog before the request; a successful response is handed to
     * onTechnicalCancellationWayReceived, and a failure switches to the error state.
     */
    private fun requestGetTechnicalCancellationsWay(policeReference: String) {
        updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
        executeUseCaseWithException({
            val cancellationWayModel =
                getTechnicalCancellationWayUseCase.execute(
                    RequestTechnicalCancellationWayModel(policeReference)
                )
            onTechnicalCancellationWayReceived(cancellationWayModel)
        }, {
            updateToErrorState(it)
        })
    }

    /**
     * Maps the given state onto the edit screen arguments, so callers can pass either the live
     * state or a modified copy.
     */
    private fun navigateToEditPolice(policeDetailState: PoliceDetailState) =
        navigate(
            ManagementNavigator.Navigation.EditPoliceFromDetails(
                EditPoliceState(
                    police = policeDetailState.police,
                    isNGP = policeDetailState.isNGP,
                    maxDays = policeDetailState.editPoliceMaxDays,
                    shouldHideQuarterlyPayment = policeDetailState.shouldHideQuarterlyPayment

                )
            )
        )

    /**
     * When editing is allowed, the dialog is cleared and navigation gets a copy of the state
     * carrying the response's maxDays and the quarterly-payment flag, which depends on whether the
     * policy is a motorbike. The live state itself is not updated.
     */
    private fun onTechnicalCancellationWayReceived(cancellationWayModel: ResponseTechnicalCancellationWayModel) {
        if (cancellationWayModel.canEditPolice()) {
            checkDataState {
                updateToNormalState()
                navigateToEditPolice(
                    it.copy(
                        editPoliceMaxDays = cancellationWayModel.maxDays,
                        shouldHideQuarterlyPayment = cancellationWayModel.shouldHideQuarterlyPayment(
                            it.police?.isMotorbike() == true
                        )
                    )
                )
            }
        } else {
            // A refusal shows the attention dialog instead of navigating.
            updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION))
        }
    }

    fun onActionMyRenewal() {
        // The renewal action runs before its analytics event is sent.
        checkDataState(MyRenewalAction(this))
        onActionMyRenewalAnalytics()
    }

    /**
     * This method is used to obtain the additional coverages of the police.
     */
    fun getAdditionalCoverages(police: PoliceModel) {
        // The company label sent with the request depends only on the build flavour reported by
        // isPenelope(), not on the policy's own company field.
        executeUseCaseWithException({
            val input = GetAdditionalCoveragesUseCase.Input(
                policeReference = police.ref,
                varNumber = police.numSecVar,
                renovationNumber = police.numsecRenov,
                policeType = police.type,
                company = if (isPenelope()) "PenelopeSeguros" else "LineaDirecta"
            )
            val coverageResponse = getAdditionalCoveragesUseCase.execute(input)
            updateToNormalState(AdditionalCoveragesUpdate(coverageResponse))
        }, {
            updateToErrorState(it)
        })
    }

    /**
     * This method is  used to check there are business rules
     * for reject receipts.
     */
    fun checkRejectedReceipts(client: ClientModel): Boolean {
        // The mutable Ref box lets RejectedReceiptsFilter replace the list. It starts with the
        // policies of a fresh ClientModel, and the method returns true only when the box holds a
        // non-empty list after the filter has run.
        val clientPolices = Ref.ObjectRef<List<PoliceModel>>().apply { element = ClientModel().polices }
        checkDataState(RejectedReceiptsFilter(clientPolices, client))
        return clientPolices.element.isNotEmpty()
    }

    /**
     * This method is used to navigate to reject receipts screen
     */
    fun showRejectedReceipts() {
        // The reject-receipt screen receives a new default state that carries only the current
        // policy.
        checkDataState { state ->
            val policeReject = state.police
            navigate(
                ManagementNavigator.Navigation.ToRejectReceipt(PoliceDetailState(
                    police = policeReject))
            )
        }
    }

    /**
     * This method is used to navigate to My Renewal screen
     */
    fun navigateToRenewal() {
        checkDataState(NavigateToRenewal(this))
    }

    /**
     * This method is used to send an event when My Renewal is shown.
     */
    fun onMyRenewalShow() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.analytic(
                AnalyticEventModel("Navegacion"),
                EventLabel("Mostrar_MiRenovacion")
            )
        )
    }

    /**
     * This method is used to send an event when MyRenewal is touched.
     */
    private fun onActionMyRenewalAnalytics() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.analytic(
                AnalyticEventModel("Operativa"),
                EventLabel("MiRenovacion")
            )
        )
    }

    /**
     * This method is used when you touch an additional coverage item. Navigates to the detail coverages screen
     * of [item] and sends the click analytics with its [coveragePosition].
     */
    fun onAdditionalCoverageClicked(item: AdditionalCoverageItemModel, coveragePosition: Int) {

        // Navigation is requested before the two click events: one carries the coverage id, and
        // the other the position with this screen's name.
        checkDataState { policeDetailState ->
            val policeCoverageReference = policeDetailState.police

            val contractCoveragesDetail = ContractCoveragesDetailState(
                police = policeCoverageReference,
                coverage = item
            )

            navigate(
                ManagementNavigator.Navigation.NavigateToContractCoverage(contractCoveragesDetail)
            )
            sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.policyAdditionCoverageArrowClicked(item.id))
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.policyAdditionCoveragePositionClicked(
                    coveragePosition,
                    baseScreenName()
                )
            )

        }

    }

    /**
     * This method is used when you want to watch more additional coverages. Gets the policy and list of additional coverages
     * Then, navigates to the additional coverage screen.
     */
    fun onMoreAdditionalCoverageClicked() {
        // The see-more event is sent even when no policy is loaded, but navigation happens only
        // when the state holds a policy; the coverage list passed on is whatever the state
        // currently holds.
        sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.policyAdditionCoverageSeeMoreCardClicked())
        checkDataState { policeDetailState ->
            policeDetailState.police?.let { theCurrentPoliceref ->
                navigate(
                    ManagementNavigator.Navigation.AdditionalCoverage(
                        AdditionalCoverageState(
                            polRef = theCurrentPoliceref.ref,
                            numSecRenov = theCurrentPoliceref.numsecRenov,
                            numSecVar = theCurrentPoliceref.numSecVar,
                            police = theCurrentPoliceref,
                            policeType = theCurrentPoliceref.type,
                            coverages = policeDetailState.coverage
                        )
                    )
                )
            }

        }

    }

    /**
     * DIALOG_LOADING serves both as the loading dialog's extra data and as the key of its result
     * listener, and DIALOG_ATTENTION marks the dialog shown when editing is refused or a policy
     * reference is missing.
     */
    companion object {
        const val DIALOG_ATTENTION = 2
        const val DIALOG_LOADING = 12
    }
}
