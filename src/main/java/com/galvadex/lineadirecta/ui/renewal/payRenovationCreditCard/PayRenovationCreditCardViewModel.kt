/*
 * Drives the renewal card-payment screen: it keeps the selected card option and the save and
 * authorize checkbox flags in PayRenovationCreditCardState, and turns the pay action into either a
 * direct confirmation screen or a web-payment request. onActionButtonPay reads the current state
 * data, shows a loading alternative state, and then either navigates straight to
 * PaymentConfirmation or builds a RequestGetWebPaymentModel, runs GetWebToPayUseCase and navigates
 * to the web view with the response. setConfirmationFeedbackType and getHeaderTitle both derive
 * their values from the same state, so the toolbar title and the confirmation type follow the
 * latest card option, origin and payment time.
 */
package com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.RequestGetWebPaymentModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.GetWebToPayUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationType
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationViewState
import com.galvadex.lineadirecta.ui.receiptrefund.webView.WebViewReceiptsState

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * ViewModel for paying a policy renewal with a credit card.
 * Manages card selection, save/authorization checks and back navigation
 */
class PayRenovationCreditCardViewModel(
    private val getWebToPayUseCase: GetWebToPayUseCase,
    private val resourceManager: ResourceManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<PayRenovationCreditCardState, RenewalNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState = PayRenovationCreditCardState()

    /**
     * Registers both the hardware back handler and the toolbar back button on onActionBackClicked,
     * so both paths go back the same way. The title comes from getHeaderTitle when the toolbar is
     * updated, so it reflects the state at that moment.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionHandleBack { backModel ->
            backModel.copy {
                mainToolbarsVm.onActionBackClicked()
            }
        }

        mainToolbarsVm.onActionUpdateToolbar { toolbarModel ->
            toolbarModel.copy(
                onBackClick = mainToolbarsVm::onActionBackClicked,
                title = getHeaderTitle()
            )
        }
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onMyRenewalSelectCardShowAnalytic()
        )
    }

    /**
     * Stores the chosen card option through checkDataState, so it only works on the current state
     * data. The option later decides the payment branch, the request's card fields and the header
     * title.
     */
    fun updateSelectedCardOption(selectedCardOptions: PayRenovationCreditCardState.SelectedCardOptions){
        checkDataState{
            updateToNormalState {
                copy(
                    selectedCardOptions = selectedCardOptions
                )
            }
        }
    }

    /**
     * The loading alternative state is set before either branch. On success the web branch returns
     * to the normal state before navigating, and on failure exceptionBlock moves to the error
     * state.
     */
    fun onActionButtonPay() {
        checkDataState { data ->
            updateToAlternativeState(EmaExtraData(SHOW_TPV_DIALOG_LOADING))
            // Skips the web payment entirely only when all three hold: pay on renewal date, the
            // saved card's state is CAN_USE, and the saved-card option is selected. Any other
            // combination, for example PAY_NOW with a usable saved card, goes to the web request.
            if (data.paymentTime == PayRenovationCreditCardState.PaymentTime.PAY_ON_RENEWAL_DATE
                && data.cardDetail?.stateCard == ResponsePaymentCardsModel.StateCard.CAN_USE
                && data.selectedCardOptions == PayRenovationCreditCardState.SelectedCardOptions.SAVED_CARD)
            {
                // Confirmation type is worked out from origin, isAnnual and paymentTime, e.g.
                // origin RECEIPTS always gives RECEIPT_PAID whatever the payment time.
                val confirmationType = setConfirmationFeedbackType()
                navigate(
                    RenewalNavigator.Navigation.GoToPaymentConfirmation(
                        PaymentConfirmationViewState(
                            paymentConfirmationType = confirmationType,
                            police = data.police,
                            receipt = data.payment,
                            renewalDate = data.renewalDate,
                            responseRenewalModel = data.responseRenewalModel
                        )
                    )
                )
            } else {
                // The request is built only when a policy is present. With a null police no use
                // case runs and no navigation happens from this branch.
                data.police?.let { police ->
                    executeUseCaseWithException(
                        block = {
                            val saveCard = if (data.paymentTime == PayRenovationCreditCardState.PaymentTime.PAY_NOW) {
                                // PAY_NOW reads the save-card checkbox, while any other payment
                                // time reads the authorize checkbox instead.
                                data.isCheckSaveSelected
                            } else{
                                data.isAuthorizeSaveSelected
                            }

                            val ref = police.ref
                            val numSecVar = police.numSecVar
                            val renov = data.responseAcceptRenewalModel?.renov ?: (police.numsecRenov)
                            val sequenceNumber = if (data.paymentTime == PayRenovationCreditCardState.PaymentTime.PAY_NOW) {
                                (data.payment?.sequenceNumber).toString()
                            } else null
                            val totalAmount = if (data.paymentTime == PayRenovationCreditCardState.PaymentTime.PAY_NOW) {
                                (data.payment?.totalAmount).toString()
                            } else null
                            val typeOperation = if (data.paymentTime == PayRenovationCreditCardState.PaymentTime.PAY_NOW) {
                                // PAY_NOW also sends the receipt's sequence number and total
                                // amount as strings; since both go through toString on a nullable
                                // value, a null payment yields the text "null". Other payment
                                // times send null for both.
                                RequestGetWebPaymentModel.TypeOperation.PAY
                            } else {
                                // Non-immediate payments request PAYMENT_METOD, which registers
                                // the card for the renewal date instead of charging now.
                                RequestGetWebPaymentModel.TypeOperation.PAYMENT_METOD
                            }
                            val saveCardOption = if (saveCard) {
                                // With saving requested, an already usable saved card gives NO
                                // while a saved card in another state, or a new card, gives YES.
                                // Without saving requested the result is always NO.
                                if(data.selectedCardOptions == PayRenovationCreditCardState.SelectedCardOptions.SAVED_CARD) {
                                    if (data.cardDetail?.stateCard == ResponsePaymentCardsModel.StateCard.CAN_USE) {
                                        RequestGetWebPaymentModel.SaveCard.NO
                                    } else {
                                        RequestGetWebPaymentModel.SaveCard.YES
                                    }
                                }else{
                                    RequestGetWebPaymentModel.SaveCard.YES
                                }
                            } else {
                                RequestGetWebPaymentModel.SaveCard.NO
                            }
                            val idToken = if (data.selectedCardOptions == PayRenovationCreditCardState.SelectedCardOptions.SAVED_CARD) {
                                // Token, expiry date and card number are filled only for the
                                // saved-card option, and each is null when cardDetail is null.
                                data.cardDetail?.idToken
                            } else {
                                // A new or edited card sends no token, so the card data is entered
                                // on the web page.
                                null
                            }
                            // Request timestamp in seconds
                            val numPetition = (System.currentTimeMillis() / 1000).toString()
                            val expDate = if (data.selectedCardOptions == PayRenovationCreditCardState.SelectedCardOptions.SAVED_CARD) {
                                // Same rule as idToken: only the saved card contributes its expiry
                                // date.
                                data.cardDetail?.expDate
                            } else {
                                // Left null so the web page collects the expiry date.
                                null
                            }
                            val cardNumber = if (data.selectedCardOptions == PayRenovationCreditCardState.SelectedCardOptions.SAVED_CARD) {
                                // Same rule as idToken: only the saved card contributes its
                                // number.
                                data.cardDetail?.cardNumber
                            } else {
                                // Left null so the web page collects the card number.
                                null
                            }
                            val webPaymentModel = RequestGetWebPaymentModel(
                                ref, numSecVar, renov,
                                sequenceNumber, typeOperation, totalAmount,
                                saveCardOption, idToken,
                                numPetition, expDate, cardNumber
                            )

                            val responseWebModel = getWebToPayUseCase.execute(webPaymentModel)
                            updateToNormalState()
                            navigate(
                                RenewalNavigator.Navigation.GoToWebViewReceipts(
                                    WebViewReceiptsState(
                                        responseGetWebPaymentModel = responseWebModel,
                                        payment = data.payment,
                                        police = data.police,
                                        fromOrigin = data.fromOrigin,
                                        responseRenewalModel = data.responseRenewalModel,
                                        responseAcceptRenewalModel = data.responseAcceptRenewalModel,
                                        price = data.price,
                                        responseClientDataMyPersonalDataModel = data.responseClientDataMyPersonalDataModel,
                                        paymentConfirmationType = setConfirmationFeedbackType(),
                                        paymentTime = data.paymentTime
                                    )
                                )
                            )
                        },
                        exceptionBlock = { updateToErrorState(it) }
                    )

                }
            }
            when{
                // Analytics run after either branch. A blank or missing card number counts as the
                // no-cards case, even when the saved-card option is selected.
                data.cardDetail?.cardNumber.isNullOrBlank() ->{
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.MyRenewal.onMyRenewalNoCardsConfirmClickedAnalytic()
                    )
                }
                // Reached only when a card number exists; the saved-card option then counts as
                // confirming an available card.
                data.selectedCardOptions == PayRenovationCreditCardState.SelectedCardOptions.SAVED_CARD -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.MyRenewal.onMyRenewalAvailableCardsConfirmClickedAnalytic()
                    )
                }
                else -> {
                    // Any other option with a known card number is tracked as confirming a new
                    // card.
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.MyRenewal.onMyRenewalNewCardsConfirmClickedAnalytic()
                    )
                }
            }
        }
    }

    /**
     * Evaluated inside checkDataState and then cast to PaymentConfirmationType; the order of the
     * when branches matters, since origin wins over isAnnual.
     */
    private fun setConfirmationFeedbackType() = checkDataState { data ->
        when {
            // Origin RECEIPTS always means a receipt was paid, whatever paymentTime or isAnnual
            // say.
            data.fromOrigin == PayWithCardState.Origin.RECEIPTS -> PaymentConfirmationType.RECEIPT_PAID
            data.fromOrigin == PayWithCardState.Origin.COVERAGE -> PaymentConfirmationType.ADDITIONAL_COVERAGE_EDIT_CREDIT_CARD
            // Only non-RECEIPTS, non-COVERAGE origins reach the annual versus fractional split.
            data.isAnnual -> getAnnualPaymentConfirmationType(data)
            else -> getFractionalPaymentConfirmationType(data)
        }
    } as PaymentConfirmationType

    /**
     * PAY_NOW maps to a paid result; every other payment time, including PAY_ON_RENEWAL_DATE, maps
     * to scheduled.
     */
    private fun getAnnualPaymentConfirmationType(data: PayRenovationCreditCardState): PaymentConfirmationType {
        return when(data.paymentTime) {
            PayRenovationCreditCardState.PaymentTime.PAY_NOW -> {
                PaymentConfirmationType.ANNUAL_RENOVATION_PAID
            }
            else -> {
                PaymentConfirmationType.ANNUAL_RENOVATION_SCHEDULED
            }
        }
    }

    /**
     * Same split as the annual case, for fractional payment plans.
     */
    private fun getFractionalPaymentConfirmationType(data: PayRenovationCreditCardState): PaymentConfirmationType {
        return when(data.paymentTime) {
            PayRenovationCreditCardState.PaymentTime.PAY_NOW -> {
                PaymentConfirmationType.FRACTIONAL_RENOVATION_PAID
            }
            else -> {
                PaymentConfirmationType.FRACTIONAL_RENOVATION_SCHEDULED
            }
        }
    }

    /**
     * The when result is cast to String, so each branch must yield a String from ResourceManager.
     */
    private fun getHeaderTitle() = checkDataState {
        when(it.paymentTime) {
            // Only the renewal-date flow has sub-titles; COVERAGE origin is checked before the
            // edit-card option.
            PayRenovationCreditCardState.PaymentTime.PAY_ON_RENEWAL_DATE -> {
                when {
                    // Coverage origin keeps the additional coverages title even when the card is
                    // being edited.
                    it.fromOrigin == PayWithCardState.Origin.COVERAGE -> {
                        resourceManager.getAdditionalCoveragesTitle()
                    }
                    it.selectedCardOptions == PayRenovationCreditCardState.SelectedCardOptions.EDIT_CARD->{
                        resourceManager.getRenewalCardEditTitle()
                    }
                    else -> {
                        resourceManager.getRenewalPayOnRenewalDayTitle()
                    }
                }
            }
            else -> {
                // Every payment time other than PAY_ON_RENEWAL_DATE shows the pay-now title.
                resourceManager.getRenewalPayNowTitle()
            }
        }
    } as String

    /**
     * Sends one of two show events, depending on whether a usable card is available.
     */
    fun analyticsCardAvailable (isAvailable: Boolean) =
        if (isAvailable) {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.onMyRenewalAvailableCardsShowAnalytic()
            )
        }else{
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.onMyRenewalNoAvailableCardsShowAnalytic()
            )
        }


    /**
     * The click event is sent on both checking and unchecking. The flag only matters for PAY_NOW
     * payments.
     */
    fun onSaveCardChecked(isChecked: Boolean) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onMyRenewalSaveCardClickedAnalytic()
        )
        updateToNormalState { copy(isCheckSaveSelected = isChecked) }
    }

    /**
     * Unlike the save checkbox, the event is sent only when the box becomes checked.
     */
    fun onAuthorizeCardHolderChecked(isChecked: Boolean) {
        if (isChecked) {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.onMyRenewalAuthorizeCardHolderClickedAnalytic()
            )
        }
        // The stored flag becomes saveCard for any payment time other than PAY_NOW.
        updateToNormalState { copy(isAuthorizeSaveSelected = isChecked) }
    }

    /**
     * Screen name used by the base analytics for this screen.
     */
    override fun baseScreenName() = "_miPoliza_miRenovacion_SeleccionarTarjeta"

    companion object {
        /**
         * Extra-data key passed with the alternative state so the view can show the payment
         * loading dialog.
         */
        const val SHOW_TPV_DIALOG_LOADING = 0
    }
}
