/*
 * Drives the motor-policy detail screen: on first start it reads the selected policy from the
 * current state, loads its management data, and picks which vehicle edits the screen allows. User
 * actions then read the loaded state through checkDataState and navigate or open the browser.
 * Several of these actions are delegated to helper objects that receive this view model. Loading,
 * cross-selling banners and dialogs are sent as alternative states tagged with the companion
 * codes, and most dialog actions end with updateToNormalState to clear them. The cross-selling
 * banner is fetched separately, and its model is kept in a field so that a later click can use it.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.net.model.addRenewParamsFromContact
import com.galvadex.lineadirecta.domain.getAnalyticProductsByInd
import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import com.galvadex.lineadirecta.domain.manager.ClientManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.BannerCrossSellingModel
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.BannerCrossSellingCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.state.ManagementCapitalCoveragesMotorState
import com.galvadex.lineadirecta.state.PoliceDetailState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.management.motor.ManagementMotorNavigator.Navigation
import com.galvadex.lineadirecta.ui.management.motor.edit.ManagementMotorEditState
import com.galvadex.lineadirecta.ui.management.persons.ManagementInsuredPersonsState
import com.galvadex.lineadirecta.ui.renewal.RenewalDashboardViewState
import com.galvadex.lineadirecta.ui.supplements.verificationinformation.VerificationInformationViewState

import es.babel.easymvvm.core.state.EmaExtraData

import kotlin.jvm.internal.Ref

@Suppress("LongParameterList", "TooGenericExceptionCaught")
class ManagementMotorViewModel(
    internal val resourceManager: ResourceManager,
    private val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase,
    internal val getListReceiptsUseCase: GetListReceiptsUseCase,
    internal val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val getInfoRenewalUseCase: GetInfoRenewalUseCase,
    internal val getMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    internal val getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase,
    internal val listOfDocumentToUploadUseCase: ListOfDocumentToUploadUseCase,
    internal val getDocumentsToSignUseCase: GetDocumentsToSignUseCase,
    internal val clientManager: ClientManager,
    private val analyticErrorManager: AnalyticErrorManager,
    private val bannerCrossSellingCase: BannerCrossSellingCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<ManagementMotorState, ManagementMotorNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Set only after a banner response arrives; until then, banner clicks do nothing.
     */
    private var crossSellingModel: CrossSellingBannerModel? = null

    override val initialViewState = ManagementMotorState()
    /**
     * Read and reset in onActionErrorAccepted; while true, accepting an error keeps the user on
     * this screen instead of going back.
     */
    internal var documentationError = false

    /**
     * Uses the same screen name as baseScreenName and the error analytics, so all of this screen's
     * events are grouped together.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.detailAnalytic(
            AnalyticParameterModel.ScreenName("_miPoliza_detalle")
        ))
    }
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar(
            update = ManagementMotorToolbarMapper(this, mainToolbarsVm)
        )
        mainToolbarsVm.onActionHandleBack(ManagementMotorBackMapper(mainToolbarsVm))
    }

    /**
     * The base start logic runs first, then the policy data is loaded once.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        useCaseGetInsuranceManagementMotorAndVehicleData()
    }

    @Suppress("TooGenericExceptionCaught", "NestedBlockDepth")
    fun useCaseGetInsuranceManagementMotorAndVehicleData() {
        // Runs inside a session-aware wrapper; any exception goes to the second lambda, which
        // replaces the screen with the error state.
        executeSessionUseCaseWithException(
            {
                updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                // If the selector yields no policy, the loader is hidden before returning so the
                // dialog does not stay on screen.
                val policeModel = checkDataState(ManagementMotorVehicleSelector) ?: run {
                    updateToAlternativeState(EmaExtraData(HIDE_DIALOG_LOADING))
                    return@executeSessionUseCaseWithException
                }
                getInsuranceManagementMotorUseCase.execute(
                    with(policeModel) {
                        // The arguments are positional and must follow the constructor's order;
                        // the country argument is a fixed literal.
                        RequestManagementMotorModel(
                            date,
                            "ES",
                            type,
                            numsecRenov,
                            numSecVar,
                            ref,
                            stateCodeClean
                        )
                    }
                ).apply {
                    // The model state is stored before the type of modification is chosen, because
                    // that step updates the same normal state again.
                    updateToNormalState(ManagementMotorStateUpdater(this))
                    getTypeModification(this)
                    // The verification analytic is sent only for policies that need verification,
                    // flagged as a car change or not.
                    if (policeModel.verificationType != PoliceModel.VerificationType.NO_VERIFICATION) {
                        sendAnalyticEvent(AnalyticFeatureFactory.SupplementsVerification.onSupplementsVerificationMyPoliceDetailNavigationAnalytic(policeModel.supplementType == PoliceModel.SupplementType.CAR_CHANGE))
                    }
                }
                // Hidden only on success; on failure the error state replaces the screen.
                updateToAlternativeState(EmaExtraData(HIDE_DIALOG_LOADING))
            },
            { updateToErrorState(it) }
        )
    }

    fun onActionInsuredPersons() {
        checkDataState {
            navigate(
                Navigation.InsuredPersonsFromMotor(
                    ManagementInsuredPersonsState(it.managementMotorModel.insuredPersons)
                )
            )
        }
    }

    fun onActionPaymentMethods() {
        // The payment-methods flow is handled by a helper action that runs against the current
        // data state.
        checkDataState(ManagementMotorViewModelOnActionPaymentMethods(this))
    }

    fun onActionCapitalCoverages() {
        checkDataState {
            navigate(
                Navigation.CapitalCoveragesFromMotor(
                    ManagementCapitalCoveragesMotorState(
                        it.managementMotorModel.coverages,
                        it.policeModel
                    )
                )
            )
        }
    }

    /**
     * Accepting an error leaves the screen unless the error came from documentation. The flag is
     * cleared in both cases so the next error goes back by default.
     */
    fun onActionErrorAccepted() {
        updateToNormalState()
        if (!documentationError) {
            navigate(Navigation.Back)
        }
        documentationError = false
    }

    fun onActionReceipts() {
        // Clearing to the normal state afterwards dismisses any dialog or loader still shown.
        checkDataState(ManagementMotorViewModelOnActionReceipts(this))
        updateToNormalState()
    }
    /**
     * The loader is shown before the document action runs; hiding it is up to that action.
     */
    private fun getListOfDocument(police: PoliceModel) {
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        checkDataState(ManagementMotorListOfDocumentAction(this, police))
    }

    /**
     * Does nothing when the state has no policy.
     */
    fun onActionDocumentation() {
        checkDataState {
            it.policeModel?.run {
                getListOfDocument(this)
            }
        }
    }

    /**
     * The analytic is sent even when navigation is skipped because there is no policy. The editor
     * always opens with editing disabled.
     */
    fun onActionEdit() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditDetailAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("MiVehiculo_Editar")
            )
        )
        checkDataState {
            if (it.policeModel != null ) {
                navigate(
                    Navigation.MotorEditFromMotor(
                        ManagementMotorEditState(
                            managementMotorModel = it.managementMotorModel,
                            step = ManagementMotorEditState.ManagementMotorEditStateStep.EDITING_DISABLED,
                            policeModel = it.policeModel,
                            typeChange = it.typeChange,
                            codeAnalytics = "MiVehiculo"
                        )
                    )
                )
            }
        }
    }

    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        // Results delivered under code 11 go to the result handler, so the sender of that result
        // must use the same code.
        addOnResultReceived(11, ManagementMotorResultHandler(this))
    }

    /**
     * The nullable flags are compared with true, so null counts as false. Example: matricula true
     * and validaciones null selects the plate change. Validaciones true, matricula false and a
     * non-empty ref12Mat selects the colour change. Both flags not true selects none. Validaciones
     * true with an empty ref12Mat falls through to the final branch and allows both.
     */
    private fun getTypeModification(managementMotorModel: ManagementMotorModel) {
        if (managementMotorModel.vehicleData.indValidacionMatricula == true &&
            managementMotorModel.vehicleData.indValidaciones != true
        ) {
            updateToNormalState(ManagementMotorPlateTypeModification)
        } else if (managementMotorModel.vehicleData.ref12Mat.isNullOrEmpty() != true &&
            managementMotorModel.vehicleData.indValidaciones == true &&
            managementMotorModel.vehicleData.indValidacionMatricula != true
        ) {
            updateToNormalState(ManagementMotorColorTypeModification)
        } else if (managementMotorModel.vehicleData.indValidaciones != true &&
            managementMotorModel.vehicleData.indValidacionMatricula != true
        ) {
            updateToNormalState(TypeNoneStateUpdate)
        } else {
            updateToNormalState(TypeBothStateUpdate)
        }
    }

    fun goToPromotions() {
        checkDataState {
            // A policy marked "S" for rejected receipts goes to the rejected-receipts screen
            // instead of the promotions dialog, and no promotion analytic is sent.
            if (it.policeModel?.recibosRechazados == "S") {
                showRejectedReceipts()
            } else {
                getPromotions()
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Receipt.receiptRefundsAnalytic(
                        AnalyticEventModel("Operativa_OK"),
                        AnalyticParameterModel.EventLabel("Modal_Promociones")
                    )
                )
            }
        }
    }

    private fun getPromotions() {
        checkDataState(ManagementMotorPromotionsAction(this))
    }

    /**
     * Dismisses the promotions dialog; the back action below sends the same label.
     */
    fun onActionPromotionsDialogLater() {
        updateToNormalState()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.receiptRefundsAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Modal_Promociones_SeguirEnApp")
            )
        )
    }

    fun onActionPromotionsDialogBack() {
        updateToNormalState()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.receiptRefundsAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Modal_Promociones_SeguirEnApp")
            )
        )
    }

    /**
     * The browser flow is started before the dialog state is cleared.
     */
    fun onActionPromotionsDialogConfirm() {
        goToWeb()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.receiptRefundsAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Modal_Promociones_IrWeb")
            )
        )
        updateToNormalState()
    }

    fun onActionMyRenewal() {
        checkDataState(ManagementMotorViewModelOnActionMyRenewal(this))
    }
    /**
     * Runs against the current state as its receiver. If the policy is missing, an empty reference
     * and the CAR type are sent. The loaded renewal info is passed to the dashboard, and the
     * normal state is restored only after navigation.
     */
    internal suspend fun ManagementMotorState.goToRenewal() {
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        val model = getInfoRenewalUseCase.execute(
            RequestGetInfoRenewalModel(
                polRef = policeModel?.ref ?: "",
                indVehiculo = policeModel?.type ?: PoliceModel.Type.CAR
            )
        )

        navigate(
            Navigation.RenewalFromMotor(
                RenewalDashboardViewState(
                    police = policeModel,
                    managementMotorModel = managementMotorModel,
                    responseRenewalModel = model
                )
            )
        )
        updateToNormalState()
    }

    /**
     * Passes the policy as it stands, which may be null, into the detail state.
     */
    fun showRejectedReceipts() {
        checkDataState {
            navigate(
                Navigation.ToRejectReceipt(
                    PoliceDetailState(it.policeModel)
                )
            )
        }
    }

    /**
     * Same browser flow as promotions, with the renewal flag set.
     */
    fun onActionRenewalDialogConfirm() {
        goToWeb(isRenew = true)
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditCustomAnalytic(
                AnalyticParameterModel.ScreenName("_miPoliza_detalle"),
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("MiRenovacion_IrAWeb")
            )
        )
        updateToNormalState()
    }

    fun onActionRenewalDialogLater() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditCustomAnalytic(
                AnalyticParameterModel.ScreenName("_miPoliza_detalle"),
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("MiRenovacion_PermanecerApp")
            )
        )
        updateToNormalState()
    }

    /**
     * The flag defaults to false, so the promotions confirm uses the non-renewal path.
     */
    private fun goToWeb(isRenew: Boolean = false) {
        checkDataState(GoToWebAction(this, isRenew))
    }

    /**
     * As with receipts, the state is reset to normal once the action has run.
     */
    fun goToReceipts() {
        checkDataState(GoToReceiptsAction(this))
        updateToNormalState()
    }

    fun onActionGoToVerification() {
        checkDataState {
            navigate(
                Navigation.ToVerificationFromManagement(
                    VerificationInformationViewState(
                        police = it.policeModel,
                        supplementVerification = it.policeModel?.supplementVerification,
                        screenType = if (it.policeModel?.supplementVerification?.supplementType == PoliceModel.SupplementType.CAR_CHANGE) {
                            // Only a CAR_CHANGE supplement opens the vehicle-change screen; any
                            // other type, or a missing supplement, opens the coverage-change
                            // screen.
                            VerificationInformationViewState.ScreenType.VEHICLE_CHANGE
                        } else {
                            VerificationInformationViewState.ScreenType.COVERAGE_CHANGE
                        },
                        appointmentMessage = it.appointmentMessage,
                        appointmentVerificationType = it.appointmentVerificationType
                    )
                )
            )
            sendAnalyticEvent(
                AnalyticFeatureFactory.SupplementsVerification.onSupplementsVerificationMyPoliceDetailClickAnalytic()
            )
        }
    }

    // Cross selling
    fun getDataBannerCrossSelling() {
        // Uses the wrapper without session handling, unlike the policy load.
        executeUseCaseWithException(
            {
                val response = bannerCrossSellingCase.execute(
                    BannerCrossSellingModel.CrossSellingScreenNumber.SCREEN_MANAGEMENT.number
                )
                crossSellingModel = CrossSellingBannerModel(
                    response.url,
                    response.type
                )
                // The banner state is sent even when the URL is blank, but the show analytic is
                // logged only when there is a URL to display.
                updateToAlternativeState(EmaExtraData(SHOW_CROSS_SELLING_BANNER, crossSellingModel))
                // Analytic on show banner
                if (response.url.isNotBlank()) sendCrossSellingBannerOnShowAnalytic(response.type)
            },
            {
                // A banner failure is only reported; the screen keeps its data and shows no banner.
                onServerErrorAnalyticManagement(it)
            }
        )
    }
    // XSelling: Analytic on show banner
    private fun sendCrossSellingBannerOnShowAnalytic(indProduct: String) {
        // The product code is mapped to its analytic name before it is added to the event label.
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.profileAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("MostrarBanner_Xselling_${indProduct.getAnalyticProductsByInd()}")
            )
        )
    }
    //Xselling: On Click
    fun manageCrossSellingClick()  {
        // Sends the click analytic first, then opens the target for the stored type.
        crossSellingModel?.let {
            sendCrossSellingBannerOnClickAnalytic(it.type)
            loadCrossSellingBannerTargetUrl(it.type)
        }
    }
    // XSelling: Analytic on banner click + indType (type of policy)
    private fun sendCrossSellingBannerOnClickAnalytic(indProduct: String) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.profileAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Banner_Xselling_${indProduct.getAnalyticProductsByInd()}")
            )
        )
    }
    //Xselling: Target Url
    private fun loadCrossSellingBannerTargetUrl(type: String) {
        // Home, car and moto types go through the tokenised URL flow with a tracking key and query
        // suffix. Health and safe-and-go open fixed addresses directly. Any other type opens
        // nothing.
        if (type == BannerCrossSellingModel.CrossSellingPolicyType.TYPE_HOME.indType) {
            manageTransitionToWebBrowser("lCotiHogar","&utm_source=enruta&utm_medium=app&utm_content=hogar&app_client=APP&utm_campaign=app_appenruta_h_")
        } else if (type == BannerCrossSellingModel.CrossSellingPolicyType.TYPE_CAR.indType) {
            manageTransitionToWebBrowser("lCotiCoches","&utm_source=enruta&utm_medium=app&utm_content=coche&app_client=APP&utm_campaign=app_appenruta_c_")
        } else if (type == BannerCrossSellingModel.CrossSellingPolicyType.TYPE_MOTO.indType) {
            manageTransitionToWebBrowser("lCotiMotos","&utm_source=enruta&utm_medium=app&utm_content=moto&app_client=APP&utm_campaign=app_appenruta_m_")
        } else if (type == BannerCrossSellingModel.CrossSellingPolicyType.TYPE_HEALTH.indType) {
            goToWebBrowser("https://www.health-brand.example/?utm_source=enruta&utm_medium=app&utm_content=salud&utm_campaign=app_appenruta_s_5.2.0")
        } else if (type == BannerCrossSellingModel.CrossSellingPolicyType.TYPE_SAFE_AND_GO.indType) {
            goToWebBrowser("https://www.health-brand.example/safe-and-go?utm_source=enruta&utm_medium=app&utm_content=hogar&utm_campaign=app_appenruta_x_5.2.0")
        }
    }
    private fun manageTransitionToWebBrowser(trackingKey: String, urlString: String) {
        executeSessionUseCaseWithException(
            {
                // The first argument is left empty, and only the tracking key selects the target.
                val input = GetUriTokenWebUseCase.Input(
                    "",
                    trackingKey
                )
                val urlTokenWeb = getUriTokenWebUseCase.execute(input)
                // The query suffix is added to the tokenised address before the browser opens.
                navigate(Navigation.GoWebBrowser(urlTokenWeb.addRenewParamsFromContact(urlString)))
            },
            {
                // On failure the browser navigation is still sent, with an empty address.
                navigate(Navigation.GoWebBrowser(""))
            })
    }
    private fun goToWebBrowser(url: String) {
        navigate(Navigation.GoWebBrowser(url))
    }

    /**
     * Returns true when the filtered policy list is not empty.
     */
    internal fun checkRejectedReceipts(client: ClientModel): Boolean {
        // Shared holder so the state check can replace the list
        val policies = Ref.ObjectRef<List<PoliceModel>>()
        // Starts from the policy list of a freshly built ClientModel. If checkDataState does not
        // run the filter, that initial list alone decides the result.
        policies.element = ClientModel().polices
        checkDataState(ManagementMotorRejectedReceiptsFilter(
            policies,
            client
        ))
        return policies.element.isNotEmpty()
    }

    fun onServerErrorAnalyticManagement(error: Throwable) {
        sendAnalyticEvent(analyticErrorManager.getErrorAnalytic("_miPoliza_detalle", error))
    }

    /**
     * These codes tag the EmaExtraData of alternative states, so each value must stay distinct to
     * tell the states apart.
     */
    companion object {
        const val SHOW_DIALOG_LOADING = 2
        const val DIALOG_PAYCHECK = 3
        const val SHOW_CROSS_SELLING_BANNER = 4
        const val HIDE_DIALOG_LOADING = 5
    }

    override fun baseScreenName(): String =  "_miPoliza_detalle"
}
