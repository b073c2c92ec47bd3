/*
 * Backs the payment-methods screen of a policy, working on the home policy when one is set and
 * otherwise on the vehicle policy. On first start it loads the card on file. From there the user
 * can add, edit or delete that card through a web-payment page, or open payer selection to edit
 * the bank account. All data lives in ManagementPaymentMethodsState: loading is shown as an
 * alternative state carrying DIALOG_LOADING, successes return to normal state, and failures go to
 * error state or to an alternative state carrying a code. Results sent back by other screens under
 * REFRESH_USER_CARDS or REFRESH_USER_GLOBAL refetch client and card data, and most user actions
 * also send an analytics event.
 */
package com.galvadex.lineadirecta.ui.management.payment

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.ManagementBankModel
import com.galvadex.lineadirecta.domain.model.NewBankAccountsList
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.RequestGetCardListModel
import com.galvadex.lineadirecta.domain.model.RequestGetWebPaymentModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebToPayUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.BankAccountFrom
import com.galvadex.lineadirecta.ui.management.payment.payerselect.SelectPayerState
import com.galvadex.lineadirecta.ui.receiptrefund.webView.WebViewReceiptsState

import es.babel.easymvvm.android.extra.EmaResultModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Wherever both policy models are read with ?:, policeHomeModel wins over policeVehicleModel, so a
 * state holding both is treated as a home policy in requests, navigation and phone lookup.
 */
@Suppress("LargeClass", "TooManyFunctions")
class ManagementPaymentMethodsViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getWebToPayUseCase: GetWebToPayUseCase,
    private val getPaymentCardListUseCase: GetPaymentCardListUseCase,
    private val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    private val getClientForceUpdateUseCase: GetClientForceUpdateUseCase,
    private val resourceManager: ResourceManager,
    private val phonesManager: PhoneListManager,
) : BaseToolbarsViewModel<ManagementPaymentMethodsState, ManagementNavigator.Navigation>(
    logAnalyticsEventUseCase = logAnalyticsEventUseCase
) {
    override val initialViewState = ManagementPaymentMethodsState()

    /**
     * The same literal is repeated in the screen-view and server-error analytics below, so
     * renaming the screen means changing all three.
     */
    override fun baseScreenName() = "_miPoliza_detalle_metodosPago"

    /**
     * Fires the screen-view event through onSendAnalyticsNonEditableBankAccountListScreen.
     */
    override fun onStartAnalytic() {
        onSendAnalyticsNonEditableBankAccountListScreen()
    }

    /**
     * The toolbar back arrow and the system back handler both call navigateBackAction, so both
     * paths copy the bank list in the same way before leaving. The exit button is turned off with
     * an empty screen name.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = {
                    navigateBackAction()
                },
                title = resourceManager.getPaymentMethodsTitle()
            )
        }

        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = {
                    navigateBackAction()
                }
            )
        }

        mainToolbarsVm.onActionEnableExitButton(
            enable = false,
            screen = ""
        )
    }

    /**
     * The card is fetched only on the first start. Later reloads come from the REFRESH_USER_GLOBAL
     * listener and from processEmaResultData.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        getCard()
    }

    /**
     * Shows the loading dialog, then requests the card list for the policy. On success it replaces
     * cardDetail through a normal-state update, which also ends loading; on failure it moves to
     * error state with the throwable. If neither policy model is set, the ?.let body is skipped
     * and no request is made.
     */
    private fun getCard() {
        checkDataState { state ->
            updateToAlternativeState(newData = EmaExtraData(DIALOG_LOADING))
            (state.policeHomeModel ?: state.policeVehicleModel)?.let { police ->
                executeUseCaseWithException(
                    {
                        // The card list is keyed by the policy ref together with its renewal and
                        // variation sequence numbers.
                        val cardDetailModel = getPaymentCardListUseCase.execute(
                            RequestGetCardListModel(
                                polRef = police.ref,
                                numsecRenov = police.numsecRenov,
                                numsecVar = police.numSecVar
                            )
                        )
                        updateToNormalState {
                            copy(
                                cardDetail = cardDetailModel
                            )
                        }
                    },
                    { throwable ->
                        updateToErrorState(throwable)
                    }
                )
            }
        }
    }

    /**
     * Runs before leaving the screen. It first writes back a fresh ArrayList copy of
     * newBankAccountList and then hands the actual back navigation to the main toolbars view
     * model.
     */
    private fun navigateBackAction() {
        //back call from toolbar clicked or system back
        checkDataState { state ->
            updateToNormalState {
                // A null list becomes an empty list, and a list [a, b] becomes a new list [a, b],
                // so the copied state never holds a null list or the original list instance.
                val newBankAccountList = arrayListOf<NewBankAccountsList>()
                state.managementBankDataModel.newBankAccountList?.forEach { newBankAccountList.add(it) }
                copy(
                    managementBankDataModel = managementBankDataModel.copy(
                        newBankAccountList = newBankAccountList
                    )
                )
            }
            mainToolbarsVm.onActionBackClicked()
        }
    }

    /**
     * Sends the edit analytic, then packs the current state into SelectPayerState. It sets from =
     * PAYMENT_METHOD so the payer flow receives the screen it was opened from.
     */
    fun onEditPaymentClicked() {
        onSendAnalyticsEditPaymentClicked()
        checkDataState { state ->
            val selectPayerState = SelectPayerState(
                managementBankDataModel = state.managementBankDataModel,
                policeVehicleModel = state.policeVehicleModel,
                policeHomeModel = state.policeHomeModel,
                indPeriodoRenovacion = state.indPeriodoRenovacion,
                feedback35dias = state.feedback35dias,
                responseRenewalModel = state.responseRenewalModel,
                from = BankAccountFrom.PAYMENT_METHOD,
                cardDetail = state.cardDetail,
                payerFullName = state.payerFullName
            )

            navigate(
                navigation = ManagementNavigator.Navigation.SelectPayerIsHolder(selectPayerState),
            )
        }
    }

    /**
     * A vehicle policy goes back to the motor detail screen. Every other case, including a state
     * with no policy at all, goes back to the home detail screen.
     */
    fun navigateBackDialog() {
        checkDataState { state ->
            val backNavigation =
                if (state.policeVehicleModel != null) ManagementNavigator.Navigation.GoToFragmentMotorDetail
                else ManagementNavigator.Navigation.GoToFragmentHomeDetail
            navigate(backNavigation)
        }
    }

    /**
     * The info string is used as the phone number for GoToCall. Returning to normal state first
     * clears the dialog that supplied it.
     */
    fun onActionAttentionDialogInfo(info: String) {
        updateToNormalState()
        navigate(navigation = ManagementNavigator.Navigation.GoToCall(phone = info))
    }

    private fun onSendAnalyticsNonEditableBankAccountListScreen() {
        sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.detailAnalytic(AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago")))
    }

    private fun onSendAnalyticsEditPaymentClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onPaymentAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Cuentabancaria_Editar")
            )
        )
    }

    /**
     * Public hook the view calls when the immediate-changes modal is shown during bank-account
     * editing.
     */
    fun onSendAnalyticsBankAccountImmediateChanges() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditPaymentAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Cuentabancaria_Edicion_ModalCambiosInmediatos")
            )
        )
    }

    /**
     * The _Edicion suffix separates the edit flow's dialog events from the main screen name.
     */
    fun sendAnalyticsChangesCorrectDialog() {
        checkDataState {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Dialog.myPoliceChangesCorrectDialogAnalytics("_miPoliza_detalle_metodosPago_Edicion")
            )
        }
    }

    fun sendAnalyticsCannotMakeChangeDialog() {
        checkDataState {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Dialog.myPoliceCannotMakeChangeDialogAnalytics("_miPoliza_detalle_metodosPago_Edicion")
            )
        }
    }

    /**
     * Cancelling a dialog only leaves the alternative state; no data changes.
     */
    fun onActionDialogCanceled() {
        updateToNormalState()
    }

    /**
     * The add flag only chooses the analytics label (Tarjeta_Aniadir or Tarjeta_Editar). Both
     * cases then run the same addOrEditCard request, whose card fields depend solely on
     * state.cardDetail.
     */
    fun onActionButtonPay(add: Boolean) {
        if (add) sendAnalytics(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Tarjeta_Aniadir")
        ) else sendAnalytics(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Tarjeta_Editar")
        )
        addOrEditCard()
    }

    /**
     * Shows loading and fetches the client's personal data, then requests a web-payment page to
     * save a card (PAYMENT_METOD, SaveCard.YES). It then opens that page with origin
     * MANAGEMENT_METHOD_ADD_EDIT.
     */
    private fun addOrEditCard() {
        checkDataState { state ->
            updateToAlternativeState(newData = EmaExtraData(DIALOG_LOADING))
            (state.policeHomeModel ?: state.policeVehicleModel).let { police ->
                executeUseCaseWithException(
                    {
                        // The personal data is also written into the data state. It is the only
                        // place in this class that sets responseClientDataMyPersonalDataModel,
                        // which the delete flow later forwards.
                        val clientData = getClientDataMyPersonalDataUseCase.execute(Unit)
                        updateDataState {
                            copy(
                                responseClientDataMyPersonalDataModel = clientData
                            )
                        }
                        // Each takeIf turns an empty card field into null, so a card whose idToken
                        // is "" is sent with tokenCard = null rather than an empty token.
                        val cardDetailModel = getWebToPayUseCase.execute(
                            RequestGetWebPaymentModel(
                                polRef = police?.ref,
                                numsecVar = police?.numSecVar,
                                numsecRenov = police?.numsecRenov,
                                numsecRecibo = null,
                                typeOperation = RequestGetWebPaymentModel.TypeOperation.PAYMENT_METOD,
                                totalAmount = null,
                                saveCard = RequestGetWebPaymentModel.SaveCard.YES,
                                tokenCard = state.cardDetail?.idToken?.takeIf { it.isNotEmpty() },
                                tokenSession = "1234567890",
                                fechaCaducidad = state.cardDetail?.expDate?.takeIf { it.isNotEmpty() },
                                numTarjeta = state.cardDetail?.cardNumber?.takeIf { it.isNotEmpty() },
                            )
                        )
                        // Leaves the loading state before navigating so the dialog does not remain
                        // when returning.
                        updateToNormalState()
                        navigate(
                            navigation = ManagementNavigator.Navigation.GoToWebViewReceipts(
                                WebViewReceiptsState(
                                    responseGetWebPaymentModel = cardDetailModel,
                                    police = state.policeHomeModel ?: state.policeVehicleModel,
                                    fromOrigin = PayWithCardState.Origin.MANAGEMENT_METHOD_ADD_EDIT,
                                    responseClientDataMyPersonalDataModel = clientData
                                )
                            )
                        )
                    },
                    {
                        // Any failure, whether in the personal-data fetch or the payment request,
                        // lands here. The alternative state carries REFRESH_USER_GLOBAL plus the
                        // policy type, and the type is null when neither policy is set.
                        val type = state.policeHomeModel?.type ?: state.policeVehicleModel?.type
                        updateToAlternativeState(EmaExtraData(REFRESH_USER_GLOBAL, type))
                    }
                )
            }
        }
    }

    /**
     * Add and edit events share one analytics builder and differ only in their label.
     */
    private fun sendAnalytics(
        analyticEventModel: AnalyticEventModel,
        label: AnalyticParameterModel.EventLabel,
    ) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ManagementMethods.addCardPaymentMethodAnalytic(
                analyticEventModel,
                label
            )
        )
    }

    /**
     * Called by the view when a server error is shown on this screen.
     */
    fun onServerErrorAnalyticManagementPaymentMethods() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_miPoliza_detalle_metodosPago"
            )
        )
    }

    /**
     * Registers handlers for results that other screens send back to this one.
     */
    override fun onResultListenerSetup() {

        // Shows loading and force-refreshes the client, then republishes it under
        // REFRESH_USER_CLIENT before merging. If the refresh fails, the merge still runs with a
        // null client, so the returned bank data is applied and the current policies are kept.
        addOnResultReceived(REFRESH_USER_CARDS) { emaResult ->
            executeUseCaseWithException(
                block = {
                    updateToAlternativeState(newData = EmaExtraData(DIALOG_LOADING))
                    val clientModel: ClientModel = getClientForceUpdateUseCase.execute(Unit)
                    addResult(message = clientModel, resultCode = REFRESH_USER_CLIENT)
                    processEmaResultData(emaResult, clientModel)
                },
                exceptionBlock = {
                    processEmaResultData(emaResult, null)
                }
            )
        }

        // Only reloads the card; the policy and bank data in state are left as they are.
        addOnResultReceived(REFRESH_USER_GLOBAL) {
            getCard()
        }
    }

    /**
     * Acts only when the result data is a ManagementBankModel; anything else simply returns to
     * normal state. It finds the client's latest version of the current policy by ref (vehicle ref
     * first, then home, else ""), stores the bank data, and reloads the card.
     */
    private fun processEmaResultData(emaResult: EmaResultModel, clientModel: ClientModel?) {
        val managementBankModel = emaResult.data as? ManagementBankModel
        if (managementBankModel != null) {
            updateToNormalState {
                val lastPolice = clientModel?.getLastPolice(
                    polRef = policeVehicleModel?.ref ?: policeHomeModel?.ref ?: ""
                )
                // isMotor decides which policy field is replaced. The fetched policy is used only
                // if it has the matching type; otherwise the current model stays. For example, a
                // null clientModel gives a null lastPolice, so only managementBankDataModel
                // changes.
                if (isMotor()) {
                    copy(
                        managementBankDataModel = managementBankModel,
                        policeVehicleModel = lastPolice as? PoliceVehicleModel ?: policeVehicleModel,
                    )
                } else {
                    copy(
                        managementBankDataModel = managementBankModel,
                        policeHomeModel = lastPolice as? PoliceHomeModel ?: policeHomeModel,
                    )
                }
            }
            getCard()
        } else {
            updateToNormalState()
        }
    }

    /**
     * Dismissing the delete dialog by its back button; it differs from the cross handler only in
     * the analytics event.
     */
    fun onDeleteCreditCardCancelClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.DeleteCreditCardDialogs.onDeleteCreditCardBackClickedAnalytics())
        updateToNormalState()
    }

    fun onDeleteCreditCardCrossClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.DeleteCreditCardDialogs.onDeleteCreditCardCrossClickedAnalytics())
        updateToNormalState()
    }

    /**
     * Requests a web-payment page that cancels the card (CANCEL_CARD, SaveCard.NO), using the same
     * card fields as add and edit. It runs through executeSessionUseCaseWithException and does not
     * show the loading dialog first. The personal data it forwards is whatever addOrEditCard last
     * stored.
     */
    fun onDeleteCreditCardSubmitClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.DeleteCreditCardDialogs.onDeleteCreditCardContinueClickedAnalytics())
        checkDataState { state ->
            val police = state.policeHomeModel ?: state.policeVehicleModel
            executeSessionUseCaseWithException(
                {
                    val cardDetailModel = getWebToPayUseCase.execute(
                        RequestGetWebPaymentModel(
                            polRef = police?.ref,
                            numsecVar = police?.numSecVar,
                            numsecRenov = police?.numsecRenov,
                            numsecRecibo = null,
                            typeOperation = RequestGetWebPaymentModel.TypeOperation.CANCEL_CARD,
                            totalAmount = null,
                            saveCard = RequestGetWebPaymentModel.SaveCard.NO,
                            tokenCard = state.cardDetail?.idToken?.takeIf { it.isNotEmpty() },
                            tokenSession = "1234567890",
                            fechaCaducidad = state.cardDetail?.expDate?.takeIf { it.isNotEmpty() },
                            numTarjeta = state.cardDetail?.cardNumber?.takeIf { it.isNotEmpty() },
                        )
                    )
                    updateToNormalState()
                    navigate(
                        navigation = ManagementNavigator.Navigation.GoToWebViewReceipts(
                            WebViewReceiptsState(
                                responseGetWebPaymentModel = cardDetailModel,
                                police = police,
                                fromOrigin = PayWithCardState.Origin.MANAGEMENT_METHOD_DELETE,
                                responseClientDataMyPersonalDataModel = state.responseClientDataMyPersonalDataModel
                            )
                        )
                    )
                },
                exceptionBlock = {
                    sendAnalyticEvent(AnalyticFeatureFactory.DeleteCreditCardDialogs.onDeleteCreditCardErrorShowAnalytics())
                    police?.let {
                        // Shows CARD_DELETED_ERROR with the support phone for the policy type.
                        // When no policy is set, only the error analytic is sent and the state is
                        // left unchanged.
                        updateToAlternativeState(
                            EmaExtraData(CARD_DELETED_ERROR, getPhone(it.type))
                        )
                    }
                }
            )
        }
    }

    /**
     * When isPenelope() returns true, the motor number is always returned. Otherwise HOME maps to
     * the home number, CAR and MOTORBIKE map to the motor number, and any other type yields "".
     */
    fun getPhone(type: PoliceModel.Type): String = if (isPenelope()) {
        phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
    } else {
        when (type) {
            PoliceModel.Type.HOME -> {
                phonesManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
            }

            PoliceModel.Type.CAR -> {
                phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
            }

            PoliceModel.Type.MOTORBIKE -> {
                phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Sends two events at once: one for the delete click and one for showing the delete dialog.
     */
    fun deleteCreditCardAnalytics() {
        sendAnalyticEvent(AnalyticFeatureFactory.ManagementMethods.onCreditCardDeleteClickedAnalytics())
        sendAnalyticEvent(AnalyticFeatureFactory.DeleteCreditCardDialogs.onDeleteCreditCardShowAnalytics())
    }

    fun deleteCreditCardErrorCrossClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.DeleteCreditCardDialogs.onDeleteCreditCardErrorCrossClickedAnalytics())
    }

    /**
     * Integer codes carried in EmaExtraData or used as result codes. The same value can appear in
     * both roles, as REFRESH_USER_GLOBAL does as an error extra and as a result key.
     */
    companion object {
        const val DIALOG_CHANGED_SUCCESSFULLY = 0
        const val DIALOG_LOADING = 1
        const val DIALOG_ATTENTION_MOTOR = 2
        const val DIALOG_ATTENTION_HOGAR = 3
        const val DIALOG_FAST_CHANGE = 4
        const val DIALOG_ERROR_EDIT_DIALOG = 5
        const val DIALOG_EDIT_ACCOUNT = 7
        const val NOT_POSIBLE_CHANGE = 24

        /**
         * Result code under which a force-refreshed ClientModel is published by addResult in the
         * REFRESH_USER_CARDS handler.
         */
        const val REFRESH_USER_CLIENT = 11
        const val REFRESH_USER_CARDS = 12
        const val REFRESH_USER_GLOBAL = 13
        const val PHONE_SPLIT = 3

        @Suppress("MagicNumber")
        const val CARD_ADDED_CORRECTLY = 19
        const val CARD_DELETED_CORRECTLY = 20
        const val CARD_DELETED_ERROR = 21
        const val CHANGE_NOT_POSIBLE_PAYER = 16
        const val CHANGE_NOT_POSIBLE_MANAGEMENT = 15
    }
}
