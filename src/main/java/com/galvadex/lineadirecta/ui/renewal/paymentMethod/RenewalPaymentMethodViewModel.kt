/*
 * Drives the renewal amounts-and-receipts screen from one RenewalPaymentMethodState held by the
 * base view model. On each resume it reloads the policy's management data. When a
 * ManagementBankModel comes back as a result, it stores it and requests the renewal info again.
 * Each user action reads the current state, builds the next screen's state from it and navigates
 * through RenewalNavigator, usually right after logging an amounts-and-receipts analytics event.
 * Changing the payment periodicity first calls the home or motor renovation use case, depending on
 * the police. After a renewal reload, shouldRefreshOnBack makes the back action post the whole
 * state as a result.
 */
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
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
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
import com.galvadex.lineadirecta.ui.receiptrefund.receipts.ReceiptsViewModel

import es.babel.easymvvm.core.state.EmaExtraData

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
         * Result code under which the edit-bank-account flow returns its data;
         * onResultListenerSetup only reacts when that data is a ManagementBankModel.
         */
        const val RESULT_UPDATE_PAYMENT_METHOD = 18

    }

    /**
     * Screens start from a default RenewalPaymentMethodState; police, bankData and
     * responseRenewalModel are filled in later by the loading and result paths.
     */
    override val initialViewState: RenewalPaymentMethodState = RenewalPaymentMethodState()

    /**
     * The super call runs first so any listeners the base class registers stay in place alongside
     * this one.
     */
    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        // Data of any other type, or null data, is ignored, so neither the state nor the renewal
        // info changes. The bank data is stored before updateRenewal runs, so the renewal request
        // is made after the state already holds the new account.
        addOnResultReceived(RESULT_UPDATE_PAYMENT_METHOD) {
            (it.data as? ManagementBankModel)?.let { bankModel ->
                updateToNormalState {
                    copy(bankData = bankModel)
                }
                updateRenewal()
            }
        }
    }

    /**
     * Both updater objects get this view model and the shared toolbar view model, so back presses
     * and toolbar updates for this screen are routed through them.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionHandleBack(BackModelUpdater(this, mainToolbarsVm))
        mainToolbarsVm.onActionUpdateToolbar(ToolbarModelUpdater(this, mainToolbarsVm))
    }

    /**
     * Called by the back handling. When a renewal reload has happened, the current state is posted
     * as result 1 before the back action runs, so the earlier screen can pick up the refreshed
     * data; otherwise back happens with no result.
     */
    internal fun onBackClicked(mainToolbarsVm: MainToolbarsViewModel) {
        checkDataState {
            if (it.shouldRefreshOnBack) {
                addResult(it, 1)
            }
            mainToolbarsVm.onActionBackClicked()
        }
    }

    /**
     * Sends a single "Pageview" event under the amounts-and-receipts analytic when the screen
     * starts.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(
            analyticEventModel = AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel(
                    "Pageview"
                )
            )
        )
    }

    /**
     * The reload runs on every resume, not only the first, so data changed in screens opened from
     * here shows up on return.
     */
    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        getInsuranceManagement()
    }

    private fun getInsuranceManagement() {
        // If no police is set, nothing is loaded and the current bank data is kept. The loaded
        // state goes to the screen as single event 2.
        checkDataState(InsuranceManagementLambda(this))
    }

    /**
     * Fetches the renewal info for the police in state and stores it with shouldRefreshOnBack set
     * to true. This is the only shown place that sets that flag, so back only posts a result after
     * a bank-data result has arrived.
     */
    private fun updateRenewal() {
        checkDataState { state ->
            executeUseCase {
                // Without a police an empty ref is requested.
                val responseRenewalModel = getInfoRenewalUseCase.execute(
                    RequestGetInfoRenewalModel(state.police?.ref.orEmpty(), state.police?.type ?: PoliceModel.Type.HOME)
                )
                updateToNormalState {
                    copy(responseRenewalModel = responseRenewalModel, shouldRefreshOnBack = true)
                }
            }
        }
    }

    /**
     * Builds the motor management request straight from the police: the session date, both
     * sequence numbers and the ref are copied, the language is fixed to "ES", and the contract
     * comes from stateCodeClean. It is suspending, so it can only be called from a coroutine.
     */
    internal suspend fun getMotorInsurance(police: PoliceModel): ManagementMotorModel {
        return getInsuranceManagementMotorUseCase.execute(
            RequestManagementMotorModel(
                sessionDate = police.date,
                language = "ES",
                type = police.type,
                numsecRenov = police.numsecRenov,
                numsecVar = police.numSecVar,
                refInsurance = police.ref,
                contract = police.stateCodeClean
            ),
        )
    }

    /**
     * The home request carries only the session date, the two sequence numbers and the ref, with
     * no language, type or contract, unlike the motor request.
     */
    internal suspend fun getHomeInsurance(police: PoliceModel): ManagementHomeModel {
        return getInsuranceManagementHomeUseCase.execute(
            RequestManagementHomeModel(
                sessionDate = police.date,
                numsecRenov = police.numsecRenov,
                numsecVar = police.numSecVar,
                refInsurance = police.ref
            )
        )
    }

    /**
     * Runs one renovation call for the periodicity change and hands the response to the
     * fractional-payment screen. The two result holders are locals outside the lambdas so that the
     * coroutine body can assign them.
     */
    fun getRenovationPeriodicityList() {
        var responseRenovationMotor: ResponseRenovationMotorDomainModel? = null
        var responseRenovationHome: ResponseRenovationHomeDomainModel? = null
        var load = false
        checkDataState { state ->
            executeUseCase {
                // A null police, or any police whose isHome() is false, takes the motor branch.
                // Only one response is ever filled; the other is passed on as null.
                if (state.police?.isHome() == true) {
                    responseRenovationHome = getRenovationHome(state)
                } else {
                    responseRenovationMotor = getRenovationMotor(state)
                }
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
     * All fields come from the renewal info in state, not from the police. versionCot goes through
     * Kotlin's nullable toString, so a version of 3 becomes "3" and a missing renewal model
     * becomes the text "null". The initial amount is imptPrimaRenovacion.
     */
    internal suspend fun getRenovationMotor(state: RenewalPaymentMethodState): ResponseRenovationMotorDomainModel {
        return getRenovationMotorUseCase.execute(
            RequestRenovationMotorDomainModel(
                polRef = state.responseRenewalModel?.polref,
                codCotRenovation = state.responseRenewalModel?.codCotRenov,
                versionCot = state.responseRenewalModel?.versionCot.toString(),
                initialAmount = state.responseRenewalModel?.imptPrimaRenovacion
            )
        )
    }

    /**
     * Uses the same nullable source as the motor request, with indRenovation always true and
     * timestampMtvo always empty.
     */
    internal suspend fun getRenovationHome(state: RenewalPaymentMethodState): ResponseRenovationHomeDomainModel {

        // Unlike the motor request, the initial amount here is primaRenovIni, and the date comes
        // from fecVigorRenov. versionCot gives "null" when the renewal model is missing, the same
        // as in the motor request.
        return getRenovationHomeUseCase.execute(
            RequestRenovationHomeDomainModel(
                codCot = state.responseRenewalModel?.codCotRenov,
                versionCot = state.responseRenewalModel?.versionCot.toString(),
                date = state.responseRenewalModel?.fecVigorRenov,
                initialAmount = state.responseRenewalModel?.primaRenovIni,
                indRenovation = true,
                numsecRenov = state.responseRenewalModel?.numsecRenov,
                numsecVar = state.responseRenewalModel?.numsecVar,
                polRef = state.responseRenewalModel?.polref,
                timestampMtvo = ""
            )
        )
    }

    /**
     * Logs "EditarPeriodicidadPago" first, then passes the renewal info, police and indRenewal
     * from state to FractionalPaymentViewState, together with whichever of the two responses was
     * loaded.
     */
    internal fun navigateToFractionalPayments(
        responseRenovationMotor: ResponseRenovationMotorDomainModel?,
        responseRenovationHome: ResponseRenovationHomeDomainModel?
    ) {

        sendAnalyticEvent(
            analyticEventModel = AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel(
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

    /**
     * Sends the periodicity-change error type. isHome is false when there is no police, which
     * matches the motor branch taken in getRenovationPeriodicityList.
     */
    internal fun navigateToErrorScreen() {

        checkDataState {
            navigate(
                RenewalNavigator.Navigation.NavigateToErrorFeedbackFromPaymentMethodeDetail(
                    RenovationErrorFeedbackState(
                        renovationErrorFeedbackType = RenovationErrorFeedbackType.ERROR_CHANGING_PERIODICITY_PAYMENT_RW,
                        isHome = it.police?.isHome() ?: false
                    )
                )
            )
        }
    }

    /**
     * Opens payer selection for editing the bank account, tagged RENEWAL_CHANGE_TO_ACCOUNT.
     */
    fun navigateToEditPaymentMethod() {
        sendAnalyticEvent(
            analyticEventModel = AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel(
                    "EditarCuentaBancaria"
                )
            )
        )
        checkDataState {
            // At most one police field is filled, and only when the cast succeeds. A home police
            // that is not a PoliceHomeModel leaves both fields null. indPeriodoRenovacion is false
            // when the police is null.
            val isHome = it.police?.isHome() == true
            navigate(
                RenewalNavigator.Navigation.SelectPayerIsHolder(
                    SelectPayerState(
                        managementBankDataModel = it.bankData,
                        policeVehicleModel = if (isHome) null else it.police as? PoliceVehicleModel,
                        policeHomeModel = if (isHome) it.police as? PoliceHomeModel else null,
                        indPeriodoRenovacion = it.police?.indRenew == true,
                        responseRenewalModel = it.responseRenewalModel,
                        from = BankAccountFrom.RENEWAL_CHANGE_TO_ACCOUNT,
                        cardDetail = it.cardDetail,
                        payerFullName = it.payerFullName
                    )
                )
            )
        }
    }

    /**
     * Switches between card and account: with a card on file it opens the account payer selection,
     * and otherwise it opens the card pager.
     */
    fun navigateToChangePaymentMethod() {

        sendAnalyticEvent(
            analyticEventModel = AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel(
                    "EditarCambiarPagoTarjeta"
                )
            )
        )
        checkDataState {
            // This branch builds the same SelectPayerState as navigateToEditPaymentMethod, with
            // the same cast rules for the police fields.
            if (it.bankData.isBankCard) {
                val isHome = it.police?.isHome() == true
                // The alternative state with extra data 1 is set and then replaced by the normal
                // state at once, before navigating.
                updateToAlternativeState(EmaExtraData(1))
                updateToNormalState()
                val result = SelectPayerState(
                    managementBankDataModel = it.bankData,
                    policeVehicleModel = if (isHome) null else it.police as? PoliceVehicleModel,
                    policeHomeModel = if (isHome) it.police as? PoliceHomeModel else null,
                    indPeriodoRenovacion = it.police?.indRenew == true,
                    responseRenewalModel = it.responseRenewalModel,
                    from = BankAccountFrom.RENEWAL_CHANGE_TO_ACCOUNT,
                    cardDetail = it.cardDetail,
                    payerFullName = it.payerFullName
                )
                val action = RenewalNavigator.Navigation.SelectPayerIsHolder(result)
                navigate(action)
            } else {
                // isAnnual is true only when cod3TipoPago is exactly "001". Any other value,
                // or a missing model, gives false.
                val result = RenewalCardPagerState(
                    police = it.police,
                    renewalDate = it.responseRenewalModel?.fecVigorRenov,
                    isAnnual = it.responseRenewalModel?.cod3TipoPago == RenewalPaymentMethodState.CONST_ANNUAL,
                    responseRenewalModel = it.responseRenewalModel,
                )
                navigate(
                    RenewalNavigator.Navigation.RenewalPaymentToRenewalCardPagerFragment(result)
                )

            }
        }
    }


    /**
     * A null receipt does nothing; otherwise the current state and the receipt go to
     * DownloadReceiptsFileLambda.
     */
    fun downloadReceiptsFile(responseListReceiptsModel: ResponseListReceiptsModel?){
        responseListReceiptsModel?.let { item ->
            checkDataState(DownloadReceiptsFileLambda(this, item))
        }
    }

    /**
     * An empty response opens nothing. Otherwise the response text is passed as the document, with
     * the PDF extension defined by ReceiptsViewModel and the given receipt and ref.
     */
    internal fun openPdf(response: String, item: ResponseListReceiptsModel, ref: String) {
        if (response.isNotEmpty()) {
            // The PDF is launched whatever the permission result is
            permissionManager.checkStoragePermission {
                documentManager.launchPDFIntent(
                    document = response,
                    extension = ReceiptsViewModel.PDF_EXTENSION,
                    item = item,
                    ref = ref
                )
            }

        }

    }

    /**
     * Builds the refund screen state from the police and renewal info. Unlike the other actions,
     * the analytics event is sent after the navigate call.
     */
    fun navigateToRefundAmount() {
        checkDataState {
            navigate(
                RenewalNavigator.Navigation.ToRefundAmountFromPaymentMethodReceipt(
                    RefundAmountViewState(
                        police = it.police,
                        renovation = it.responseRenewalModel,
                    )
                )
            )
        }
        sendAnalyticEvent(
            analyticEventModel = AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(
                    "Mostrar_DevolucionCondicionadaTransferencia"
                )
            )
        )

    }

    /**
     * The label is the tab text exactly as received, so each distinct tab string becomes its own
     * analytics label.
     */
    fun onTabChanged(tabSelected: String) {
        sendAnalyticEvent(
            analyticEventModel = AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(
                    tabSelected
                )
            )
        )
    }

    /**
     * Logs "Mostrar_ReciboPagado" at most once per call, and only while the pager is at position 1
     * (see updateSelectedTab). A null renewal model or a null or empty receipt list sends nothing.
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
                                analyticEventModel =
                                AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                                    event = AnalyticEventModel("Navegacion"),
                                    label = AnalyticParameterModel.EventLabel(
                                        "Mostrar_ReciboPagado"
                                    )
                                )
                            )
                            // Leaves the whole state lambda, so the loop stops once the event has
                            // been sent.
                            return@checkDataState
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends one "Navegacion" event, with the label exactly as written, each time the
     * periodicity-saving message is reported as shown.
     */
    fun onPeriodicitySaveShowed() {
        sendAnalyticEvent(
            analyticEventModel = AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(
                    "Mostrar_AhorrarConCambioAPagoTrimestral "
                )
            )
        )
    }


    /**
     * Fixed screen name handed to the base view model; it does not depend on the police type.
     */
    override fun baseScreenName(): String {
        return "_miPoliza_detalle_miRenovacion_ImporteyRecibos"
    }

    /**
     * Stores the pager position with updateDataState; onReceiptPaidShowed reads this field and
     * only acts at position 1.
     */
    fun updateSelectedTab(position: Int) {
        updateDataState {
            copy(pagerCurrentPosition = position)
        }
    }

}
