package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.DocumentManager
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.model.ManagementBankModel
import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.RequestRenovationHomeDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenovationMotorDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationHomeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationMotorDomainModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetRenovationHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetRenovationMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostDownloadReceiptsUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.BankAccountFrom
import com.galvadex.lineadirecta.ui.management.payment.payerselect.SelectPayerState
import com.galvadex.lineadirecta.ui.refundamount.RefundAmountViewState
import com.galvadex.lineadirecta.ui.renewal.card.RenewalCardPagerState
import com.galvadex.lineadirecta.ui.renewal.fractionalPayment.FractionalPaymentViewState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackType

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Renewal screen for amounts, receipts and payment method. It loads the bank data and renewal
 * info, sends analytics for each action, and routes to payer, card, periodicity, refund and error
 * screens.
 */
class RenewalPaymentMethodViewModel(
    private val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase,
    private val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase,
    internal val getInfoRenewalUseCase: GetInfoRenewalUseCase,
    internal val postDownloadReceiptsUseCase: PostDownloadReceiptsUseCase,
    private val getRenovationHomeUseCase: GetRenovationHomeUseCase,
    private val getRenovationMotorUseCase: GetRenovationMotorUseCase,
    private val documentManager: DocumentManager,
    private val permissionManager: PermissionManager,

    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<RenewalPaymentMethodState, RenewalNavigator.Navigation>(logAnalyticsEventUseCase)  {
    companion object {
        const val SHOW_DIALOG_LOADING = 0
        const val RENEWAL_PAGER_SINGLE_EVENT = 2
        /**
         * Result code matched in onResultListenerSetup to receive the updated bank account.
         */
        const val RESULT_UPDATE_PAYMENT_METHOD = 18

    }

    /**
     * The same instance is returned on every call to getInitialViewState.
     */
    private val initialViewState: RenewalPaymentMethodState = RenewalPaymentMethodState()
    override fun getInitialViewState(): RenewalPaymentMethodState {
        return initialViewState
    }

    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        // Only ManagementBankModel data is handled. Any other payload under this code is ignored,
        // and neither the bank data nor the renewal is updated.
        addOnResultReceived(RESULT_UPDATE_PAYMENT_METHOD) {
            (it.data as? ManagementBankModel)?.let { bankModel ->
                updateToNormalState {
                    copy(bankData = bankModel)
                }
                // Renewal info is reloaded after the bank data changes, which also marks the
                // screen to refresh its caller on back.
                updateRenewal()
            }
        }
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionHandleBack { onBackClicked(mainToolbarsVm) }
        mainToolbarsVm.onActionUpdateToolbar {
            UpdateToolbarState(
                titleIsVisible = true,
                leftNavigationIsEnable = true,
                title = getString(R.string.my_renewal_toolbar_title),
                iconLeft = R.drawable.ic_toolbar_line_back,
            )
        }
    }

    internal fun onBackClicked(mainToolbarsVm: MainToolbarsViewModel) {
        checkDataState {
            if (it.shouldRefreshOnBack) {
                // Result 1 goes back to the previous screen only after updateRenewal has run,
                // because that is the only place here that sets shouldRefreshOnBack.
                addResult(it, 1)
            }
            mainToolbarsVm.onActionBackClicked()
        }
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            analyticNecessary = AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                analyticEvent = AnalyticEventModel("Pageview"),
                analyticParameterEventLabel = AnalyticParameterModel.EventLabel(
                    "Pageview"
                )
            )
        )
    }

    /**
     * Bank data is fetched again on every resume, not just the first, so changes made on other
     * screens are shown.
     */
    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        getInsuranceManagement()
    }

    private fun getInsuranceManagement() {
        // If no police is set, nothing is loaded and the current bank data is kept.
        checkDataState { state ->
            state.police?.let { police ->
                executeUseCase {
                    // Home and motor use different requests. The motor request also carries a
                    // fixed "ES", the police type and the cleaned state code.
                    val bankData = if (police.isHome()) {
                        getHomeInsurance(police).bankData
                    } else {
                        getMotorInsurance(police).bankData
                    }
                    updateToNormalState {
                        copy(bankData = bankData)
                    }
                }
            }
        }
    }

    private fun updateRenewal() {
        checkDataState { state ->
            executeUseCase {
                // state.police is passed as it is, even when it is null.
                val responseRenewalModel = getInfoRenewalUseCase.execute(state.police)
                updateToNormalState {
                    copy(responseRenewalModel = responseRenewalModel, shouldRefreshOnBack = true)
                }
            }
        }
    }

    internal suspend fun getMotorInsurance(police: PoliceModel): ManagementMotorModel {
        return getInsuranceManagementMotorUseCase.execute(
            RequestManagementMotorModel(
                polDatAlta = police.date,
                polUusua = "ES",
                polICarpet = police.type,
                polNNumsec = police.numsecRenov,
                polNSolici = police.numSecVar,
                codCliente = police.ref,
                cod2RestadoPoliza = police.stateCodeClean
            ),
        )
    }

    internal suspend fun getHomeInsurance(police: PoliceModel): ManagementHomeModel {
        return getInsuranceManagementHomeUseCase.execute(
            RequestManagementHomeModel(
                polDatAlta = police.date,
                polNNumsec = police.numsecRenov,
                polNSolici = police.numSecVar,
                codCliente = police.ref
            )
        )
    }

    fun getRenovationPeriodicityList() {
        var responseRenovationMotor: ResponseRenovationMotorDomainModel? = null
        var responseRenovationHome: ResponseRenovationHomeDomainModel? = null
        var load = false
        checkDataState { state ->
            executeUseCase {
                // A null police is not treated as home, so it takes the motor branch.
                if (state.police?.isHome() == true) {
                    responseRenovationHome = getRenovationHome(state)
                } else {
                    responseRenovationMotor = getRenovationMotor(state)
                }
                // Both responses are checked because only one of them is requested. The one that
                // was not requested stays null.
                load = responseRenovationMotor != null || responseRenovationHome != null
                if (load) {
                    navigateToFractionalPayments(responseRenovationMotor, responseRenovationHome)
                } else {
                    navigateToErrorScreen()
                }
            }
        }
    }

    /**
     * Every field comes from responseRenewalModel. If that model or versionCot is null, versionCot
     * is sent as the text "null" because toString is applied to a nullable value.
     */
    internal suspend fun getRenovationMotor(state: RenewalPaymentMethodState): ResponseRenovationMotorDomainModel {
        return getRenovationMotorUseCase.execute(
            RequestRenovationMotorDomainModel(
                polRef = state.responseRenewalModel?.polref,
                codCotRenov = state.responseRenewalModel?.codCotRenov,
                versionCot = state.responseRenewalModel?.versionCot.toString(),
                primaRenovIni = state.responseRenewalModel?.imptPrimaRenovacion
            )
        )
    }

    /**
     * Uses the same nullable source as the motor request, with rc always true and productoNuevo
     * always empty.
     */
    internal suspend fun getRenovationHome(state: RenewalPaymentMethodState): ResponseRenovationHomeDomainModel {

        return getRenovationHomeUseCase.execute(
            RequestRenovationHomeDomainModel(
                codCotRenov = state.responseRenewalModel?.codCotRenov,
                versionCot = state.responseRenewalModel?.versionCot.toString(),
                fecVigorRenov = state.responseRenewalModel?.fecVigorRenov,
                primaRenovIni = state.responseRenewalModel?.primaRenovIni,
                rc = true,
                polNNumsec = state.responseRenewalModel?.numsecRenov,
                polNSolici = state.responseRenewalModel?.numsecVar,
                polRef = state.responseRenewalModel?.polref,
                productoNuevo = ""
            )
        )
    }

    internal fun navigateToFractionalPayments(
        responseRenovationMotor: ResponseRenovationMotorDomainModel?,
        responseRenovationHome: ResponseRenovationHomeDomainModel?
    ) {

        // The analytic event is sent before the navigation request.
        sendAnalyticEvent(
            analyticNecessary = AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                analyticEvent = AnalyticEventModel("Operativa_OK"),
                analyticParameterEventLabel = AnalyticParameterModel.EventLabel(
                    "EditarPeriodicidadPago"
                )
            )
        )
        checkDataState {
            navigate(
                RenewalNavigator.Navigation.GoToFractionalPayment(
                    FractionalPaymentViewState(
                        responseRenewalModel = it.responseRenewalModel,
                        responseRenovationMotor = responseRenovationMotor,
                        responseRenovationHome = responseRenovationHome,
                        police = it.police,
                        indRenewal = it.indRenewal
                    )
                )
            )
        }
    }

    internal fun navigateToErrorScreen() {

        checkDataState {
            navigate(
                navigationAction = RenewalNavigator.Navigation.NavigateToErrorFeedbackFromPaymentMethodeDetail(
                    RenovationErrorFeedbackState(
                        renovationErrorFeedbackType = RenovationErrorFeedbackType.ERROR_CHANGING_PERIODICITY_PAYMENT_RW,
                        isHome = it.police?.isHome() ?: false
                    )
                )
            )
        }
    }

    fun navigateToEditPaymentMethod() {
        sendAnalyticEvent(
            analyticNecessary = AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                analyticEvent = AnalyticEventModel("Operativa_OK"),
                analyticParameterEventLabel = AnalyticParameterModel.EventLabel(
                    "EditarCuentaBancaria"
                )
            )
        )
        checkDataState {
            // Exactly one of the vehicle and home police fields is filled. A police that fails the
            // cast leaves both fields null.
            val isIsHome = it.police?.isHome() == true
            navigate(
                RenewalNavigator.Navigation.SelectPayerIsHolder(
                    SelectPayerState(
                        bankData = it.bankData,
                        policeModelVehicle = if (isIsHome) null else it.police as? PoliceVehicleModel,
                        policeHome = if (isIsHome) it.police as? PoliceHomeModel else null,
                        isHolder = it.police?.indRenew == true,
                        responseRenewalModel = it.responseRenewalModel,
                        from = BankAccountFrom.RENEWAL_CHANGE_TO_ACCOUNT,
                        cardDetail = it.cardDetail,
                        payerFullName = it.payerFullName
                    )
                )
            )
        }
    }

    fun navigateToChangePaymentMethod() {

        sendAnalyticEvent(
            analyticNecessary = AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                analyticEvent = AnalyticEventModel("Operativa_OK"),
                analyticParameterEventLabel = AnalyticParameterModel.EventLabel(
                    "EditarCambiarPagoTarjeta"
                )
            )
        )
        checkDataState {
            // A card payment goes to payer selection and anything else goes to the card pager. The
            // alternative state with extra data 1 is pushed and immediately replaced by the normal
            // state before navigating.
            if (it.bankData.isBankCard()) {
                val isIsHome = it.police?.isHome() == true
                updateToAlternativeState(EmaExtraData(1))
                updateToNormalState()
                val result = SelectPayerState(
                    bankData = it.bankData,
                    policeModelVehicle = if (isIsHome) null else it.police as? PoliceVehicleModel,
                    policeHome = if (isIsHome) it.police as? PoliceHomeModel else null,
                    isHolder = it.police?.indRenew == true,
                    responseRenewalModel = it.responseRenewalModel,
                    from = BankAccountFrom.RENEWAL_CHANGE_TO_ACCOUNT,
                    cardDetail = it.cardDetail,
                    payerFullName = it.payerFullName
                )
                val action = RenewalNavigator.Navigation.SelectPayerIsHolder(result)
                navigate(action)
            } else {
                // expectedAnnual is true only when cod3TipoPago is exactly "001". Any other value,
                // or a missing model, gives false.
                val result = RenewalCardPagerState(
                    police = it.police,
                    fecVigorRenov = it.responseRenewalModel?.fecVigorRenov,
                    expectedAnnual = it.responseRenewalModel?.cod3TipoPago == "001",
                    responseRenewalModel = it.responseRenewalModel,
                )
                navigate(
                    RenewalNavigator.Navigation.RenewalPaymentToRenewalCardPagerFragment(result)
                )

            }
        }
    }


    /**
     * A null receipts model does nothing, and no download is started.
     */
    fun downloadReceiptsFile(responseListReceiptsModel: ResponseListReceiptsModel?){
        checkDataState { state ->
            responseListReceiptsModel?.let { item ->
                executeUseCase {
                    val response = postDownloadReceiptsUseCase.execute(item)
                    // A police without a ref is passed on as an empty ref.
                    openPdf(response, item, state.police?.ref ?: "")
                }
            }
        }
    }

    internal fun openPdf(response: String, item: ResponseListReceiptsModel, ref: String) {
        // An empty response opens nothing and asks for no permission.
        if (response.isNotEmpty()) {
            // The PDF is launched whatever the permission result is
            permissionManager.checkStoragePermission {
                documentManager.launchPDFIntent(
                    file = response,
                    extension = "pdf",
                    responseListReceiptsModel = item,
                    ref = ref
                )
            }

        }

    }

    /**
     * Unlike the other actions here, the analytic event is sent after the navigation is requested.
     */
    fun navigateToRefundAmount() {
        checkDataState {
            navigate(
                RenewalNavigator.Navigation.ToRefundAmountFromPaymentMethodReceipt(
                    RefundAmountViewState(
                        itemPolice = it.police,
                        responseRenewalModel = it.responseRenewalModel,
                    )
                )
            )
        }
        sendAnalyticEvent(
            analyticNecessary = AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                analyticEvent = AnalyticEventModel("Navegacion"),
                analyticParameterEventLabel = AnalyticParameterModel.EventLabel(
                    "Mostrar_DevolucionCondicionadaTransferencia"
                )
            )
        )

    }

    fun onTabChanged(tabSelected: String) {
        sendAnalyticEvent(
            analyticNecessary = AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                analyticEvent = AnalyticEventModel("Navegacion"),
                analyticParameterEventLabel = AnalyticParameterModel.EventLabel(
                    tabSelected
                )
            )
        )
    }

    /**
     * The check runs only while the pager is at position 1, and at most one event is sent per
     * call. For example, if indPrimerReciboPagado is "S" and the first receipt totals 12.5, the
     * event is sent. A null total counts as 0.0, so no event is sent.
     */
    fun onReceiptPaidShowed() {
        var indReceiptPaid = false
        checkDataState { state ->
            if (state.pagerCurrentPosition == 1) {
                state.responseRenewalModel?.let { responseRenewalModel ->
                    responseRenewalModel.beanListadoRecibos?.listaRecibos?.forEachIndexed { index, _ ->
                        // Only the first receipt counts as paid, and only with a positive amount
                        indReceiptPaid =
                            (index == 0 && responseRenewalModel.indPrimerReciboPagado == "S") && (
                                    (
                                            responseRenewalModel.beanListadoRecibos?.listaRecibos?.get(
                                                index
                                            )?.importeTotal
                                                ?: 0.0) > 0)
                        if (indReceiptPaid) {
                            sendAnalyticEvent(
                                analyticNecessary =
                                AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                                    analyticEvent = AnalyticEventModel("Navegacion"),
                                    analyticParameterEventLabel = AnalyticParameterModel.EventLabel(
                                        "Mostrar_ReciboPagado"
                                    )
                                )
                            )
                            // Leaves the whole state block, so later receipts are never looked at
                            // once the event is sent.
                            return@checkDataState
                        }
                    }
                }
            }
        }
    }

    fun onPeriodicitySaveShowed() {
        sendAnalyticEvent(
            analyticNecessary = AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                analyticEvent = AnalyticEventModel("Navegacion"),
                analyticParameterEventLabel = AnalyticParameterModel.EventLabel(
                    "Mostrar_AhorrarConCambioAPagoTrimestral "
                )
            )
        )
    }


    override fun baseScreenName(): String {
        return "_miPoliza_detalle_miRenovacion_ImporteyRecibos"
    }

    /**
     * Stores the pager position that onReceiptPaidShowed checks against 1.
     */
    fun updateSelectedTab(position: Int) {
        updateDataState {
            copy(pagerCurrentPosition = position)
        }
    }

}
