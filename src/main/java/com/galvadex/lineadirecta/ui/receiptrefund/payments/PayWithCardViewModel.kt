/*
 * ViewModel for the card payment screen of the receipt flow. It reads a PayWithCardState that
 * holds the policy, the payment, the selected saved card and the save-card checkbox, and builds a
 * web payment request from it. It sends that request through GetWebToPayUseCase and passes the
 * response to the receipts web view. A second path opens the device browser with a tokenized URI
 * instead. Dialogs such as loading, exit confirmation and error are shown as alternative states
 * keyed by constants from ReceiptsRefundViewModel. Returning to normal state dismisses them, so
 * every path that shows loading later calls updateToNormalState or replaces the dialog.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.payments

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.RequestGetWebPaymentModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebToPayUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.receiptrefund.webView.WebViewReceiptsState
import com.galvadex.lineadirecta.ui.receiptrefund.ReceiptsRefundViewModel
import es.babel.easymvvm.core.state.EmaExtraData

class PayWithCardViewModel(
    private val resourceManager: ResourceManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val getWebToPayUseCase: GetWebToPayUseCase,
) : BaseToolbarsViewModel<PayWithCardState, ReceiptsRefundNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    override val initialViewState: PayWithCardState = PayWithCardState()

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.paymentsCorrectTPVAnalytic(
                AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview"),
            )
        )
    }

    override fun baseScreenName() = "_miPoliza_recibo_seleccionTarjeta"

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The exit button and the system back action both call onActionExit, so leaving this
        // screen always goes through the exit confirmation dialog. The tab bar is hidden while
        // this screen is shown.
        checkDataState { state ->
            mainToolbarsVm.onActionUpdateToolbar {
                it.copy(
                    exitButton = ToolbarModel.ExitButton(onClick = { onActionExit() }),
                    title = resourceManager.getMainPayWithCardTitle(),
                )
            }
            mainToolbarsVm.onActionUpdateTabbar { it.copy(visibility = false) }
            mainToolbarsVm.onActionHandleBack { it.copy(implementation = { onActionExit() }) }
        }
    }

    /**
     * Uses the same screen name string that baseScreenName returns, so server error events line up
     * with this screen's page views.
     */
    fun onServerErrorAnalyticPayWithCard() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_miPoliza_recibo_seleccionTarjeta"
            )
        )
    }

    fun onActionButtonPay() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.paymentsCorrectTPVAnalytic(
                AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("PagarRecibo_Continuar"),
            )
        )
        // The loading dialog is shown before the request runs. On success updateToNormalState
        // clears it before navigating. On failure it is replaced by the DIALOG_UPSSS dialog, which
        // carries the policy type.
        checkDataState { state ->
            updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.SHOW_DIALOG_LOADING))
            state.police?.let {
                executeUseCaseWithException({
                    val ref = it.ref
                    val numsecvar = it.numSecVar
                    // Renewal payments take the renewal sequence from the accepted-renewal
                    // response in state. Every other origin uses the policy's own numsecRenov.
                    val numSecRenov =
                        if (state.screenOrigin == PayWithCardState.Origin.RENEWAL) {
                            state.responseAcceptRenewalModel?.renov
                        } else {
                            it.numsecRenov
                        }
                    // The sequence number and total amount go into the request as text.
                    val numSec = state.payment?.sequenceNumber.toString()
                    val totalAmount = state.payment?.totalAmount.toString()
                    val requestService = RequestGetWebPaymentModel(
                        ref,
                        numsecvar,
                        numSecRenov,
                        numSec,
                        RequestGetWebPaymentModel.TypeOperation.PAY,
                        totalAmount,
                        // A selected card that can already be used is not saved again
                        if (state.isCheckSaveSelected) {
                            // Save-card choice: checkbox off gives NO. Checkbox on with no saved
                            // card selected gives YES, so a new card is stored. Checkbox on with a
                            // selected card gives NO only when that card's state is CAN_USE, and
                            // YES otherwise.
                            if (state.cardSelected == true) {
                                if (state.cardDetail?.stateCard == ResponsePaymentCardsModel.StateCard.CAN_USE) {
                                    RequestGetWebPaymentModel.SaveCard.NO
                                } else {
                                    RequestGetWebPaymentModel.SaveCard.YES
                                }
                            } else {
                                RequestGetWebPaymentModel.SaveCard.YES
                            }
                        } else {
                            RequestGetWebPaymentModel.SaveCard.NO
                        },
                        when (state.cardSelected) {
                            // The token, the expiry date and the card number are sent only when
                            // cardSelected is exactly true; false or null sends nulls so a new
                            // card is entered on the web. The timestamp between them is Unix
                            // seconds, for example 1700000000123 ms becomes "1700000000".
                            true -> {
                                state.cardDetail?.idToken
                            }

                            else -> null
                        },
                        (System.currentTimeMillis() / 1000).toString(),
                        when (state.cardSelected) {
                            true -> {
                                state.cardDetail?.expDate
                            }

                            else -> null
                        },
                        if (state.cardSelected == true) {
                            state.cardDetail?.cardNumber
                        } else {
                            null
                        }
                    )
                    // The use case response travels together with the policy, payment, origin,
                    // renewal and client data into WebViewReceiptsState, so the web view screen
                    // can continue the flow without reloading them.
                    getWebToPayUseCase.execute(requestService).also {
                        updateToNormalState()
                        navigate(
                            ReceiptsRefundNavigator.Navigation.GoToWebViewReceipts(
                                WebViewReceiptsState(
                                    responseGetWebPaymentModel = it,
                                    payment = state.payment,
                                    police = state.police,
                                    fromOrigin = state.screenOrigin,
                                    responseRenewalModel = state.responseRenewalModel,
                                    responseAcceptRenewalModel = state.responseAcceptRenewalModel,
                                    price = state.price,
                                    responseClientDataMyPersonalDataModel = state.responseClientDataMyPersonalDataModel
                                )
                            )
                        )
                    }
                },
                    { exception ->
                        updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.DIALOG_UPSSS, it.type))
                    })
            }
        }
    }

    /**
     * Logs the cancel event, then only shows the confirmation dialog. The dialog's accept and
     * cancel handlers below decide whether the screen is actually left.
     */
    fun onActionExit() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.paymentsCorrectTPVAnalytic(
                AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("PagarRecibo_Cancelar"),
            )
        )
        updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.DIALOG_EXIT_CONFIRMATION))
    }

    /**
     * State is updated only when the selection changes, so tapping the already selected option
     * causes no new emission.
     */
    fun selectCard(mainSelected: Boolean) {
        checkDataState { state ->
            if (state.cardSelected != mainSelected) {
                updateToNormalState {
                    copy(cardSelected = mainSelected)
                }
            }
        }
    }

    /**
     * Accept navigates back; cancel dismisses the dialog and stays on the screen.
     */
    fun onActionConfirmExitDialogAccept() {
        navigateBack()
    }

    fun onActionConfirmExitDialogCancel() {
        updateToNormalState()
    }

    fun onActionCloseSuccessDialog() {
        navigateToExitFlow()
    }

    /**
     * Clears any dialog and registers a result with code 1 under an empty key. It then pops back
     * to the destination chosen by the state's screenOrigin.
     */
    fun navigateToExitFlow() {
        updateToNormalState()
        addResult("", 1)
        checkDataState { state ->
            navigate(ReceiptsRefundNavigator.Navigation.GoToReceiptRefundPop(state.screenOrigin))
        }
    }

    /**
     * Only the checkbox value is stored here. It is read later in onActionButtonPay to decide
     * whether the card is saved.
     */
    fun clickSaveNewCard(checked: Boolean) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.paymentsCorrectTPVAnalytic(
                AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("GuardarTarjeta"),
            )
        )
        updateDataState {
            copy(isCheckSaveSelected = checked)
        }
    }

    /**
     * Sends only an analytics event, for when the no-saved-cards module is displayed.
     */
    fun noCardsSaved() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.paymentsCorrectTPVAnalytic(
                AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("MostrarModulo_SinTarjetasGuardadas"),
            )
        )
    }

    /**
     * Sends only an analytics event, for when the not-digitally-validated card module is
     * displayed.
     */
    fun noValidCard() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.paymentsCorrectTPVAnalytic(
                AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("MostrarModulo_TarjetaNoValidadaDigital"),
            )
        )
    }

    /**
     * Requests a token URI for the policy reference with the "lRecibos" endpoint and opens it in
     * the browser. If the request fails, or the policy or its reference is missing, the browser is
     * opened with an empty URL.
     */
    fun goToWebPay() {
        updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.SHOW_DIALOG_LOADING))
        checkDataState { state ->
            state.police?.ref?.let {
                executeSessionUseCaseWithException({
                    val url = getUriTokenWebUseCase.execute(
                        GetUriTokenWebUseCase.Input(
                            refPolice = it,
                            customEndPoint = "lRecibos"
                        )
                    )
                    navigate(
                        ReceiptsRefundNavigator.Navigation.GoWebBrowser(url)
                    )
                },
                    {
                        navigate(
                            ReceiptsRefundNavigator.Navigation.GoWebBrowser("")
                        )
                    })
                // navigateToExitFlow is called in the same block right after the use case call is
                // set up, so the payment flow is popped as the browser is opened.
                navigateToExitFlow()
            } ?: run {
                navigate(
                    ReceiptsRefundNavigator.Navigation.GoWebBrowser("")
                )
            }
            // Clears the loading dialog shown at the start of this method, on both the reference
            // and no-reference branches.
            updateToNormalState()
        }
    }

    /**
     * Only dismisses any dialog or alternative state; the data in state is left unchanged.
     */
    fun refreshData() {
        updateToNormalState()
    }
}
