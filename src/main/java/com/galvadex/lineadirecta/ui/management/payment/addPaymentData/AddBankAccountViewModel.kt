/*
 * Handles the screen where a customer enters a new bank account for a home or motor policy, from
 * checking the IBAN through saving it and navigating to the outcome. checkIban first stores the
 * IBAN and whether it counts as national, then verifies it on the national or foreign path.
 * onActionSave either opens a dialog or calls saveChangesUpdate, which sends the account update
 * and hands the response to onSaveNavigate. On success the supplement is confirmed, the client is
 * refreshed and updateInsuranceAndNavigate continues the flow. Any failure along this chain ends
 * at navigateToErrorScreen, and analytics events are sent at most steps.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.net.model.getIndVehicle
import com.galvadex.lineadirecta.domain.manager.ClientManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.BeanAnadirCuentaFromApp
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateHomeManagementModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateMotorManagementModel
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.domain.model.ResponseGetWebPaymentModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.EventLabel
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebToPayUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateMotorUseCase
import com.galvadex.lineadirecta.domain.model.RequestBankAccountVerifyModel
import com.galvadex.lineadirecta.domain.usecase.VerifyBankAccountUseCase
import com.galvadex.lineadirecta.model.toBankAccountList
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.BankAccountFrom
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationType
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationViewState
import com.galvadex.lineadirecta.ui.receiptrefund.webView.WebViewReceiptsState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackType

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Extends BaseToolbarsViewModel with EditPaymentDataState as its state. Several use cases are
 * internal rather than private, so same-module code such as the handler objects given `this` below
 * can reach them.
 */
class AddBankAccountViewModel(
    internal val verifyBankAccountUseCase: VerifyBankAccountUseCase,
    private val confirmSuplementMotorUseCase: ConfirmSuplementMotorUseCase,
    private val confirmSuplementHomeUseCase: ConfirmSuplementHomeUseCase,
    private val updateMotorUseCase: UpdateMotorUseCase,
    private val getClientForceUpdateUseCase: GetClientForceUpdateUseCase,
    private val updateHomeUseCase: UpdateHomeUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val resourceManager: ResourceManager,
    internal val getWebToPayUseCase: GetWebToPayUseCase,
    internal val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase,
    internal val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase,
    private val clientManager: ClientManager
    ) :
    BaseToolbarsViewModel<EditPaymentDataState, ManagementNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * SPANISH_BANK is both the IBAN prefix tested in checkIban and the country code sent for
     * national accounts. The other constants are codes wrapped in EmaExtraData when entering the
     * alternative state, and the view tells dialogs and actions apart by them.
     */
    companion object {
        private const val SPANISH_BANK = "ES"
        const val DIALOG_INFO = 0
        const val DIALOG_LOADING = 2
        const val DIALOG_ERROR = 6
        const val DIALOG_FAST_CHANGE = 5
        const val FOCUS_ON_BIC = 9
        const val HIDE_KEYBOARD = 10
        const val DIALOG_EDIT_ACCOUNT = 7
        const val DIALOG_EDIT_ACCOUNT_RENEWAL = 8
    }

    /**
     * Every field starts at the EditPaymentDataState defaults until the state is filled in
     * elsewhere.
     */
    override val initialViewState = EditPaymentDataState()

    /**
     * Hides the tab bar while this screen is shown. The back handler shows the tab bar again
     * before navigating back, so leaving by back does not leave it hidden.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(title = setupHeaderTitle())
        }
        mainToolbarsVm.onActionHandleBack { it.copy(implementation = { mainToolbarsVm.onActionShowTabbar(true); navigateBack() }) }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    /**
     * The title depends only on the origin in the current state: additional-coverage editing gets
     * its own title and every other origin gets the new-account title.
     */
    internal fun setupHeaderTitle() = checkDataState {
        if (it.from == BankAccountFrom.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT) {
            resourceManager.getAdditionalCoveragesTitle()
        } else {
            resourceManager.getNewBankAccountTitle()
        }
    } as String

    /**
     * Sends a "Pageview" event under the renewal add-account feature when the screen's analytics
     * start.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onAddAccountAnalytic(
                AnalyticEventModel("Pageview"), EventLabel("Pageview")
            )
        )
    }

    /**
     * Checks whether the IBAN is Spanish (or its first character could start a Spanish one).
     */
    fun checkIban(iban: String, bic: String) {
        // Case is ignored, so "ES91…" and "es91…" are national, as is a lone "E" or "e" while the
        // user is still typing. "FR76…" and the empty string are not national.
        val isSpanishIban = iban.startsWith(SPANISH_BANK, true)
                || (iban.length == 1 && iban.startsWith(SPANISH_BANK.first(), true))

        // The state is updated before it is read, so the branch below sees the isNational value
        // just computed, not the one from the previous call.
        updateToNormalState {
            copy(isNational = isSpanishIban, iban = iban)
        }
        checkDataState {
            if (it.isNational) {
                verifyNationalBankAccount(iban)
            } else {
                // The BIC is sent only on the foreign path; the national path verifies from the
                // IBAN alone.
                verifyBankAccount(iban, bic)
            }
        }
    }

    fun onActionSave() {
        // The save-click event is sent on every press, before any branch is chosen.
        onSendAnalyticsSaveClicked()
        checkDataState {
            // With feedback35dias set, nothing is saved here; the code only opens a dialog, picked
            // by the renewal sequence number.
            if (it.feedback35dias == true) {
                // The home policy's number wins when both models exist. For example, "0" opens
                // DIALOG_EDIT_ACCOUNT, while "3" or a null number opens
                // DIALOG_EDIT_ACCOUNT_RENEWAL.
                val renewNumber = it.policeHomeModel?.numsecRenov ?: it.policeVehicleModel?.numsecRenov
                if (renewNumber == "0") {
                    updateToAlternativeState(EmaExtraData(DIALOG_EDIT_ACCOUNT))
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.MyPolice.onSaveNewBankAccountAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            EventLabel("Cuentabancaria_Edicion_ModalCambiosRealizado_ReciboEnviado")
                        )
                    )
                } else {
                    updateToAlternativeState(EmaExtraData(DIALOG_EDIT_ACCOUNT_RENEWAL))
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.MyPolice.onSaveNewBankAccountAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            EventLabel("Cuentabancaria_Edicion_ModalCambiosRealizado_RenovacionEnviada")
                        )
                    )
                }
            } else {
                // Outside the 35-day case, an account in its renewal period gets the fast-change
                // dialog first. Otherwise the update is sent at once.
                when (it.indPeriodoRenovacion) {
                    true -> updateToAlternativeState(EmaExtraData(DIALOG_FAST_CHANGE))
                    false -> saveChangesUpdate()
                }
            }
        }
    }

    /**
     * Sends the account update for whichever policy type is present. Any exception from the update
     * goes to the error screen.
     */
    fun saveChangesUpdate() {
        checkDataState {
            executeSessionUseCaseWithException({
                // A vehicle model takes precedence, because isMotorPolice checks only for its
                // presence.
                if (isMotorPolice()) {
                    updateMotorBankAccount(it)
                } else {
                    updateHomeBankAccount(it)
                }
            }, {
                navigateToErrorScreen()
            })
        }
    }

    /**
     * Shows the loading dialog and forces a fresh client fetch, then stores the client in the
     * state. With updateInsurance it goes on to update the insurance data and navigate.
     */
    private fun updateClient(updateInsurance: Boolean = false) {
        executeSessionUseCaseWithException({
            updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
            val result = getClientForceUpdateUseCase.execute(Unit)
            // Records the fetched client through the base class's addResult under the key 11.
            addResult(result,11)
            updateToNormalState { copy(clientModel = result) }
            if (updateInsurance) {
                updateInsuranceAndNavigate()
            }
        },{
            // Without updateInsurance a failed client refresh only clears the loading dialog.
            if(updateInsurance){
                navigateToErrorScreen()
            } else {
                updateToNormalState()
            }
        })
    }

    internal fun navigateToErrorScreen() {
        // Clears any open dialog before leaving the screen.
        updateToNormalState()
        checkDataState {
            // The error type depends on the origin: additional-coverage editing has its own type
            // and every other origin uses the periodicity-payment renewal error. The home flag,
            // comeFromList and the origin are passed along so the error screen can route back.
            navigate(
                ManagementNavigator.Navigation.NavigateToErrorFeedbackFromAdd(
                    RenovationErrorFeedbackState(
                        renovationErrorFeedbackType = when (it.from) {
                            BankAccountFrom.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT -> RenovationErrorFeedbackType.ERROR_ADDITIONAL_COVERAGE
                            else ->  RenovationErrorFeedbackType.ERROR_CHANGING_PERIODICITY_PAYMENT_RW
                        },
                        isHomePolice()
                    ),
                    it.comeFromList,
                    it.from
                )
            )
        }
    }

    /**
     * Does nothing when the state has no vehicle model, so no navigation or dialog follows in that
     * case.
     */
    internal suspend fun updateMotorBankAccount(state: EditPaymentDataState) {
        state.policeVehicleModel?.let { _police ->
            getUpdatedMotorManagementModel(state, _police).let {
                onSaveNavigate(it, _police.type)
            }
        }
    }

    /**
     * Mirrors the motor path for home policies and likewise does nothing without a home model.
     */
    internal suspend fun updateHomeBankAccount(state: EditPaymentDataState) {
        state.policeHomeModel?.let { _police ->
            getUpdatedHomeManagementModel(state, _police).let {
                onSaveNavigate(it, _police.type)
            }
        }
    }

    /**
     * Converts the entered account data to the account model sent to update the policy.
     */
    private fun getAccountModel(state: EditPaymentDataState): BeanAnadirCuentaFromApp {
        // The national model carries the IBAN together with its parts (bank, branch, dc, account
        // number, cc), the current IBAN both unmasked and masked, and the "NAL" type. The current
        // IBAN fields become "" when there is no actualIbanData.
        return if (state.isNational) {
            BeanAnadirCuentaFromApp(
                checkAnadirCuenta = true,
                iban = state.iban,
                ibanActual = state.actualIbanData?.ibanNotOfuscated ?: "",
                ibanAsteriscado = state.actualIbanData?.iban ?: "",
                tipoCuenta = "NAL",
                cpais = SPANISH_BANK,
                banco = state.bank,
                sucursal = state.branch,
                dc = state.dc,
                numCta = state.accountNumber,
                cc = state.ccNumber,
                listadoCuentasBancarias = state.managementBankDataModel.newBankAccountList.toBankAccountList()
            )
        } else {
            // The foreign model sends the IBAN as codIbanExt and the entered swift as bic, under
            // type "EXT". It sends no masked IBAN and no account parts, but does send the unmasked
            // current IBAN and the account list.
            BeanAnadirCuentaFromApp(
                checkAnadirCuenta = true,
                tipoCuenta = "EXT",
                ibanActual = state.actualIbanData?.ibanNotOfuscated ?: "",
                listadoCuentasBancarias = state.managementBankDataModel.newBankAccountList.toBankAccountList(),
                bic = state.swift,
                codIbanExt = state.iban
            )
        }
    }

    private suspend fun getUpdatedMotorManagementModel(
        state: EditPaymentDataState,
        police: PoliceVehicleModel
    ): ResponseGenericSuplementModel {
        // Looks up the latest stored motor policy by reference, or by "" without a vehicle model.
        // Its renewal and variation sequence numbers go into the request and are null when no
        // policy is found.
        val lastPolice = clientManager.getLastMotorPolice(state.policeVehicleModel?.ref ?: "")
        val account = getAccountModel(state)
        val renewNumber = lastPolice?.numsecRenov
        val secNumber = lastPolice?.numSecVar


        // The vehicle indicator comes from the policy type, and the reference comes from the model
        // passed in, not from the looked-up policy.
        return updateMotorUseCase.execute(
            RequestUpdateMotorManagementModel(
                beanAnadirCuenta = account,
                vehicleInd = police.type.getIndVehicle(),
                numsecRenov = renewNumber,
                numsecVar = secNumber,
                polRef = police.ref
            )
        )
    }

    private suspend fun getUpdatedHomeManagementModel(
        state: EditPaymentDataState,
        police: PoliceHomeModel
    ): ResponseGenericSuplementModel {
        // Uses the same lookup as the motor path, but through the home policy reference.
        val lastPolice = clientManager.getLastHomePolice(state.policeHomeModel?.ref ?: "")
        val account = getAccountModel(state)
        // The effective date is the home policy's date, formatted day-month-year for the request.
        val effectDate = police.date.toFormatDDMMYYYY()
        val secNumber = lastPolice?.numSecVar
        val renewNumber = lastPolice?.numsecRenov
        // Unlike the motor request, this one also flags modificarCuentaBancaria as true and
        // carries the effective date.
        return updateHomeUseCase.execute(
            RequestUpdateHomeManagementModel(
                polRef = police.ref,
                numsecVar = secNumber,
                numsecRenov = renewNumber,
                fechaEntradaVigor = effectDate,
                modificarCuentaBancaria = true,
                beanAnadirCuenta = account
            )
        )
    }

    /**
     * Goes to home detail only when the home model has type HOME. Every other case goes to motor
     * detail, including a state with no policy at all.
     */
    fun navigateBackCustom() {
        checkDataState {
            navigate(
                if (it.policeHomeModel?.type == PoliceModel.Type.HOME) {
                    ManagementNavigator.Navigation.GoToFragmentHomeDetail
                } else {
                    ManagementNavigator.Navigation.GoToFragmentMotorDetail
                }
            )
        }
    }

    fun onSendAnalyticsBankAccountImmediateChanges() {
        // Reports the immediate-changes dialog, and is sent after each successful confirmation.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onSaveNewBankAccountAnalytic(
                AnalyticEventModel("Operativa_OK"),
                EventLabel("Cuentabancaria_Edicion_ModalCambiosInmediatos")
            )
        )
    }

    /**
     * Both screen arguments use the same new-account path name.
     */
    fun sendAnalyticsCannotMakeChangeDialog() {
        checkDataState {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Dialog.myPoliceCannotMakeChangeDialogAnalytics(
                    "_miPoliza_detalle_metodosPago_Edicion_NuevaCuenta",
                    "_miPoliza_detalle_metodosPago_Edicion_NuevaCuenta"
                )
            )
        }
    }

    /**
     * Reports the check-data dialog under the insured-vehicle analytics for the same screen.
     */
    fun sendAnalyticsCheckDataDialog() {
        checkDataState {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Dialog.myPoliceCheckDataDialogInsuredVehicleAnalytics(
                    "_miPoliza_detalle_metodosPago_Edicion_NuevaCuenta"
                )
            )
        }
    }

    /**
     * Tags a server error with this screen's path.
     */
    fun onServerErrorAnalyticEditPaymentData() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_miPoliza_detalle_metodosPago_Edicion_NuevaCuenta"
            )
        )
    }

    /**
     * Returning to the normal state with no changes closes whichever dialog the alternative state
     * opened.
     */
    fun onActionDialogCanceled() {
        updateToNormalState()
    }

    override fun baseScreenName(): String {
        return "_miPoliza_detalle_NuevaCuenta"
    }

    /**
     * A false codResponse from the update ends at the error screen without confirming anything.
     * Otherwise the matching supplement is confirmed under the loading dialog.
     */
    private fun onSaveNavigate(
        response: ResponseGenericSuplementModel,
        type: PoliceModel.Type
    ) {
        if (!response.codResponse) {
            navigateToErrorScreen()
        } else {
            executeSessionUseCaseWithException({
                updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
                val insuranceDataUpdated = when (type) {
                    // Only HOME confirms through the home use case; every other type confirms as
                    // motor.
                    PoliceModel.Type.HOME -> confirmSuplementHomeUseCase.execute(Unit)
                    else -> confirmSuplementMotorUseCase.execute(Unit)
                }
                when (insuranceDataUpdated) {
                    true -> {
                        // A true confirmation refreshes the client and goes on to the insurance
                        // update. A false one, or an exception, goes to the error screen.
                        onChangeSuccessfully()
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.MyPolice.onSaveNewBankAccountAnalytic(
                                AnalyticEventModel("Operativa_OK"),
                                EventLabel("Cuentabancaria_Edicion_ModalCambiosRealizado_OK")
                            )
                        )
                    }
                    false -> navigateToErrorScreen()
                }
            },
                {
                    navigateToErrorScreen()
                })
        }
        // Runs after either branch, so it is also reached when codResponse is false.
        updateToNormalState()
    }

    private fun onChangeSuccessfully() {
        // Passing true makes the client refresh continue into updateInsuranceAndNavigate. After
        // that the two success dialog events are sent.
        updateClient(true)
        onSendAnalyticsBankAccountImmediateChanges()
        sendAnalyticsChangesCorrectDialog()
    }

    internal fun navigateToAddBankSuccessful() {
        // Having no else branch, this when must cover every BankAccountFrom value, so a new origin
        // needs a mapping here.
        fun getPaymentType(from: BankAccountFrom) = when (from) {
            BankAccountFrom.RENEWAL_CHANGE_TO_ACCOUNT -> PaymentConfirmationType.CHANGE_PAYMENT_METHOD_BANK_ACCOUNT
            BankAccountFrom.RENEWAL_EDIT_ACCOUNT -> PaymentConfirmationType.EDIT_BANK_ACCOUNT
            BankAccountFrom.PAYMENT_METHOD -> PaymentConfirmationType.EDIT_PAYMENT_METHOD_ACCOUNT
            BankAccountFrom.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT -> PaymentConfirmationType.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT
        }

        // Uses "" as the renewal date when there is no renewal model, and prefers the home policy
        // over the vehicle one.
        checkDataState {
            navigate(
                ManagementNavigator.Navigation.AddBankAccountSuccessfulData(
                    PaymentConfirmationViewState(
                        paymentConfirmationType = getPaymentType(it.from),
                        renewalDate = it.responseRenewalModel?.fecVigorRenov ?: "",
                        police = it.policeHomeModel ?: it.policeVehicleModel,
                        responseRenewalModel = it.responseRenewalModel,
                        bankData = it.managementBankDataModel
                    ),
                    origin = it.from,
                    comeFromList = it.comeFromList
                )
            )
        }
    }


    /**
     * National verification is handled by VerifyNationalBankAccountHandler, which gets this
     * ViewModel and the IBAN.
     */
    internal fun verifyNationalBankAccount(iban: String) {
        checkDataState(VerifyNationalBankAccountHandler(this, iban))
    }

    internal fun onNationalAccountError() {
        // Applies the NationalAccountErrorUpdate transformation to the normal state.
        updateToNormalState(NationalAccountErrorUpdate)
    }

    /**
     * Verifies a foreign IBAN against its BIC.
     */
    internal fun verifyBankAccount(iban: String, bic: String) {
        executeSessionUseCaseWithException({
            val isVerified = verifyBankAccountUseCase.execute(
                RequestBankAccountVerifyModel(
                    ibanExtCode = iban,
                    bic = bic
                )
            )
            // A valid result keeps the IBAN and BIC in the state. An invalid one leaves the stored
            // swift unchanged and asks the view to hide the keyboard.
            when (isVerified.valid) {
                true -> {
                    onBicSwiftOk()
                    updateToNormalState { copy(iban = iban, swift = bic) }
                }
                false -> {
                    onBicSwiftError()
                    updateToAlternativeState(EmaExtraData(HIDE_KEYBOARD))
                }
            }
        }, {
            // canConfirm is cleared before leaving, so the state does not allow confirming an
            // account that could not be verified.
            updateToNormalState { copy(canConfirm = false) }
            navigateToErrorScreen()
        })
    }

    /**
     * True whenever a vehicle model exists, whatever the home model holds.
     */
    internal fun isMotorPolice(): Boolean {
        return checkDataState<Boolean> { state ->
            state.policeVehicleModel != null
        } as Boolean
    }

    /**
     * True only for a home model of type HOME, so a state with neither model is neither home nor
     * motor.
     */
    internal fun isHomePolice(): Boolean {
        return checkDataState<Boolean> { state ->
            state.policeHomeModel?.type == PoliceModel.Type.HOME
        } as Boolean
    }

    /**
     * Fetching the cancel-card web link is done by CancelCardAction, which gets this ViewModel.
     */
    internal fun getCancelCardWebLink() {
        checkDataState(CancelCardAction(this))
    }

    private fun updateInsuranceAndNavigate() {
        // Called only from updateClient(true), after the refreshed client is stored.
        checkDataState(UpdateInsuranceAndNavigateHandler(this))
    }

    /**
     * The web view always opens with the bank-account origin and EDIT_BANK_ACCOUNT confirmation
     * type, whatever the screen's origin.
     */
    internal fun navigateToTPV(response: ResponseGetWebPaymentModel) {
        checkDataState {
            navigate(
                ManagementNavigator.Navigation.GoToWebViewCancelCardTPVFromAdd(
                    webViewState = WebViewReceiptsState(
                        responseGetWebPaymentModel = response,
                        police = it.policeHomeModel ?: it.policeVehicleModel,
                        fromOrigin = PayWithCardState.Origin.BANK_ACCOUNT,
                        responseRenewalModel = it.responseRenewalModel,
                        bankModel = it.managementBankDataModel,
                        paymentConfirmationType = PaymentConfirmationType.EDIT_BANK_ACCOUNT
                    )
                )
            )
        }
    }

    /**
     * Reports the changes-correct dialog, and is sent after the immediate-changes event on
     * success.
     */
    private fun sendAnalyticsChangesCorrectDialog() {
        checkDataState {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Dialog.myPoliceChangesCorrectDialogAnalytics(
                    "_miPoliza_detalle_metodosPago_Edicion_NuevaCuenta",
                    "_miPoliza_detalle_metodosPago_Edicion_NuevaCuenta"
                )
            )
        }
    }

    private fun onSendAnalyticsSaveClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onSaveNewBankAccountAnalytic(
                AnalyticEventModel("Operativa_OK"),
                EventLabel("Cuentabancaria_Edicion_Guardar")
            )
        )
    }

    /**
     * The account-number result events use the "Navegacion" action with OK and KO labels.
     */
    fun onBankAccountOk() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onAddAccountAnalytic(
                AnalyticEventModel("Navegacion"),
                EventLabel("NumeroCuenta_OK")
            )
        )
    }

    fun onBankAccountError() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onAddAccountAnalytic(
                AnalyticEventModel("Navegacion"),
                EventLabel("NumeroCuenta_KO")
            )
        )
    }

    /**
     * Sent by verifyBankAccount: OK on a valid result, KO on an invalid one.
     */
    fun onBicSwiftOk() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onAddAccountAnalytic(
                AnalyticEventModel("Navegacion"),
                EventLabel("BICSwift_OK")
            )
        )
    }

    fun onBicSwiftError() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onAddAccountAnalytic(
                AnalyticEventModel("Navegacion"),
                EventLabel("BICSwift_KO")
            )
        )
    }
}
