/*
 * Drives the home dashboard screen: on first start it makes sure the signed-in client is loaded,
 * builds the bottom tab bar and its expanded menu from that client's policies, and then follows
 * any pending widget or notification key. Tab and menu clicks send an analytics event and then
 * route by how many policies qualify: none, exactly one (fetch its data and go straight to its
 * screen) or several (open a selector). Tow requests load the service data and tow state and then
 * pick a tow screen from the reservation flag and the routing state. Policy lists are read from
 * HomeDashboardState through checkDataState, and most navigations pair with a switch to the normal
 * or error state.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.exception.PoliceNotValidException
import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.domain.manager.DeepLinkManager
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.GetPenaltiesModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.RequestGetReceiptListModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.RequestTowStateModel
import com.galvadex.lineadirecta.domain.model.ResponsePenalties
import com.galvadex.lineadirecta.domain.model.ResponseTowStateModel
import com.galvadex.lineadirecta.domain.model.TowRequestModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel.TowRoutingStateModel.ACCEPTED_EFI
import com.galvadex.lineadirecta.domain.model.TowRoutingModel.TowRoutingStateModel.ACCEPTED_NO_EFI
import com.galvadex.lineadirecta.domain.model.TowRoutingModel.TowRoutingStateModel.FINISHED_EFI
import com.galvadex.lineadirecta.domain.model.TowRoutingModel.TowRoutingStateModel.FINISHED_NO_EFI
import com.galvadex.lineadirecta.domain.model.TowRoutingModel.TowRoutingStateModel.NOT_ACCEPTED
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.model.analytics.UserPropertyAnalyticModel
import com.galvadex.lineadirecta.domain.model.toMapLocation
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetDecryptedTowPkInput
import com.galvadex.lineadirecta.domain.usecase.GetDecryptedTowPkUseCase
import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPenaltiesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPoliceAssistanceDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsUserPropertyUseCase
import com.galvadex.lineadirecta.domain.usecase.LogoutUseCase
import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.model.TabbarButtonModel
import com.galvadex.lineadirecta.model.TabbarModel
import com.galvadex.lineadirecta.model.TabbarTextExpandedModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.navigation.handlers.IncidencesReportNavigationHandler
import com.galvadex.lineadirecta.state.HomeDashboardState
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.penalty.penalties.PenaltiesState
import com.galvadex.lineadirecta.ui.penalty.selectionpolice.PenaltySelectorPoliceState
import com.galvadex.lineadirecta.ui.selector.documentation.DocumentationSelectorState
import com.galvadex.lineadirecta.ui.selector.receipts.ReceiptSelectorState
import com.galvadex.lineadirecta.ui.tow.towReservationResume.TowReservationResumeViewState
import com.galvadex.lineadirecta.ui.tow.towState.asigning.TowStateAsigningState
import com.galvadex.lineadirecta.ui.tow.towState.finished.TowStateFinishedState
import com.galvadex.lineadirecta.ui.tow.towState.noefi.TowStateNoEfiState
import com.galvadex.lineadirecta.ui.tow.towState.towEfi.TowEfiState

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * View model for the dashboard, built on BaseToolbarsViewModel so it can drive the shared toolbar
 * and tab bar through mainToolbarsVm. Several collaborators and helpers are internal rather than
 * private because action objects in this package, such as CheckTowPolicesAction and
 * NavigateNotificationPoliceIdAction, are built with this view model and call back into it.
 */
class HomeDashboardViewModel(
    private val logger: Logger,
    internal val incidencesReportNavigationHandler: IncidencesReportNavigationHandler,
    private val logoutUseCase: LogoutUseCase,
    private val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase,
    private val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase,
    internal val resourceManager: ResourceManager,
    private val getPenaltiesUseCase: GetPenaltiesUseCase,
    internal val getPoliceAssistanceDataUseCase: GetPoliceAssistanceDataUseCase,
    internal val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    internal val getIpUseCase: GetIpUseCase,
    internal val getWebTokenToLoginUseCase: GetWebTokenToLoginUseCase,
    internal val getTowStateUseCase: GetTowStateUseCase,
    private val logAnalyticsUserPropertyUseCase: LogAnalyticsUserPropertyUseCase,
    private val getListReceiptsUseCase: GetListReceiptsUseCase,
    internal val listOfDocumentToUploadUseCase: ListOfDocumentToUploadUseCase,
    internal val getDocumentsToSignUseCase: GetDocumentsToSignUseCase,
    private val getTowServiceDataUseCase: GetTowStateDataUseCase,
    private val deepLinkManager: DeepLinkManager,
    internal val getDecryptedTowPkUseCase: GetDecryptedTowPkUseCase,
    private val adobeNotificationManager: AdobeNotificationManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val permissionManager: PermissionManager,
    private val getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase
) : BaseToolbarsViewModel<HomeDashboardState, HomeNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    // Codes carried in EmaExtraData when the state switches to an alternative state. The tow paths
    // use DIALOG_LOADING and document loading uses SHOW_DIALOG_LOADING.
    companion object {
        const val DIALOG_LOADING = 0
        const val DIALOG_VERIFICATION_IN_PROGRESS = 1
        const val DIALOG_RENEW_DIALOG = 2
        const val SHOW_DIALOG_LOADING = 3
    }

    // Pending redirect key stored by onActionKeyFromWidget or onActionKeyFromNotification. While
    // null, redirectFromWidget falls back to the key kept in the data state.
    private var widgetOrNotificationKey: String? = null
    // Policy key received from a notification, stored by onActionKeyFromNotificationPoliceKey.
    internal var notificationPoliceKey: String? = null

    override val initialViewState = HomeDashboardState()

    // The first start runs the client load and tab bar setup in the background and asks for the
    // notification permission without waiting for that load.
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        executeUseCaseWithException(
            { useCaseGetUserAndInsuranceWithWelcomeMessageAndVersion() },
            { updateToErrorState(it) }
        )
        checkNotificationPermission()
    }

    // Any key other than the three listed, including a null key in both places, leaves the screen
    // as it is.
    internal fun redirectFromWidget() {
        checkDataState {
            // The key set by the widget or notification wins over the one kept in the state
            when (widgetOrNotificationKey ?: it.widgetOrNotificationKey) {
                "widget_report" -> onActionReportsTabbar(true)
                "widget_tow" -> onActionTowTabbar(true)
                "notification_unpaid_receipts" -> navigateNotificationPoliceId()
                else -> Unit
            }
        }
    }

    // The callback is empty, so the permission result does not change this screen's state.
    private fun checkNotificationPermission() {
        permissionManager.checkNotificationPermission { }
    }

    // Forwards the platform permission callback unchanged so the permission manager can finish the
    // request started in checkNotificationPermission.
    fun onRequestPermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        permissionManager.handlePermissionResults(requestCode, permissions, grantResults)
    }

    // Only stores the key. It is acted on when redirectFromWidget next runs, which in this file
    // happens at the end of the first load.
    fun onActionKeyFromWidget(widgetKey: String) {
        this.widgetOrNotificationKey = widgetKey
    }

    fun onActionKeyFromNotification(notificationKey: String) {
        this.widgetOrNotificationKey = notificationKey
    }

    // Stores the key and logs the rejected-receipt access event at once, before any navigation
    // happens.
    fun onActionKeyFromNotificationPoliceKey(notificationPoliceKey: String) {
        this.notificationPoliceKey = notificationPoliceKey
        sendAnalyticEvent(
            AnalyticFeatureFactory.Notification.notificationAnalytics(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Acceder_ReciboRechazado")
            )
        )
    }

    // For a COT deep link the state is re-emitted as a normal state with its data unchanged. The
    // Init tab is selected in every case.
    fun checkCotDeepLink() {
        if (deepLinkManager.isCotDeepLink()) {
            updateToNormalState { this }
        }
        mainToolbarsVm.onActionUpdateTabbar { it.selectButton(resourceManager.getInitText(), true) }
    }

    // Only tow deep links are handled. The link is removed right after its id is read, so a second
    // call will not replay it. A null id does nothing, and failures are ignored by the empty error
    // handler.
    fun checkForDeepLink() {
        if (deepLinkManager.isTowDeepLink()) {
            val idTow = deepLinkManager.getIdFromDeepLink()
            deepLinkManager.removeDeepLink()
            idTow?.let {
                executeSessionUseCaseWithException(
                    { checkTowState(getDecryptedTowPkUseCase.execute(GetDecryptedTowPkInput(it))) },
                    { }
                )
            }
        }
    }

    // The identity lambdas given to the tab bar and toolbar updates re-emit the current models,
    // and the back handler is reset to a default BackModel.
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowToolbar(true)
        mainToolbarsVm.onActionShowTabbar(true)
        mainToolbarsVm.onActionShowElevation(true)
        mainToolbarsVm.onActionUpdateTabbar { it }
        mainToolbarsVm.onActionUpdateToolbar { it }
        mainToolbarsVm.onActionHandleBack { BackModel() }
    }

    // Any exception in loading the client or building the tab bar signs the user out, returns to
    // the normal state and sends them to login. The message is logged, or empty text when it is
    // null.
    internal suspend fun useCaseGetUserAndInsuranceWithWelcomeMessageAndVersion() {
        try {
            // A dashboard opened without its client (a tow link or a push while signed in) loads
            // the signed-in client first.
            if (checkDataState { it.user == ClientModel() }) {
                val user = getClientAndUpdateSessionUseCase.execute(Unit)
                updateDataState { copy(user = user) }
            }
            // The tab bar is rebuilt from the client's policies before redirectFromWidget runs, so
            // a redirect opens a screen over a tab bar that already matches the client.
            checkDataState {
                mainToolbarsVm.onActionUpdateTabbar { tabbar ->
                    configureTabbar(getPolicesByCurrentBuild(), tabbar)
                }
                redirectFromWidget()
            }
        } catch (e: Exception) {
            logger.d(e.message ?: "")
            logoutUseCase.execute(true)
            updateToNormalState()
            navigate(HomeNavigator.Navigation.LoginFromHome)
        }
    }

    // Only policies of the build's company count, either PENELOPE or LDA as chosen by
    // isPenelope(). If any of them is a CAR or MOTORBIKE, the motor layout with the tow button is
    // used; otherwise the layout with the receipts button is used. For example, a client with only
    // an LDA HOME policy on an LDA build gets the receipts layout. In both cases the button at
    // index 0 (Init) comes back selected.
    internal fun configureTabbar(
        insuranceModelList: List<PoliceModel>,
        currentTabbar: TabbarModel
    ): TabbarModel {
        var isHaveMotor = false
        var isHaveHome = false
        insuranceModelList.forEach {
            when (it.company) {
                if (isPenelope()) PoliceModel.Company.PENELOPE else PoliceModel.Company.LDA -> {
                    when (it.type) {
                        PoliceModel.Type.CAR, PoliceModel.Type.MOTORBIKE -> isHaveMotor = true
                        PoliceModel.Type.HOME -> isHaveHome = true
                        else -> Unit
                    }
                    if (isHaveMotor && isHaveHome) {
                        return@forEach
                    }
                }

                else -> Unit
            }
        }
        val options: Pair<List<TabbarButtonModel>, List<TabbarTextExpandedModel>>
        if (isHaveMotor) {
            options = createTabbarMotorOptions()
        } else {

            options = createTabbarNotMotorOptions()
        }

        return currentTabbar.copy(
            buttons = options.first,
            expandedTexts = options.second
        ).selectButton(0, true)
    }

    // Builds the tab bar without a tow button. The expanded menu gets a documents entry only when
    // the client has a policy of the build's company.
    private fun createTabbarNotMotorOptions(): Pair<List<TabbarButtonModel>, List<TabbarTextExpandedModel>> {
        val textExpanded = mutableListOf<TabbarTextExpandedModel>()

        val policesLDA = (if (isPenelope()) {
            getPolicesByCurrentBuild().filter { it.company == PoliceModel.Company.PENELOPE }
        } else {
            getPolicesByCurrentBuild().filter { it.company == PoliceModel.Company.LDA }
        })

        if (policesLDA.isNotEmpty()) {
            textExpanded.add(
                TabbarTextExpandedModel(
                    resourceManager.getDocumentText(), ::onActionDocumentExpanded
                )
            )
        }

        // The receipts icon is shown disabled when the client has no policies at all, of any
        // company. Its click handler is set either way.
        val userPolices = mutableListOf<PoliceModel>()
        checkDataState { userPolices.addAll(it.user.polices) }
        val tabbarReceipt =
            if (userPolices.isEmpty()) resourceManager.getReceiptIconDisabled() else resourceManager.getReceiptIcon()

        val listTabbar = listOf(
            TabbarButtonModel(
                text = resourceManager.getInitText(),
                icon = resourceManager.getInitIcon(),
                clickListener = ::onActionInit
            ),
            TabbarButtonModel(
                text = resourceManager.getReportsText(),
                icon = resourceManager.getReportIcon(),
                clickListener = ::onActionReportsTabbar
            ),
            TabbarButtonModel(
                text = resourceManager.getReceiptTextTabbar(),
                icon = tabbarReceipt,
                clickListener = { onActionReceiptTabbar() },
            ),
            TabbarButtonModel(
                text = resourceManager.getHireText(),
                icon = resourceManager.getHireIcon(),
                clickListener = ::onActionHireInsuranceTabbar
            )
        )

        // With one documents entry, createExpandedOptions returns that single entry padded. With
        // no company policies, both lists it checks are empty, so the menu comes back empty.
        return listTabbar to createExpandedOptions(*textExpanded.toTypedArray())
    }

    // Builds the motor tab bar. The expanded menu always starts with penalties and receipts and
    // adds documents when the client has a policy of the build's company, so it holds two or three
    // entries and is never padded.
    private fun createTabbarMotorOptions(): Pair<List<TabbarButtonModel>, List<TabbarTextExpandedModel>> {
        val textExpanded = mutableListOf<TabbarTextExpandedModel>()

        textExpanded.apply {
            add(
                TabbarTextExpandedModel(
                    resourceManager.getPenaltiesTitle(), ::onActionPenaltiesExpanded
                )
            )
            add(
                TabbarTextExpandedModel(
                    resourceManager.getMainTabbarReceipt(), { onActionReceiptTabbar() }
                )
            )
        }

        val policesLDA = (if (isPenelope()) {
            getPolicesByCurrentBuild()
                .filter { it.company == PoliceModel.Company.PENELOPE }
        } else {
            getPolicesByCurrentBuild().filter { it.company == PoliceModel.Company.LDA }
        })

        if (policesLDA.isNotEmpty()) {
            textExpanded.add(
                TabbarTextExpandedModel(
                    resourceManager.getDocumentText(), ::onActionDocumentExpanded
                )
            )
        }

        val listTabbar = createListOfTabbarButtonWithPenalties()

        return listTabbar to createExpandedOptions(*textExpanded.toTypedArray())
    }

    // Button order is Init, Reports, Tow, Hire. configureTabbar's selectButton(0, true) relies on
    // Init being first.
    private fun createListOfTabbarButtonWithPenalties(): List<TabbarButtonModel> {
        return listOf(
            TabbarButtonModel(
                text = resourceManager.getInitText(),
                icon = resourceManager.getInitIcon(),
                clickListener = ::onActionInit
            ),
            TabbarButtonModel(
                text = resourceManager.getReportsText(),
                icon = resourceManager.getReportIcon(),
                clickListener = ::onActionReportsTabbar
            ),
            TabbarButtonModel(
                text = resourceManager.getCraneText(),
                icon = resourceManager.getCraneIcon(),
                clickListener = ::onActionTowTabbar
            ),
            TabbarButtonModel(
                text = resourceManager.getHireText(),
                icon = resourceManager.getHireIcon(),
                clickListener = ::onActionHireInsuranceTabbar
            )
        )
    }


    // Re-emits the current tab bar unchanged so the toolbar view model pushes it again.
    private fun updateTabBar() {
        mainToolbarsVm.onActionUpdateTabbar { it }
    }

    private fun onActionReceiptTabbar() {
        receipesRefundLogicNavigation()
    }

    // Delegates the redirect to NavigateNotificationPoliceIdAction with the current data state,
    // then logs the push-notification access event.
    private fun navigateNotificationPoliceId() {
        checkDataState(NavigateNotificationPoliceIdAction(this))
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("Acceso_NotificacionPush_reciboRechazado")
            )
        )
    }

    // Routes the receipts entry by the number of the client's policies. Zero only logs the
    // analytics event. One fetches that policy's receipts and opens the receipts screen directly,
    // with failures shown as the error state. Two or more open the selector, passing the client's
    // document and any notification policy id so the selector can act on it.
    private fun receipesRefundLogicNavigation() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalytic(
                AnalyticEventModel("Recibos_Inicio"),
                AnalyticParameterModel.EventLabel("MenuDesplegable")
            )
        )

        val policesLDA = getPolicesByCurrentBuild()
        when (policesLDA.size) {
            0 -> {

            }

            1 -> {
                executeUseCaseWithException(
                    {
                        val police = policesLDA.first()
                        val receipts = getListReceipts(police)
                        navigate(navigateOnlyReceipts(ReceiptsRefundState(police, receipts)))
                    },
                    { updateToErrorState(it) }
                )
            }

            else -> {
                checkDataState {
                    navigate(
                        HomeNavigator.Navigation.ReceiptsSelector(
                            selectorState = ReceiptSelectorState(
                                selectorModels = policesLDA,
                                document = it.user.document,
                                tabbarModel = TabbarModel(),
                                notificationKeyPoliceId = it.notificationKeyPoliceId
                            )
                        )
                    )
                }
            }
        }
    }

    // Copies every policy of the current client into a new list. No company filter is applied
    // here, and callers that need one filter the result themselves.
    internal fun getPolicesByCurrentBuild(): List<PoliceModel> {
        val insurances = mutableListOf<PoliceModel>()
        checkDataState { insurances.addAll(it.user.polices) }
        return insurances
    }

    // Requests the receipt list for one policy with the Spanish language code and the policy type
    // as the vehicle code.
    internal suspend fun getListReceipts(polices: PoliceModel) =
        getListReceiptsUseCase.execute(
            RequestGetReceiptListModel(
                polRef = polices.ref,
                numsecRenov = polices.numsecRenov,
                numsecVar = polices.numSecVar,
                codLanguage = "ES",
                vehicleCode = polices.type
            )
        )

    internal fun navigateOnlyReceipts(dataToSend: ReceiptsRefundState): HomeNavigator.Navigation =
        HomeNavigator.Navigation.OnlyReceiptsFromTabbar(dataToSend)

    private fun onActionTowTabbar(isSelected: Boolean) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalytic(
                AnalyticEventModel("PedirGrua_Inicio"),
                AnalyticParameterModel.EventLabel("MenuInferior")
            )
        )
        if (isSelected) {
            checkTowPolices()
        }
    }

    // Vehicle policies of the build's company: PENELOPE when isPenelope() is true, LDA otherwise.
    // Tow lookups search only this list.
    internal fun getPolices() =
        if (isPenelope()) {
            checkPolicesValidToAssistance().filter { it.company == PoliceModel.Company.PENELOPE }
        } else {
            checkPolicesValidToAssistance().filter { it.company == PoliceModel.Company.LDA }
        }


    // Used for deep links. It shows the loading dialog, loads the service data for the key and
    // finds the matching policy by id among getPolices(). A missing policy, or one without a ref,
    // ends in PoliceNotValidException. Otherwise it loads the tow state by ref, returns to the
    // normal state and routes with fromDeepLink set.
    internal fun checkTowState(pkService: String) {
        updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
        executeUseCaseWithException(
            {
                val towHours =
                    getTowServiceDataUseCase.execute(RequestTowServiceDataModel(pkService))
                val police = getPolices().find { it.id == towHours.police }
                val ref = police?.ref
                if (police == null || ref == null) {
                    updateToErrorState(
                        PoliceNotValidException()
                    )
                } else {
                    val towState = getTowStateUseCase.execute(RequestTowStateModel(ref))
                    updateToNormalState()
                    toTow(towHours, pkService, towState, ref, police.type, true)
                }
            },
            { updateToErrorState(it) }
        )
    }

    // Routes by the build company's vehicle policies (see CheckTowPolicesAction).
    private fun checkTowPolices() {
        executeUseCase(CheckTowPolicesAction(this))
    }

    // Rebuilds the booking summary from the stored tow state.
    internal fun navigateToTowReservation(
        towState: ResponseTowStateModel,
        policeType: PoliceModel.Type,
        polRef: String
    ) {
        // The date part is reformatted from "yyyy/MM/dd HH:mm:ss" to "dd/MM/yyyy".
        val convertedDate =
            towState.dateIniService.dateTimeFormat(
                inputFormat = "yyyy/MM/dd HH:mm:ss",
                outputFormat = "dd/MM/yyyy"
            )
        // The time is the text after the first space up to the last colon, so a "09:30:00" time
        // part becomes "09:30".
        val towTime = towState.dateIniService
            .substringAfter(" ")
            .substringBeforeLast(":")

        val towLocation = towState.address.toMapLocation()

        // The free-text fields come from fixed positions in datos: index 0 is the breakdown
        // detail, index 1 is extra info and index 2 is the position detail. getOrNull keeps a
        // short list from throwing. Any problem code other than "AVERIA" is treated as an
        // accident.
        val towRequestModel = TowRequestModel(
            date = convertedDate,
            time = towTime,
            vehiclePosition = towLocation,
            positionMoreInfos = towState.datos.getOrNull(2) ?: "",
            problemAccident = towState.problem != "AVERIA",
            incidentType = towState.subProblem,
            breakDownMoreInfo = towState.datos.getOrNull(0) ?: "",
            isParkingAvailable = towState.parking,
            additionalInfo = towState.datos.getOrNull(1) ?: ""
        )

        val towReservationResumeModel = TowReservationResumeViewState(
            towRequestModel,
            towState.pkServicio,
            polRef = polRef,
            policeType = policeType,
            address = towState.address
        )

        navigate(
            HomeNavigator.Navigation.TowReservationFromHome(
                towReservationResumeViewState = towReservationResumeModel
            )
        )
    }

    // Same loading flow as checkTowState for a policy already known to the caller, but the routing
    // runs without the deep-link limits. The navigation is issued before the state returns to
    // normal.
    internal fun useCaseGetTowServiceAndShowData(
        pkService: String,
        towState: ResponseTowStateModel,
        polRef: String,
        policeType: PoliceModel.Type
    ) {
        updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
        executeUseCaseWithException(
            {
                val towServiceData =
                    getTowServiceDataUseCase.execute(RequestTowServiceDataModel(pkService))
                toTow(towServiceData, pkService, towState, polRef, policeType, fromDeepLink = false)
                updateToNormalState()
            },
            { updateToErrorState(it) }
        )
    }

    // A tow that is still a reservation always opens the booking summary, whatever its routing
    // state. Otherwise the deep-link path and the normal path pick the screen from the routing
    // state.
    private fun toTow(
        towServiceData: TowRoutingModel,
        pkService: String,
        towState: ResponseTowStateModel,
        polRef: String,
        policeType: PoliceModel.Type,
        fromDeepLink: Boolean,
    ) {
        if (towState.isStillReservation()) {
            navigateToTowReservation(towState, policeType, polRef)
        } else {
            if (fromDeepLink) {
                toTowFromDeepLink(towServiceData, pkService, towState, polRef, policeType)
            } else {
                // NOT_ACCEPTED and any unlisted state go to the assigning screen. ACCEPTED_NO_EFI
                // goes to the no-EFI screen, ACCEPTED_EFI and FINISHED_EFI go to the EFI tracking
                // screen, and FINISHED_NO_EFI goes to the finished screen.
                when (towServiceData.state) {
                    NOT_ACCEPTED -> toTowAssigning(
                        towServiceData,
                        pkService,
                        towState,
                        polRef,
                        policeType
                    )

                    ACCEPTED_NO_EFI -> toTowNoEfi(
                        towServiceData,
                        pkService,
                        towState,
                        polRef,
                        policeType
                    )

                    ACCEPTED_EFI,
                    FINISHED_EFI -> toTowEfi(towServiceData, pkService, towState, polRef, policeType)

                    FINISHED_NO_EFI -> toTowFinished(towServiceData, polRef, towState, policeType)
                    else -> toTowAssigning(
                        towServiceData,
                        pkService,
                        towState,
                        polRef,
                        policeType
                    )
                }
            }
        }
    }

    // From a deep link only the three active states open a screen. Any finished or unknown state
    // just returns to the normal state with no navigation.
    private fun toTowFromDeepLink(
        towServiceData: TowRoutingModel,
        pkService: String,
        towState: ResponseTowStateModel,
        polRef: String,
        policeType: PoliceModel.Type,
    ) {
        when (towServiceData.state) {
            NOT_ACCEPTED -> toTowAssigning(
                towServiceData,
                pkService,
                towState,
                polRef,
                policeType
            )

            ACCEPTED_NO_EFI -> toTowNoEfi(
                towServiceData,
                pkService,
                towState,
                polRef,
                policeType
            )

            ACCEPTED_EFI -> toTowEfi(towServiceData, pkService, towState, polRef, policeType)
            else -> updateToNormalState()
        }
    }

    // The assigning screen gets the service key, the address from the tow state and the routing
    // data.
    private fun toTowAssigning(
        towServiceData: TowRoutingModel,
        pkService: String,
        towState: ResponseTowStateModel,
        polRef: String,
        policeType: PoliceModel.Type
    ) {
        navigate(
            HomeNavigator.Navigation.ToTowStateFromHome(
                TowStateAsigningState(
                    pkService = pkService,
                    address = towState.address,
                    tow = towServiceData,
                    polRef = polRef,
                    policeType = policeType
                )
            )
        )
    }

    // Same inputs as the assigning screen, plus the sub-problem from the tow state.
    private fun toTowNoEfi(
        towServiceData: TowRoutingModel,
        pkService: String,
        towState: ResponseTowStateModel,
        polRef: String,
        policeType: PoliceModel.Type
    ) {
        navigate(
            HomeNavigator.Navigation.ToTowStateNoEfiFromHome(
                TowStateNoEfiState(
                    pkService = pkService,
                    address = towState.address,
                    tow = towServiceData,
                    polRef = polRef,
                    policeType = policeType,
                    subProblem = towState.subProblem
                )
            )
        )
    }

    // The map location is derived from the tow state's address so the EFI screen can place the
    // vehicle.
    private fun toTowEfi(
        towServiceData: TowRoutingModel,
        pkService: String,
        towState: ResponseTowStateModel,
        polRef: String,
        policeType: PoliceModel.Type
    ) {
        val towVehicleLocation = towState.address.toMapLocation()
        navigate(
            HomeNavigator.Navigation.ToTowEfiFromHome(
                TowEfiState(
                    pkService = pkService,
                    tow = towServiceData,
                    polRef = polRef,
                    policeType = policeType,
                    mapLocation = towVehicleLocation,
                    subProblem = towState.subProblem,
                    address = towState.address
                )
            )
        )
    }

    // The finished screen needs no service key. It takes the driver data and sub-problem from the
    // routing data rather than from the tow state.
    private fun toTowFinished(
        towServiceData: TowRoutingModel,
        polRef: String,
        towState: ResponseTowStateModel,
        policeType: PoliceModel.Type
    ) {
        navigate(
            HomeNavigator.Navigation.ToTowStateFinishedFromHome(
                TowStateFinishedState(
                    driverData = towServiceData.driverData,
                    polRef = polRef,
                    policeType = policeType,
                    subProblem = towServiceData.subProblem,
                    address = towState.address
                )
            )
        )
    }

    // Opens penalties according to how many vehicle policies the client has, of any company. With
    // none, the penalties screen opens with an empty response and no policy. With one, that
    // policy's penalties are fetched first. With two or more, the policy selector opens. The zero
    // and one cases also refresh the tab bar before navigating, and any failure refreshes it and
    // shows the error state.
    private fun checkPolicesPenalties() {
        executeUseCaseWithException(
            {
                updateToAlternativeState()
                val polices = checkPolicesValidToPenalties()
                when (polices.size) {
                    0 -> {
                        mainToolbarsVm.onActionUpdateTabbar()
                        updateToNormalState()
                        navigate(
                            HomeNavigator.Navigation.PenaltiesFromHome(
                                PenaltiesState(
                                    responsePenalties = ResponsePenalties(),
                                    police = null
                                )
                            )
                        )
                    }

                    1 -> {
                        val firstPolices = polices.first()
                        // The request is keyed by the policy's ref, type, renewal and variation
                        // sequence numbers, and plate.
                        val penalties = getPenaltiesUseCase.execute(
                            GetPenaltiesModel(
                                refPolice = firstPolices.ref,
                                indVehicle = firstPolices.type,
                                numsecRenov = firstPolices.numsecRenov,
                                numsecVar = firstPolices.numSecVar,
                                plate = firstPolices.plate
                            )
                        )
                        mainToolbarsVm.onActionUpdateTabbar()
                        updateToNormalState()
                        navigate(
                            HomeNavigator.Navigation.PenaltiesFromHome(
                                PenaltiesState(
                                    responsePenalties = penalties,
                                    police = polices[0]
                                )
                            )
                        )
                    }

                    else -> {
                        updateToNormalState()
                        navigate(
                            HomeNavigator.Navigation.PenaltiesSelectorFromHome(
                                state = PenaltySelectorPoliceState(selectorModels = polices)
                            )
                        )
                    }
                }
            },
            {
                mainToolbarsVm.onActionUpdateTabbar()
                updateToErrorState(it)
            }
        )
    }

    // The analytics event is sent on every tap, but the reports check runs only when the tab
    // becomes selected.
    private fun onActionReportsTabbar(isSelected: Boolean) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalytic(
                AnalyticEventModel("Partes_Inicio"),
                AnalyticParameterModel.EventLabel("MenuInferior")
            )
        )
        if (isSelected) {
            checkIncidencesReports()
        }
    }

    // Hands the policy and the current data state to
    // HomeDashboardUseCaseGetEncryptedStringToLoginUseCaseLambda.
    internal fun useCaseGetEncryptedStringToLoginUseCase(police: PoliceModel) {
        checkDataState(HomeDashboardUseCaseGetEncryptedStringToLoginUseCaseLambda(this, police))
    }

    // Hands the policy and the current data state to HomeDashboardViewModelNavigateWebWithKey1.
    internal fun navigateWebWithKey(police: PoliceModel) {
        checkDataState(HomeDashboardViewModelNavigateWebWithKey1(this, police))
    }

    // Runs inside the session wrapper. On failure the tab bar is refreshed before the error state
    // is shown.
    private fun checkIncidencesReports() {
        executeSessionUseCaseWithException(
            { checkIncidencesReportsPolices() }, {
                mainToolbarsVm.onActionUpdateTabbar()
                updateToErrorState(it)
            }
        )
    }

    // Failures while logging the user property are swallowed by the empty error handler.
    internal fun setUserPropertyAnalytic(userPropertyAnalyticModel: UserPropertyAnalyticModel) {
        executeUseCaseWithException(
            {
                logAnalyticsUserPropertyUseCase.execute(userPropertyAnalyticModel)
            },
            { }
        )
    }

    // Applies HomeDashboardViewModelOnActionHireInsuranceTabbar1 as a normal-state update, then
    // marks the Hire button with the given selection flag.
    fun onActionHireInsuranceTabbar(selected: Boolean) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalytic(
                AnalyticEventModel("ContratarOtroSeguro_Inicio"),
                AnalyticParameterModel.EventLabel("MenuInferior")
            )
        )
        updateToNormalState(HomeDashboardViewModelOnActionHireInsuranceTabbar1)
        mainToolbarsVm.onActionUpdateTabbar {
            it.selectButton(
                resourceManager.getHireText(),
                selected
            )
        }
    }

    // The state is changed only when the tab becomes selected. The Init button's selection in the
    // tab bar is updated on every call.
    private fun onActionInit(isSelected: Boolean) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalytic(
                AnalyticEventModel("Inicio"),
                AnalyticParameterModel.EventLabel("MenuInferior")
            )
        )
        if (isSelected) {
            updateToNormalState(HomeDashboardViewModelOnActionInit1)
        }
        mainToolbarsVm.onActionUpdateTabbar {
            it.selectButton(
                resourceManager.getInitText(),
                isSelected
            )
        }
    }

    // Counts only the build company's policies to choose the path. With more than one, the
    // documents selector gets every client policy; otherwise the first client policy is opened
    // directly through getListOfDocument.
    private fun onActionDocumentExpanded() {

        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalytic(
                AnalyticEventModel("Recibos_Inicio"),
                AnalyticParameterModel.EventLabel("MenuDesplegable")
            )
        )

        val policesLDA = (if (isPenelope()) {
            getPolicesByCurrentBuild().filter { it.company == PoliceModel.Company.PENELOPE }
        } else {
            getPolicesByCurrentBuild().filter { it.company == PoliceModel.Company.LDA }
        })

        updateTabBar()
        when {
            policesLDA.size > 1 -> {
                navigate(
                    HomeNavigator.Navigation.DocumentsReceipts(
                        state = DocumentationSelectorState(
                            policesList = getPolicesByCurrentBuild()
                        )
                    )
                )
            }

            else -> {
                getListOfDocument(getPolicesByCurrentBuild().first())
            }
        }
    }

    // Shows the SHOW_DIALOG_LOADING dialog, then clears it and opens the documents screen for the
    // single policy. Nothing is fetched between those two steps.
    private fun getListOfDocument(police: PoliceModel) {
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        executeUseCaseWithException(
            {
                updateToNormalState()
                navigate(
                    HomeNavigator.Navigation.DocumentsReceipts(
                        state = DocumentationSelectorState(policesList = listOf(police))
                    )
                )
            },
            { updateToErrorState(it) }
        )
    }

    // Returns the motor policy's renewal indicator, or empty text when it is null. The request is
    // sent in Spanish with the policy's clean state code as the contract.
    internal suspend fun getMotorInsurance(police: PoliceModel): String =
        getInsuranceManagementMotorUseCase.execute(
            RequestManagementMotorModel(
                sessionDate = police.date,
                language = "ES",
                type = police.type,
                numsecRenov = police.numsecRenov,
                numsecVar = police.numSecVar,
                refInsurance = police.ref,
                contract = police.stateCodeClean
            )
        ).vehicleData.indRenovacion.orEmpty()

    // Returns the home policy's renewal indicator as the response gives it.
    internal suspend fun getHomeInsurance(police: PoliceModel): String =
        getInsuranceManagementHomeUseCase.execute(
            RequestManagementHomeModel(
                sessionDate = police.date,
                numsecRenov = police.numsecRenov,
                numsecVar = police.numSecVar,
                refInsurance = police.ref,
            )
        ).indRenovacion


    // The penalties entry in the expanded menu logs its event and then runs the count-based
    // routing in checkPolicesPenalties.
    private fun onActionPenaltiesExpanded() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalytic(
                AnalyticEventModel("Multas_Inicio"),
                AnalyticParameterModel.EventLabel("MenuDesplegable")
            )
        )
        checkPolicesPenalties()
    }

    // Keeps only PoliceVehicleModel entries from the client's policies, with no company filter.
    private fun checkPolicesValidToPenalties(): List<PoliceVehicleModel> =
        checkDataState { it.user.polices.filterIsInstance<PoliceVehicleModel>() }

    // Same filter as checkPolicesValidToPenalties. getPolices narrows this list to the build's
    // company.
    private fun checkPolicesValidToAssistance(): List<PoliceVehicleModel> =
        checkDataState { it.user.polices.filterIsInstance<PoliceVehicleModel>() }


    // Delegates the count to CheckPolicesHowManyLda, applied to the current data state.
    internal fun checkPolicesHowManyLDA(): List<PoliceModel> =
        checkDataState(CheckPolicesHowManyLda)


    // Adds a receipts entry only when no other entries were given and the client has a policy of
    // the build's company. For example, no additions and one LDA policy on an LDA build yields
    // just the receipts entry, which then gets padded.
    private fun createExpandedOptions(
        vararg additions: TabbarTextExpandedModel
    ): List<TabbarTextExpandedModel> {
        val currentPolicesList =
            if (isPenelope()) {
                getPolicesByCurrentBuild().filter { it.company == PoliceModel.Company.PENELOPE }
            } else {
                getPolicesByCurrentBuild().filter { it.company == PoliceModel.Company.LDA }
            }

        val addedPolices: List<TabbarTextExpandedModel> = if (
            additions.isEmpty()
            && currentPolicesList.isNotEmpty()
        ) {
            listOf(
                *additions,
                TabbarTextExpandedModel(
                    text = resourceManager.getReceiptText(),
                    clickListener = ::onActionDocumentExpanded
                )
            )
        } else {
            additions.toList()
        }

        val mutableList = addedPolices.toMutableList()

        // A single option is padded so it is vertically centered in the expanded tabbar
        if (mutableList.size == 1) {
            val element = mutableList[0]
            mutableList[0] = element.copy(text = "\n" + element.text + "\n\n")
        }

        return mutableList
    }

    // Restores the toolbar elevation and a default back handler when the view goes away, so the
    // next screen does not inherit this screen's back handling.
    fun onActionViewDestroyed() {
        mainToolbarsVm.onActionShowElevation(true)
        mainToolbarsVm.onActionHandleBack { BackModel() }
    }

    fun onActionDialogRead() {
        updateToNormalState()
    }

    // Closes the dialog before opening the dialer with the given number.
    fun onActionDialogCallInfo(phone: String) {
        updateToNormalState()
        navigate(HomeNavigator.Navigation.GoToCall(phone))
    }


    // Closes the dialog and logs the same no-pending-policies close event that
    // onActionNoPendingCanceled sends.
    fun onActionDialogCallCanceled() {
        updateToNormalState()
        sendAnalyticMotorbikePendingOnClickAccept()
    }

    fun onActionNoPendingCanceled() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.PictureVerification.noPendingAnalytic(
                AnalyticEventModel("Operativa_KO"),
                AnalyticParameterModel.EventLabel("SinPolizasPendientes_CerrarModal")
            )
        )
    }

    private fun sendAnalyticMotorbikePendingOnClickAccept() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.PictureVerification.noPendingAnalytic(
                AnalyticEventModel("Operativa_KO"),
                AnalyticParameterModel.EventLabel("SinPolizasPendientes_CerrarModal")
            )
        )
    }

    // Logs the promotions event, then starts the web login for the client's first policy. A client
    // with no policies skips the login.
    private fun renewalNavigation() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Modal_Promociones_IrWeb")
            )
        )
        checkDataState {
            getPolicesByCurrentBuild().firstOrNull()?.let { police ->
                useCaseGetEncryptedStringToLoginUseCase(police)
            }
        }
    }

    fun onActionRenewalDialogLater() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("MiRenovacion_PermanecerApp")
            )
        )
        updateToNormalState()
    }

    // The renewal web login is started before the confirmation event is logged and the dialog
    // closes.
    fun onActionRenewalDialogConfirm() {
        renewalNavigation()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("MiRenovacion_IrAWeb")
            )
        )
        updateToNormalState()
    }

    // Forwards the notification's message and delivery ids to the Adobe notification manager to
    // record the click.
    fun adobeTrackNotification(messageId: String, deliveryId: String) {
        adobeNotificationManager.trackNotificationClick(messageId, deliveryId)
    }

    // Screen name suffix used by the base view model for this screen's analytics.
    override fun baseScreenName() = "_home"

    // Nothing is logged when the screen starts; the tab and menu actions send their own events.
    override fun onStartAnalytic() {

    }
}
