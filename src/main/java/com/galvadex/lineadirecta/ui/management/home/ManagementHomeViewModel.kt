/*
 * Drives a policy management screen: it loads the screen data, turns user actions into navigation
 * and sends analytics events. Most actions read the current ManagementHomeState through
 * checkDataState and build the next screen's state from its policeModel and managementHomeModel.
 * Dialogs, the loading overlay and the cross-selling banner are raised as alternative states
 * tagged with the companion codes, and updateToNormalState clears them. Several flows are handed
 * to helper objects built with this instance, which is why many dependencies are internal rather
 * than private. Two fields carry state between calls: the loaded banner, read when it is clicked,
 * and a documentation error flag, read and reset when an error is accepted.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.net.model.addRenewParamsFromContact
import com.galvadex.lineadirecta.domain.getAnalyticProductsByInd
import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import com.galvadex.lineadirecta.domain.manager.ClientManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.BannerCrossSellingModel
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.BannerCrossSellingCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.management.coverages.home.ManagementCapitalCoverageHomeState
import com.galvadex.lineadirecta.ui.management.home.editLoanData.EditLoanDataState
import com.galvadex.lineadirecta.ui.management.motor.CrossSellingBannerModel
import com.galvadex.lineadirecta.ui.management.persons.ManagementInsuredPersonsState
import com.galvadex.lineadirecta.ui.renewal.RenewalDashboardViewState

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Holds the use cases and managers for this screen and passes the analytics use case up to the
 * base toolbar view model, which provides sendAnalyticEvent.
 */
@Suppress("LArgNamesWrapping", "TooManyFunctions")
class ManagementHomeViewModel(
    internal val resourceManager: ResourceManager,
    internal val getInsuranceManagementHome: GetInsuranceManagementHomeUseCase,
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
) : BaseToolbarsViewModel<ManagementHomeState, ManagementNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * The screen starts from an empty state until useCaseGetHomeManagement or a preloaded state
     * fills it.
     */
    override val initialViewState = ManagementHomeState()

    /**
     * Last banner returned by getDataBannerCrossSelling; it stays null until a load succeeds, so a
     * click before that does nothing.
     */
    private var crossSellingModel: CrossSellingBannerModel? = null
    /**
     * When true, accepting the error dialog keeps the user on this screen instead of going back;
     * onActionErrorAccepted resets it after each use.
     */
    internal var documentationError = false

    override fun baseScreenName(): String = "_miPoliza"

    /**
     * Sends one pageview event each time the base class reports that the screen has started.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.analytic(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    /**
     * Toolbar updates and back handling are delegated to helper objects, each given the shared
     * toolbars view model so it can act on it later.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar(
            update = ToolbarConfigAction(
                this,
                mainToolbarsVm
            )
        )
        mainToolbarsVm.onActionHandleBack(ManagementHomeConfigureToolbarsBack(mainToolbarsVm))
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        // The base start logic runs first; the data check below depends on the state it leaves.
        super.onStartFirstTime(statePreloaded)
        checkDataState {
            // The data is fetched unless a preloaded state already has full detail; for example,
            // preloaded with fullDetail = true skips the fetch, while preloaded with fullDetail =
            // false still fetches.
            if (!statePreloaded || !it.fullDetail) {
                useCaseGetHomeManagement()
            }
        }
    }

    /**
     * Tells whether the client's copy of the policy shown in the state is flagged with rejected
     * receipts ("S"). For example, with client polices A with "S" and B with "N", a state showing
     * A gives true and a state showing B gives false.
     */
    internal fun checkRejectedReceipts(client: ClientModel): Boolean {
        // Starts from the polices of an empty client until the current state is checked
        var rejectedPolices = ClientModel().polices
        // The result is read right after this call, so the filter must have run by then; otherwise
        // the empty starting list makes the answer false.
        checkDataState {
            rejectedPolices = client.polices.filter { police -> police.id == it.policeModel?.id && police.recibosRechazados == "S" }
        }
        return rejectedPolices.isNotEmpty()
    }

    internal fun useCaseGetHomeManagement() {
        // The loading flow lives in ManagementHomeUseCaseLambda, which receives this instance and
        // the current state.
        checkDataState(ManagementHomeUseCaseLambda(this))
    }

    fun onActionMyRenewal() {
        // The renewal flow is delegated to MyRenewalAction with the current state.
        checkDataState(MyRenewalAction(this))
    }

    internal fun showRejectedReceipts() {
        // The RECEIPT code lets the view tell this alternative state apart from the others.
        updateToAlternativeState(EmaExtraData(RECEIPT))
    }

    /**
     * Suspends while renewal info is fetched, with the loading dialog shown, then opens the
     * renewal dashboard with the police, the home model and the response.
     */
    internal suspend fun goToRenewal(homeState: ManagementHomeState) {
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        // Without a police in the state the request uses an empty reference and the HOME type.
        val data = getInfoRenewalUseCase.execute(
            RequestGetInfoRenewalModel(
                polRef = homeState.policeModel?.ref ?: "",
                indVehiculo = homeState.policeModel?.type ?: PoliceModel.Type.HOME
            )
        )
        navigate(
            ManagementNavigator.Navigation.RenewalFromHome(
                RenewalDashboardViewState(
                    police = homeState.policeModel,
                    managementHomeModel = homeState.managementHomeModel,
                    responseRenewalModel = data
                )
            )
        )
        // This runs only after navigation, so the loading dialog stays visible for the whole
        // request.
        updateToNormalState()
    }

    fun onActionRenewalDialogConfirm() {
        // Opens the web flow in renewal mode, unlike the promotions dialog, which uses the default
        // false.
        goToWeb(true)
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditCustomAnalytic(
                AnalyticParameterModel.ScreenName("_miPoliza_detalle"),
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("MiRenovacion_IrAWeb")
            )
        )
        updateToNormalState()
    }

    /**
     * Only records that the user stayed in the app, then closes the dialog.
     */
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
     * Passes only the insured persons list from the loaded home model to the next screen.
     */
    fun onActionInsuredPersons() {
        checkDataState {
            navigate(
                ManagementNavigator.Navigation.InsuredPersonsFromHome(
                    ManagementInsuredPersonsState(
                        it.managementHomeModel.insuredPersons
                    )
                )
            )
        }
    }

    fun onActionPaymentMethods() {
        // The payment methods flow is delegated to PaymentMethodsAction.
        checkDataState(PaymentMethodsAction(this))
    }

    /**
     * Copies capital, covers, validations and the police's reference, sequence numbers and date
     * into the coverage screen's state; the police fields are null when no police is loaded.
     */
    fun onActionCapitalCoverages() {
        checkDataState {
            navigate(
                ManagementNavigator.Navigation.CapitalCoveragesFromHome(
                    ManagementCapitalCoverageHomeState(
                        capitalModel = it.managementHomeModel.capital,
                        coverageList = it.managementHomeModel.covers,
                        indValidations = it.managementHomeModel.indValidations,
                        polRef = it.policeModel?.ref,
                        numsecVar = it.policeModel?.numSecVar,
                        numsecRenov = it.policeModel?.numsecRenov,
                        dateEntryVigor = it.policeModel?.date,
                        police = it.policeModel
                    )
                )
            )
        }
    }

    /**
     * Reopens the home detail with a copy of the current state marked fullDetail, so
     * onStartFirstTime on that screen skips the fetch if the state is preloaded.
     */
    fun onActionSeeAllDetails() {
        checkDataState {
            navigate(ManagementNavigator.Navigation.HomeDetail(it.copy(fullDetail = true)))
        }
    }

    /**
     * The dialog is cleared first. Back navigation happens only for errors not flagged as
     * documentation errors, and the flag is then reset so the next error takes the default path.
     */
    fun onActionErrorAccepted() {
        updateToNormalState()
        if (!documentationError) {
            navigate(ManagementNavigator.Navigation.Back)
        }
        documentationError = false
    }

    fun onActionReceipts() {
        // The receipts flow runs against the current state, then any open dialog is closed.
        checkDataState(ReceiptsAction(this))
        updateToNormalState()
    }

    /**
     * Closes any open dialog, logs the edit event, then opens loan data editing with the current
     * police and home model.
     */
    fun onActionEditLoanData() {
        updateToNormalState()
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditDetailAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("MiVivienda_DatosHipotecarios_Editar")
            )
        )
        checkDataState {
            navigate(
                ManagementNavigator.Navigation.EditLoanData(
                    EditLoanDataState(
                        police = it.policeModel,
                        managementHomeModel = it.managementHomeModel
                    )
                )
            )
        }
    }

    override fun onResultListenerSetup() {
        // The base listeners are set up first, then ManagementHomeResultListener is added for
        // results with request code 11.
        super.onResultListenerSetup()

        addOnResultReceived(
            requestCode = 11,
            resultListener = ManagementHomeResultListener(this)
        )
    }

    fun goToPromotions() {
        checkDataState {
            // A police with rejected receipts ("S") is shown the pay-first dialog instead of
            // promotions.
            if (it.policeModel?.recibosRechazados == "S") {
                updateToAlternativeState(EmaExtraData(DIALOG_PAYCHECK))
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Promotions.promotionsAnalytic(
                        AnalyticEventModel("Operativa_OK"),
                        AnalyticParameterModel.EventLabel("MostrarModal_NecesarioPagarRecibo")
                    )
                )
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
        // The promotions flow is delegated to GetPromotionsLambda with the current state.
        checkDataState(GetPromotionsLambda(this))
    }

    fun onActionPromotionsDialogLater() {
        updateToNormalState()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.receiptRefundsAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Modal_Promociones_SeguirEnApp")
            )
        )
    }

    /**
     * Sends the same label as onActionPromotionsDialogLater, so both ways out of the dialog are
     * counted as one choice.
     */
    fun onActionHomePromotionsDialogBack() {
        updateToNormalState()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.receiptRefundsAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Modal_Promociones_SeguirEnApp")
            )
        )
    }

    fun onActionPromotionsDialogConfirm() {
        // Opens the web flow with isRenew left false and then closes the dialog.
        goToWeb()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.receiptRefundsAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Modal_Promociones_IrWeb")
            )
        )
        updateToNormalState()
    }

    private fun goToWeb(isRenew: Boolean = false) {
        // GoToWebAction is built with the renewal flag and invoked with the current state.
        checkDataState(GoToWebAction(this, isRenew)::invoke)
    }

    fun goToReceipts() {
        // Runs the receipts flow and then returns the screen to its normal state.
        checkDataState(GoToReceiptsAction(this)::invoke)
        updateToNormalState()
    }

    /**
     * GetListOfDocumentLambda is given the police whose documents are listed.
     */
    private fun getListOfDocument(police: PoliceModel) {
        checkDataState(GetListOfDocumentLambda(this, police))
    }

    fun onActionDocumentation() {
        checkDataState {
            // Does nothing when the state has no police.
            it.policeModel?.let { getListOfDocument(it) }
        }
    }

    fun onActionPaycheckDialogAccept() {
        // Goes to receipts first, then logs that the user chose to pay.
        goToReceipts()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Promotions.promotionsAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("NecesarioPagarRecibo_IrARecibos")
            )
        )
    }

    /**
     * Reports the error under the "_home" screen name, not the base screen name.
     */
    fun onServerErrorAnalyticManagement(error: Throwable) {
        sendAnalyticEvent(
            analyticErrorManager.getErrorAnalytic(
                screenName = "_home",
                error = error
            )
        )
    }

    fun getDataBannerCrossSelling() {
        // Asks for the banner for the management screen and, on success, stores it and raises
        // SHOW_CROSS_SELLING_BANNER with it.
        executeUseCaseWithException({
            bannerCrossSellingCase.execute(BannerCrossSellingModel.CrossSellingScreenNumber.SCREEN_MANAGEMENT.number)
                .also {
                    crossSellingModel = CrossSellingBannerModel(it.url, it.type)
                    updateToAlternativeState(EmaExtraData(SHOW_CROSS_SELLING_BANNER, crossSellingModel))
                    // A banner with a blank url is still stored and raised, but no show event is
                    // logged for it.
                    if (it.url.isNotBlank()) {
                        sendCrossSellingBannerOnShowAnalytic(it.type)
                    }
                }
        }, {
            // A banner failure is only reported, as GoToWebError does; the screen keeps its data
            // and simply shows no banner.
            onServerErrorAnalyticManagement(it)
        })
    }

    /**
     * The event label is "MostrarBanner_Xselling_" followed by the analytic name that
     * getAnalyticProductsByInd gives for the product indicator.
     */
    private fun sendCrossSellingBannerOnShowAnalytic(indProduct: String) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.profileAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel(
                    "MostrarBanner_Xselling_${indProduct.getAnalyticProductsByInd()}"
                )
            )
        )
    }

    /**
     * Logs the click and opens the target for the stored banner type.
     */
    fun manageCrossSellingClick() {
        crossSellingModel?.let {
            sendCrossSellingBannerOnClickAnalytic(it.type)
            loadCrossSellingBannerTargetUrl(it.type)
        }
    }

    private fun sendCrossSellingBannerOnClickAnalytic(indProduct: String) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.profileAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel(
                    "Banner_Xselling_${indProduct.getAnalyticProductsByInd()}"
                )
            )
        )
    }

    /**
     * Home, car and moto banners get a tokenised url plus their campaign parameters; health and
     * safe-and-go open fixed urls directly. Any other type matches no branch, so nothing opens.
     */
    private fun loadCrossSellingBannerTargetUrl(type: String) {
        when (type) {
            BannerCrossSellingModel.CrossSellingPolicyType.TYPE_HOME.indType -> manageTransitionToWebBrowser(
                "lCotiHogar",
                "&utm_source=enruta&utm_medium=app&utm_content=hogar&app_client=APP&utm_campaign=app_appenruta_h_"
            )

            BannerCrossSellingModel.CrossSellingPolicyType.TYPE_CAR.indType -> manageTransitionToWebBrowser(
                "lCotiCoches",
                "&utm_source=enruta&utm_medium=app&utm_content=coche&app_client=APP&utm_campaign=app_appenruta_c_"
            )

            BannerCrossSellingModel.CrossSellingPolicyType.TYPE_MOTO.indType -> manageTransitionToWebBrowser(
                "lCotiMotos",
                "&utm_source=enruta&utm_medium=app&utm_content=moto&app_client=APP&utm_campaign=app_appenruta_m_"
            )

            BannerCrossSellingModel.CrossSellingPolicyType.TYPE_HEALTH.indType -> goToWebBrowser(
                "https://www.insurer.example/?utm_source=enruta&utm_medium=app" +
                    "&utm_content=salud&utm_campaign=app_appenruta_s_5.2.0"
            )

            BannerCrossSellingModel.CrossSellingPolicyType.TYPE_SAFE_AND_GO.indType -> goToWebBrowser(
                "https://www.insurer.example/safe-and-go?" +
                    "utm_source=enruta&utm_medium=app&utm_content=hogar" +
                    "&utm_campaign=app_appenruta_x_5.2.0"
            )
        }
    }

    /**
     * Requests the tokenised web url for the given type and appends the campaign parameters before
     * navigating. If the request fails, it still navigates to the browser, with an empty url.
     */
    private fun manageTransitionToWebBrowser(type: String, params: String) {
        executeSessionUseCaseWithException({
            val webUrl = getUriTokenWebUseCase.execute(GetUriTokenWebUseCase.Input("", type))
            navigate(ManagementNavigator.Navigation.GoWebBrowser(url = webUrl.addRenewParamsFromContact(params)))
        }, {
            navigate(ManagementNavigator.Navigation.GoWebBrowser(url = ""))
        })
    }

    /**
     * Opens the given url as it is, with no token request.
     */
    private fun goToWebBrowser(url: String) {
        navigate(ManagementNavigator.Navigation.GoWebBrowser(url = url))
    }

    /**
     * Codes carried by EmaExtraData so the view can tell which alternative state is active; each
     * value must stay distinct.
     */
    companion object {
        const val RECEIPT = 1
        const val SHOW_DIALOG_LOADING = 2
        const val DIALOG_PAYCHECK = 3
        const val SHOW_CROSS_SELLING_BANNER = 4
        const val HIDE_DIALOG_LOADING = 5
    }
}
