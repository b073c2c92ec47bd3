/*
 * Drives the tow-request login screen for users without a session: it collects a document and a
 * vehicle plate, checks that they are not empty, calls the login use case and branches on the
 * returned assistance code. The branches are a limit error, following an existing service, opening
 * the new-tow form, or an error state that carries a call-center code. Following an existing
 * service runs in order: login, then the tow state by policy reference, then the service data. The
 * routing state then picks the reservation summary or one of the tow state screens. On first
 * start, a tow deep link fetches the current tow state by service id instead. Analytics events are
 * sent for the page view, for login OK or KO, and for server errors.
 */
package com.galvadex.lineadirecta.ui.tow.login

import android.util.Log
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.exception.BaseException
import com.galvadex.lineadirecta.domain.exception.CredentialsEmptyException
import com.galvadex.lineadirecta.domain.exception.DontFollowTowException
import com.galvadex.lineadirecta.domain.exception.InvalidCredentialsException
import com.galvadex.lineadirecta.domain.exception.InvalidCredentialsTowException
import com.galvadex.lineadirecta.domain.exception.PoliceNotAssistanceContratedException
import com.galvadex.lineadirecta.domain.exception.PoliceNotValidException
import com.galvadex.lineadirecta.domain.exception.SomethingWentWrongException
import com.galvadex.lineadirecta.domain.exception.UserCredentialEmptyException
import com.galvadex.lineadirecta.domain.exception.VehiclePlateEmptyException
import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import com.galvadex.lineadirecta.domain.manager.DeepLinkManager
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestLoginTowModel
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.RequestTowStateModel
import com.galvadex.lineadirecta.domain.model.ResponsePoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateAddressModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateModel
import com.galvadex.lineadirecta.domain.model.TowRequestModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.model.toMapLocation
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.CurrentTowStateInput
import com.galvadex.lineadirecta.domain.usecase.GetCallCenterUseCase
import com.galvadex.lineadirecta.domain.usecase.GetCurrentTowStateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LoginTowUseCase
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.splash.show.LegalAdviceState
import com.galvadex.lineadirecta.ui.tow.selector.TowSelectorState
import com.galvadex.lineadirecta.ui.tow.towReservationResume.TowReservationResumeViewState
import com.galvadex.lineadirecta.ui.tow.towState.asigning.TowStateAsigningState
import com.galvadex.lineadirecta.ui.tow.towState.finished.TowStateFinishedState
import com.galvadex.lineadirecta.ui.tow.towState.noefi.TowStateNoEfiState
import com.galvadex.lineadirecta.ui.tow.towState.towEfi.TowEfiState

/**
 * Screen logic for tow login. The screen state is TowLoginState, and navigation targets are
 * HomeNavigator.Navigation destinations. The analytics use case goes straight to the base class
 * and is not kept as a field here.
 */
class TowLoginViewModel(
    private val resourceManager: ResourceManager,
    private val loginTowUseCase: LoginTowUseCase,
    private val getCallCenterUseCase: GetCallCenterUseCase,
    private val getTowStateUseCase: GetTowStateUseCase,
    private val phoneListManager: PhoneListManager,
    private val getTowServiceDataUseCase: GetTowStateDataUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getCurrentTowStateUseCase: GetCurrentTowStateUseCase,
    private val deepLinkManager: DeepLinkManager,
    private val analyticErrorManager: AnalyticErrorManager
) : BaseToolbarsViewModel<TowLoginState, HomeNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Empty state the screen starts from; the input handlers fill the document and plate fields,
     * and the login branches fill the rest.
     */
    override val initialViewState = TowLoginState()

    /**
     * Screen name sent with every error analytic from onServerErrorAnalyticTowLogin.
     */
    override fun baseScreenName(): String = "_solicitarGrua_login"

    /**
     * The deep link is checked here and not in a start hook that runs each time. That keeps the
     * linked service from being requested again when the screen comes back.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        if (deepLinkManager.isTowDeepLink()) {
            // Without an id nothing is requested, but the link is still removed below.
            deepLinkManager.getIdFromDeepLink()?.let { pkService ->
                requestForTowState(pkService)
            }
            // Runs whether or not an id was found, so a stale link is not handled again on a later
            // start.
            deepLinkManager.removeDeepLink()
        }
    }

    /**
     * Page-view event for the login screen, sent from the analytics start hook.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Routing.requestCraneLoginAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    /**
     * Public entry so the view can report server errors; analyticErrorManager builds the event
     * from this screen's name and the throwable.
     */
    fun onServerErrorAnalyticTowLogin(error: Throwable) {
        sendAnalyticEvent(analyticErrorManager.getErrorAnalytic(baseScreenName(), error))
    }

    /**
     * The toolbar is shown and the tab bar hidden. The hardware back and the toolbar back both go
     * to the main toolbar's back handler, with back handling enabled.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowToolbar(true)
        mainToolbarsVm.onActionShowTabbar(false)
        mainToolbarsVm.onActionHandleBack { it.copy(disabled = false, implementation = mainToolbarsVm::onActionBackClicked) }
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(onBackClick = mainToolbarsVm::onActionBackClicked, visible = true)
        }
    }

    /**
     * Validation runs on the current data state, and the combined case is tested first so that two
     * empty fields give one error. For example, document "" and plate "1234ABC" give
     * UserCredentialEmptyException. The change handlers strip spaces before storing, so a field
     * typed only with spaces counts as empty.
     */
    fun onActionTowClicked() = checkDataState {
        when {
            it.userIdentifier.isEmpty() && it.vehiclePlate.isEmpty() -> updateToErrorState(CredentialsEmptyException())
            it.userIdentifier.isEmpty() -> updateToErrorState(UserCredentialEmptyException())
            it.vehiclePlate.isEmpty() -> updateToErrorState(VehiclePlateEmptyException())
            else -> {
                val requestLoginTowModel = RequestLoginTowModel(
                    document = it.userIdentifier,
                    vehiclePlate = it.vehiclePlate
                )
                // Only reached when both fields hold text; the document goes out as the request's
                // document field.
                useCaseLoginTow(requestLoginTowModel)
            }
        }
    }

    /**
     * Login_OK event. It is sent both when a service can be followed or a new tow can start, and
     * when following is refused.
     */
    internal fun loginOKAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Routing.requestCraneLoginAnalytic(
                AnalyticEventModel("Login_OK"),
                AnalyticParameterModel.EventLabel("SolicitarGrua_SinLogin_Continuar")
            )
        )
    }

    /**
     * Login_KO event, sent for codes that end in an error dialog and for any exception during
     * login.
     */
    internal fun loginKOAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Routing.requestCraneLoginAnalytic(
                AnalyticEventModel("Login_KO"),
                AnalyticParameterModel.EventLabel("SolicitarGrua_SinLogin_Error")
            )
        )
    }

    /**
     * Runs the whole login flow inside executeUseCaseWithException, so any throw from the three
     * use cases it may call ends in exceptionBlock. The branch order matters: LIMIT, then
     * MANAGEMENT, then the result flag, then the error codes. A MANAGEMENT response is handled by
     * the second branch even when result is true.
     */
    private fun useCaseLoginTow(request: RequestLoginTowModel) {
        // The policy active state, id and product go on the shared Routing police builder before
        // any branch, so they are set whichever outcome follows.
        executeUseCaseWithException(block = {
            updateToAlternativeState()
            val requestLogingTowResponse = loginTowUseCase.execute(request)
            val policeBuilder = AnalyticFeatureFactory.Routing.policeBuilder
            policeBuilder.setPoliceActiveParam(AnalyticParameterModel.PoliceActive(requestLogingTowResponse.policeAssistanceDataModel.state))
            policeBuilder.setPoliceIdParam(AnalyticParameterModel.PoliceID(requestLogingTowResponse.policeAssistanceDataModel.polRef))
            policeBuilder.setProductParam(AnalyticParameterModel.Product(requestLogingTowResponse.policeAssistanceDataModel.policeType))

            val responseCode = requestLogingTowResponse.policeAssistanceDataModel.codResponse
            when {
                // Sets the flag that shows the limit dialog; goToLimitLogin clears it again after
                // navigating.
                responseCode == ResponsePoliceAssistanceDataModel.AssistanceCode.LIMIT ->
                    updateToNormalState { this.copy(showErrorLimit = true) }

                // An existing service for this policy: its tow state is fetched by the policy
                // reference to decide whether it can be followed.
                responseCode == ResponsePoliceAssistanceDataModel.AssistanceCode.MANAGEMENT -> {
                    val requestTowStateModel =
                        RequestTowStateModel(requestLogingTowResponse.policeAssistanceDataModel.polRef)
                    val responseTowState = getTowStateUseCase.execute(requestTowStateModel)

                    // Following is allowed if the server says so or if a service id is present.
                    // Either one is enough, for example allowFollow false with pkServicio "123".
                    if (responseTowState.allowFollow || responseTowState.pkServicio.isNotEmpty()) {
                        loginOKAnalytic()
                        updateToNormalState {
                            this.copy(policeAssistanceDataModel = requestLogingTowResponse.policeAssistanceDataModel)
                        }
                        // Clears both input fields once the policy data is stored, so coming back
                        // to the screen shows an empty form.
                        updateToNormalState { this.copy(userIdentifier = "", vehiclePlate = "") }
                        // A service still in reservation goes to the reservation summary. Any
                        // other service fetches its routing data first, and the routing state then
                        // picks the screen.
                        if (responseTowState.isStillReservation()) {
                            navigateTowReservation(
                                responseTowState,
                                requestLogingTowResponse.policeAssistanceDataModel.policeType,
                                requestLogingTowResponse.policeAssistanceDataModel.polRef
                            )
                        } else useCaseGetTowServiceAndShowData(
                            RequestTowServiceDataModel(responseTowState.pkServicio),
                            responseTowState,
                            polRef = requestLogingTowResponse.policeAssistanceDataModel.polRef,
                            policeType = requestLogingTowResponse.policeAssistanceDataModel.policeType
                        )
                    } else {
                        // Follow refused: the login still counts as OK for analytics. The error
                        // carries the call-center value looked up from the policy's company.
                        loginOKAnalytic()
                        val code =
                            getCallCenterUseCase.execute(requestLogingTowResponse.policeAssistanceDataModel.company)
                        updateToErrorState(DontFollowTowException(description = code))
                    }
                }


                // A valid policy with no service to follow opens the new-tow form. The state
                // object the data-state block hands in is passed as loginTowDataState, with logged
                // set to false.
                requestLogingTowResponse.policeAssistanceDataModel.result -> {
                    loginOKAnalytic()
                    updateToNormalState {
                        this.copy(policeAssistanceDataModel = requestLogingTowResponse.policeAssistanceDataModel)
                    }
                    checkDataState {
                        updateToNormalState {
                            this.copy(userIdentifier = "", vehiclePlate = "")
                        }
                        navigate(
                            HomeNavigator
                                .Navigation
                                .TowFormFromLogin(
                                    TowSelectorState(
                                        loginTowDataState = it,
                                        logged = false,
                                        polRef = requestLogingTowResponse.policeAssistanceDataModel.polRef,
                                        policeType = requestLogingTowResponse.policeAssistanceDataModel.policeType
                                    )
                                )
                        )
                    }
                }

                else -> {
                    // Every remaining code is a failed login. The call-center value is fetched
                    // first so the error dialogs can show it.
                    loginKOAnalytic()
                    val code =
                        getCallCenterUseCase.execute(requestLogingTowResponse.policeAssistanceDataModel.company)
                    when (responseCode) {
                        // These four codes share PoliceNotValidException; NOT_CONTRACTED below
                        // gets its own exception type.
                        ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_TAKER,
                        ResponsePoliceAssistanceDataModel.AssistanceCode.MANAGEMENT,
                        ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_ACTIVE,
                        ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_VIGOUR ->
                            updateToErrorState(
                                PoliceNotValidException(
                                    description = code
                                )
                            )

                        ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_CONTRACTED -> updateToErrorState(
                            PoliceNotAssistanceContratedException(
                                description = code
                            )
                        )

                        else -> {}
                    }
                }
            }
        },
            exceptionBlock = {
                loginKOAnalytic()
                updateError(it)
            })

    }

    /**
     * Turns a login exception into the error shown on screen. Invalid credentials get a
     * tow-specific exception. A BaseException keeps its code, with a null title or message
     * replaced by "". Any other Exception becomes code 500, title "excepcion" and its simple class
     * name, for example "IOException". A Throwable that is not an Exception falls back to the
     * default SomethingWentWrongException.
     */
    private fun updateError(error: Throwable) {
        if (error is InvalidCredentialsException)
            updateToErrorState(InvalidCredentialsTowException())
        else {
            when {
                error is BaseException -> {
                    updateToErrorState(
                        SomethingWentWrongException(
                            error.code,
                            error.title ?: "",
                            error.message ?: ""
                        )
                    )
                }
                error is Exception -> {
                    updateToErrorState(
                        SomethingWentWrongException(
                            500,
                            "excepcion",
                            error.javaClass.simpleName
                        )
                    )
                }
                else -> {
                    updateToErrorState(SomethingWentWrongException())
                }
            }
        }
    }

    /**
     * Loads the routing data of a followed service and hands it to toTow. The seventh argument is
     * fromDeepLink, passed false by position, and isReserveActive is false too. So only the
     * routing state picks the screen, and a finished EFI service still opens the EFI screen.
     */
    internal fun useCaseGetTowServiceAndShowData(
        requestTowServiceDataModel: RequestTowServiceDataModel,
        towState: ResponseTowStateModel,
        polRef: String,
        policeType: PoliceModel.Type
    ) {
        // The loading state is set before the use case block starts. Errors from the service-data
        // call go to the error state unchanged, without the mapping in updateError.
        updateToAlternativeState()
        // The return to normal state comes after toTow, so it only runs when the navigation call
        // returned without throwing.
        executeUseCaseWithException(block = {
            val responseTowService = getTowServiceDataUseCase.execute(requestTowServiceDataModel)
            toTow(
                towRoutingModel = responseTowService,
                towState = towState,
                polRef = polRef,
                policeType = policeType,
                pkService = requestTowServiceDataModel.pkService,
                isReserveActive = false, false
            )
            updateToNormalState()
        },
            exceptionBlock = {
                updateToErrorState(it)
            })
    }

    /**
     * Screen for a service not yet accepted, also used as the fallback for unknown routing states.
     * The address comes from the tow state, not from the routing data.
     */
    private fun toTowAssigning(
        towRoutingModel: TowRoutingModel,
        towState: ResponseTowStateModel,
        polRef: String,
        policeType: PoliceModel.Type,
        pkService: String
    ) = navigate(
        HomeNavigator.Navigation.ToTowStateFromLogin(
            TowStateAsigningState(
                polRef = polRef,
                policeType = policeType,
                tow = towRoutingModel,
                address = towState.address,
                pkService = pkService,
                logged = false
            )
        )
    )

    /**
     * Accepted service without EFI. Unlike the assigning screen, it also carries the tow state's
     * subProblem.
     */
    private fun toTowNoEfi(
        towRoutingModel: TowRoutingModel,
        towState: ResponseTowStateModel,
        polRef: String,
        policeType: PoliceModel.Type,
        pkService: String
    ) = navigate(
        HomeNavigator.Navigation.ToTowStateNoEfiFromLogin(
            TowStateNoEfiState(
                polRef = polRef,
                policeType = policeType,
                tow = towRoutingModel,
                address = towState.address,
                pkService = pkService,
                subProblem = towState.subProblem,
                logged = false
            )
        )
    )

    /**
     * The EFI screen needs a map position, so the tow state's address is converted with
     * toMapLocation and also passed as is.
     */
    private fun toTowEfi(
        towRoutingModel: TowRoutingModel,
        polRef: String,
        policeType: PoliceModel.Type,
        address: ResponseTowStateAddressModel,
        subProblem: String,
        pkService: String
    ) {
        val towEfiState = TowEfiState(
            polRef = polRef,
            policeType = policeType,
            tow = towRoutingModel,
            mapLocation = address.toMapLocation(),
            subProblem = subProblem,
            address = address,
            pkService = pkService,
            logged = false
        )
        // Only navigates; any state reset is left to the caller.
        navigate(HomeNavigator.Navigation.ToTowEfiFromLogin(towEfiState))
    }

    /**
     * The finished screen takes driverData and subProblem from the routing model, not from the tow
     * state, and gets no service id.
     */
    private fun toTowFinished(
        towRoutingModel: TowRoutingModel,
        polRef: String,
        towState: ResponseTowStateModel,
        policeType: PoliceModel.Type
    ) = navigate(
        HomeNavigator.Navigation.ToTowStateFinishedFromLogin(
            TowStateFinishedState(
                polRef = polRef,
                policeType = policeType,
                driverData = towRoutingModel.driverData,
                subProblem = towRoutingModel.subProblem,
                address = towState.address,
                logged = false
            )
        )
    )

    /**
     * The conditions text is built with the phone number stored under CONDICIONES_LEGALES.
     */
    fun onActionConditions() = navigate(
        HomeNavigator.Navigation.LegalFromTowLogin(
            LegalAdviceState(
                resourceManager.getConditionsTitle(),
                resourceManager.getConditionsMessage(
                    phoneListManager.getPhone(PhoneListEnum.CONDICIONES_LEGALES)
                )
            )
        )
    )

    /**
     * Same legal destination as the conditions, but the privacy text needs no phone number.
     */
    fun onActionPrivacy() = navigate(
        HomeNavigator.Navigation.LegalFromTowLogin(
            LegalAdviceState(
                resourceManager.getPrivacyTitle(),
                resourceManager.getPrivacyMessage()
            )
        )
    )

    /**
     * Spaces are removed as the user types, for example "1234 ABC" is stored as "1234ABC". These
     * edits go through updateDataState, while the delete actions go through updateToNormalState.
     */
    fun onActionVehiclePlateChange(vehiclePlate: String) =
        updateDataState { this.copy(vehiclePlate = vehiclePlate.replace(" ", "")) }

    /**
     * Both spaces and hyphens are dropped, for example "12345678-Z" becomes "12345678Z".
     */
    fun onActionUserIdentifierChange(userIdentifier: String) = updateDataState {
        this.copy(
            userIdentifier = userIdentifier.replace(" ", "").replace("-", "")
        )
    }

    /**
     * Clears the plate and returns the screen to its normal state in one update.
     */
    fun onActionVehiclePlateDelete() = updateToNormalState { this.copy(vehiclePlate = "") }

    fun onActionUserIdentifierDelete() = updateToNormalState { this.copy(userIdentifier = "") }

    /**
     * Dismissing the login error dialog only returns to the normal state; the entered fields are
     * kept.
     */
    fun onActionLoginFailAccepted() = updateToNormalState()

    /**
     * Leaves the dialog state first, then opens the call to the given number.
     */
    fun onActionDialogCallInfo(phone: String) {
        updateToNormalState()
        navigate(HomeNavigator.Navigation.GoToCall(phone))
    }

    fun onActionDialogCallCanceled() {
        updateToNormalState()
    }

    /**
     * Navigates first, then clears showErrorLimit so the limit dialog does not show again when the
     * user comes back.
     */
    fun goToLimitLogin() {
        navigate(HomeNavigator.Navigation.ToLimitLogin)
        updateToNormalState { this.copy(showErrorLimit = false) }
    }

    /**
     * Deep-link path. The service id and the isPenelope() flag go to the current tow state use
     * case. A missing policy type defaults to CAR, and the reservation check comes from the
     * returned tow state. On failure the error is only logged and the screen goes back to normal,
     * with no error dialog.
     */
    private fun requestForTowState(pkService: String) {
        updateToAlternativeState()
        executeUseCaseWithException(
            block = {
                val model = getCurrentTowStateUseCase.execute(
                    CurrentTowStateInput(pkService, isPenelope())
                )
                toTow(
                    model.towRoutingModel,
                    model.towState,
                    model.polRef,
                    model.policeType ?: PoliceModel.Type.CAR,
                    model.pkService,
                    model.towState.isStillReservation(),
                    fromDeepLink = true
                )
            },
            exceptionBlock = {
                Log.e("TowLoginViewModel", "Error getting tow state")
                updateToNormalState()
            }
        )
    }

    /**
     * Picks the target screen in a fixed order: a reservation first, then the deep-link rules,
     * then the routing state. For example, a deep-linked service still in reservation opens the
     * summary, not a tow state screen.
     */
    private fun toTow(
        towRoutingModel: TowRoutingModel,
        towState: ResponseTowStateModel,
        polRef: String,
        policeType: PoliceModel.Type,
        pkService: String,
        isReserveActive: Boolean,
        fromDeepLink: Boolean
    ) {
        // Each branch ends in a navigate call or in the deep-link handler; no branch changes the
        // login fields.
        when {
            isReserveActive -> navigateTowReservation(towState, policeType, polRef)

            fromDeepLink -> toTowFromDeepLink(towRoutingModel, towState, polRef, policeType, pkService)

            else -> when (towRoutingModel.state) {
                // The general mapping from routing state to screen; any state not listed falls
                // back to the assigning screen.
                TowRoutingModel.TowRoutingStateModel.NOT_ACCEPTED ->
                    toTowAssigning(
                        towRoutingModel = towRoutingModel,
                        towState = towState,
                        polRef = polRef,
                        policeType = policeType,
                        pkService = pkService
                    )

                TowRoutingModel.TowRoutingStateModel.ACCEPTED_NO_EFI ->
                    toTowNoEfi(
                        towRoutingModel = towRoutingModel,
                        towState = towState,
                        polRef = polRef,
                        policeType = policeType,
                        pkService = pkService
                    )

                // Accepted and finished EFI services both open the EFI screen here, unlike the
                // deep-link path.
                TowRoutingModel.TowRoutingStateModel.ACCEPTED_EFI, TowRoutingModel.TowRoutingStateModel.FINISHED_EFI ->
                    toTowEfi(
                        towRoutingModel = towRoutingModel,
                        polRef = polRef,
                        policeType = policeType,
                        address = towState.address,
                        subProblem = towState.subProblem,
                        pkService
                    )

                // A finished service without EFI shows the finished screen, built from the routing
                // model's driver data.
                TowRoutingModel.TowRoutingStateModel.FINISHED_NO_EFI ->
                    toTowFinished(
                        towRoutingModel = towRoutingModel,
                        polRef = polRef,
                        towState = towState,
                        policeType = policeType
                    )

                else -> toTowAssigning(
                    towRoutingModel = towRoutingModel,
                    towState = towState,
                    polRef = polRef,
                    policeType = policeType,
                    pkService = pkService
                )
            }
        }
    }

    /**
     * A narrower mapping than the one in toTow. FINISHED_EFI and FINISHED_NO_EFI both reach the
     * last branch here.
     */
    private fun toTowFromDeepLink(
        towRoutingModel: TowRoutingModel,
        towState: ResponseTowStateModel,
        polRef: String,
        policeType: PoliceModel.Type,
        pkService: String
    ) {
        // The branches mirror toTow's active-state cases, with the same arguments in the same
        // roles.
        when (towRoutingModel.state) {
            // Desde un deep link solo se navega a los estados de servicio activos
            TowRoutingModel.TowRoutingStateModel.NOT_ACCEPTED ->
                toTowAssigning(
                    towRoutingModel = towRoutingModel,
                    towState = towState,
                    polRef = polRef,
                    policeType = policeType,
                    pkService = pkService
                )

            TowRoutingModel.TowRoutingStateModel.ACCEPTED_NO_EFI ->
                toTowNoEfi(
                    towRoutingModel = towRoutingModel,
                    towState = towState,
                    polRef = polRef,
                    policeType = policeType,
                    pkService = pkService
                )

            // Arguments are positional here, in the order toTowEfi declares them.
            TowRoutingModel.TowRoutingStateModel.ACCEPTED_EFI ->
                toTowEfi(
                    towRoutingModel,
                    polRef,
                    policeType,
                    towState.address,
                    towState.subProblem,
                    pkService
                )

            // Servicio terminado: no se navega, solo se vuelve al estado normal
            else -> {
                // This also clears the loading state that requestForTowState set before the call.
                updateToNormalState()
            }
        }
    }

    /**
     * Builds the reservation summary from the tow state alone, with no call to the service-data
     * use case. dateIniService is formatted from pattern yyyy/MM/dd HH:mm:ss to dd/MM/yyyy. The
     * time is the text after the first space, cut before the last colon: a time part 09:30:00
     * gives 09:30. Without a space, substringAfter returns the whole string. The datos entries are
     * read by position: 0 gives the breakdown info, 1 the additional info and 2 the position info,
     * with "" for any missing index. problemAccident is true for any problem value other than
     * exactly "AVERIA".
     */
    internal fun navigateTowReservation(
        towState: ResponseTowStateModel,
        policeType: PoliceModel.Type,
        polRef: String
    ) {
        val towRequestModel = TowRequestModel(
            date = towState.dateIniService.dateTimeFormat(
                inputFormat = "yyyy/MM/dd HH:mm:ss",
                outputFormat = "dd/MM/yyyy"
            ),
            time = towState.dateIniService.substringAfter(" ").substringBeforeLast(":"),
            vehiclePosition = towState.address.toMapLocation(),
            positionMoreInfos = towState.datos.getOrNull(2) ?: "",
            problemAccident = towState.problem != "AVERIA",
            incidentType = towState.subProblem,
            breakDownMoreInfo = towState.datos.getOrNull(0) ?: "",
            isParkingAvailable = towState.parking,
            additionalInfo = towState.datos.getOrNull(1) ?: ""
        )
        // The summary gets the service id from the tow state's pkServicio, along with the policy
        // data passed in.
        navigate(
            HomeNavigator.Navigation.ToTowSummaryFromLogin(
                TowReservationResumeViewState(
                    towRequestModel = towRequestModel,
                    polRef = polRef,
                    policeType = policeType,
                    address = towState.address,
                    pkService = towState.pkServicio
                )
            )
        )
    }
}
