/*
 * Drives a web view where the user pays with, saves or deletes a card. It matches each URL the
 * page loads against transition markers in the state's web payment model and routes by the screen
 * the flow came from. Success can lead to the email step, a card detail dialog, a payment
 * confirmation screen or a dialog. Errors lead to an error feedback screen. Dialogs are requested
 * through updateToAlternativeState with numeric EmaExtraData codes. Before popping back, results
 * are handed to the caller through addResult, and most methods read the current state through
 * checkDataState.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.webView

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostSendCouponEciUseCase
import com.galvadex.lineadirecta.domain.usecase.PostValidateCampaignUseCase
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationType
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationViewState
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackType
import com.galvadex.lineadirecta.ui.receiptrefund.ReceiptsRefundViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * The use cases are public vals, so the lambda helpers that receive this ViewModel can call them.
 * Only the analytics use case goes to the base class.
 */
class WebViewReceiptsViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    val resourceManager: ResourceManager,
    val validateCampaignUseCase: PostValidateCampaignUseCase,
    val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    val getPaymentCardListUseCase: GetPaymentCardListUseCase,
    val postSendCouponEciUseCase: PostSendCouponEciUseCase,
) : BaseToolbarsViewModel<WebViewReceiptsState, ReceiptsRefundNavigator.Navigation>(
    logAnalyticsEventUseCase
) {
    companion object {
        /**
         * Alternative-state code sent when a loaded URL contains the saved-KO transition marker.
         */
        const val SAVED_KO_DIALOG_TYPE = 1146
        const val ERROR_CODE_EMAIL = "1"
    }

    /**
     * Starts from a default state. updateData fills in the web payment model on first start.
     */
    override val initialViewState: WebViewReceiptsState = WebViewReceiptsState()

    /**
     * Uses the same screen name that baseScreenName returns, so start and server-error events
     * share one screen label.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.detailAnalytic(
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle")
            )
        )
    }

    fun onServerErrorAnalyticWebViewReceipts() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                screenName = "_miPoliza_detalle",
            )
        )
    }

    /**
     * The base class runs first, then the web model is built, so the page can load.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        updateData()
    }

    /**
     * Loads the card detail and shows it in a dialog.
     */
    private fun getCardDetailAndShowDialog() {
        // The lambda gets this ViewModel and runs against the current state. It is reached only on
        // a successful transition from MANAGEMENT_METHOD_ADD_EDIT.
        checkDataState(CardDetailDialogLambda(this))
    }

    fun updateData() {
        // Builds the web model from the payment transition, then moves to the normal state.
        checkDataState(UpdateDataLambda(this))
    }

    /**
     * Clears the error dialog back to the normal state before popping, so the dialog is not left
     * on screen.
     */
    fun onActionErrorAccepted() {
        updateToNormalState()
        navigateBack()
    }

    /**
     * The close action pops with the state's fromOrigin, so the previous screen knows which flow
     * is ending.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        checkDataState { state ->
            mainToolbarsVm.configureCloseActionToolbar(
                headerTitle = this.getHeaderTitle(),
                actionClose = {
                    navigate(
                        ReceiptsRefundNavigator.Navigation.GoToReceiptRefundPop(state.fromOrigin)
                    )
                })
        }
    }


    /**
     * The value returned by checkDataState is cast to String. The coverage check comes first, so a
     * COVERAGE origin that is also creating a new card still gets the additional coverages title.
     */
    fun getHeaderTitle(): String = checkDataState { state ->
        when {
            state.fromOrigin == PayWithCardState.Origin.COVERAGE -> resourceManager.getAdditionalCoveragesTitle()
            state.isNewCardCreation() -> resourceManager.getMainEditCardTitle()
            else -> resourceManager.getMainPayWithCardTitle()
        }
    } as String

    /**
     * Returns true when the URL matched a marker and was handled here. Returns false when there is
     * no web payment model or no marker matches. Matching is a case-insensitive substring test in
     * branch order. For example, a URL containing both the success and the cancel markers is
     * treated as success.
     */
    fun checkRedirectNavigation(url: String): Boolean {
        var returnValue = false
        checkDataState {
            it.responseGetWebPaymentModel?.run {
                when {
                    url.contains(transitionSuccess, true) -> onSuccessTransition(it)
                    url.contains(transitionCancel, true) -> navigateBack()
                    // From payment management, an error shows dialog 24 with the policy type,
                    // falling back to CarThirdPlus when there is no policy. Other flows go to an
                    // error feedback screen.
                    url.contains(transitionError, true) -> if (it.isFromManagementPayment())
                        // Payment management error dialog, carries the policy type
                        updateToAlternativeState(
                            EmaExtraData(24, it.police?.type ?: PoliceModel.TypePolice.CarThirdPlus)
                        ) else onErrorTransition()

                    url.contains(transitionSavedKO, true) -> updateToAlternativeState(EmaExtraData(SAVED_KO_DIALOG_TYPE))
                    else -> return@run
                }
                // Reached only when one of the four branches ran. The else branch returns from run
                // before this line.
                returnValue = true
            }
        }
        return returnValue
    }

    /**
     * Hands back the receipt's emission date under result key 1, or an empty string when there is
     * no payment, and then pops to the origin.
     */
    fun navigateToExitFlow() {
        updateToNormalState()
        checkDataState {
            addResult(it.payment?.dateEmission.orEmpty(), 1)
            navigate(
                ReceiptsRefundNavigator.Navigation.GoToReceiptRefundPop(
                    origin = it.fromOrigin
                )
            )
        }
    }

    /**
     * Does nothing when the web payment model is missing.
     */
    fun onActionSelectEmail() {
        checkDataState { state ->
            state.responseGetWebPaymentModel?.run {
                // With a price the campaign is validated first; without one the email step
                // ends at once.
                SelectEmailLambda(this@WebViewReceiptsViewModel)(state)
            }
        }
    }

    /**
     * Renewal and receipts go to their confirmation screens. Every other origin hands back the
     * emission date and exits.
     */
    fun navigateEmailSuccess(state: WebViewReceiptsState) {
        when (state.fromOrigin) {
            PayWithCardState.Origin.RENEWAL -> navigateToPaymentConfirmation()
            PayWithCardState.Origin.RECEIPTS -> navigateToPaymentConfirmationFromReceipts()
            else -> navigateToExitFlow()

        }
    }

    /**
     * The action gets this ViewModel and runs against the current state.
     */
    fun finalStepEmail() {
        checkDataState(FinalStepEmailAction(this))
    }

    /**
     * Alternative-state code 21, requested by onValidateEmailResponse when validation passed.
     */
    private fun sentSuccessfullyDialog() {
        updateToAlternativeState(EmaExtraData(21))
    }

    /**
     * Alternative-state code 31, requested by onValidateEmailResponse when validation did not
     * pass.
     */
    private fun validatingDialog() {
        updateToAlternativeState(EmaExtraData(31))
    }

    /**
     * Closes the dialog first, then opens a call with the given info as the phone number.
     */
    fun onActionAttentionDialogInfo(info: String) {
        updateToNormalState()
        navigate(
            ReceiptsRefundNavigator.Navigation.GoToCall(
                phone = info
            )
        )
    }

    /**
     * Hands back true under result key 13 before popping, so the management payment screen can
     * react.
     */
    fun navigateToManagementPayment() {
        addResult(true, 13)
        navigateBack()
    }

    fun loadedFirstView() {
        // Sets fistLoaded in the data state through a copy. All other fields are kept.
        updateDataState { copy(fistLoaded = true) }
    }

    fun onActionPaymentDialogClosed() {
        navigateBack()
    }

    /**
     * Renewal and receipts go to their confirmation screens whatever validate is. Other origins
     * choose dialog 21 when validate is true and dialog 31 otherwise.
     */
    fun onValidateEmailResponse(state: WebViewReceiptsState, validate: Boolean) {
        when (state.fromOrigin) {
            PayWithCardState.Origin.RENEWAL -> navigateToPaymentConfirmation()
            PayWithCardState.Origin.RECEIPTS -> navigateToPaymentConfirmationFromReceipts()
            else -> if (validate) sentSuccessfullyDialog() else validatingDialog()
        }
    }

    /**
     * Runs when the URL contains the success marker. Origins not listed, such as management
     * payment, get the shared payment-successful dialog.
     */
    private fun onSuccessTransition(state: WebViewReceiptsState) {
        when (state.fromOrigin) {
            PayWithCardState.Origin.RENEWAL,
            PayWithCardState.Origin.RECEIPTS -> onActionSelectEmail()

            PayWithCardState.Origin.MANAGEMENT_METHOD_ADD_EDIT -> getCardDetailAndShowDialog()

            PayWithCardState.Origin.BANK_ACCOUNT -> navigateToBankSuccess()

            PayWithCardState.Origin.MANAGEMENT_METHOD_DELETE -> {
                // The success dialog is requested first, then its show event is logged.
                updateToAlternativeState(EmaExtraData(20))
                deleteCreditCardSuccessShowAnalytics()
            }

            PayWithCardState.Origin.COVERAGE -> navigateToPaymentConfirmationFromCoverage()

            else -> updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.DIALOG_PAYMENT_SUCCESSFULLY))
        }
    }

    /**
     * The confirmation type is always CHANGE_PAYMENT_METHOD_BANK_ACCOUNT. The renewal date is
     * empty when there is no renewal model.
     */
    private fun navigateToBankSuccess() {
        checkDataState {
            navigate(
                ReceiptsRefundNavigator.Navigation.NavigateToPaymentConfirmation(
                    PaymentConfirmationViewState(
                        paymentConfirmationType = PaymentConfirmationType.CHANGE_PAYMENT_METHOD_BANK_ACCOUNT,
                        police = it.police,
                        receipt = it.payment,
                        renewalDate = it.responseRenewalModel?.fecVigorRenov.orEmpty()
                    )
                )
            )
        }
    }

    /**
     * Passes the state's confirmation type unchanged, even when it is null. This is the only
     * confirmation target that also receives the whole renewal model.
     */
    private fun navigateToPaymentConfirmation() {
        checkDataState {
            navigate(
                ReceiptsRefundNavigator.Navigation.NavigateToPaymentConfirmation(
                    PaymentConfirmationViewState(
                        paymentConfirmationType = it.paymentConfirmationType,
                        police = it.police,
                        receipt = it.payment,
                        renewalDate = it.responseRenewalModel?.fecVigorRenov.orEmpty(),
                        responseRenewalModel = it.responseRenewalModel
                    )
                )
            )
        }
    }

    /**
     * Falls back to RECEIPT_PAID when the state has no confirmation type.
     */
    private fun navigateToPaymentConfirmationFromReceipts() {
        checkDataState {
            navigate(
                ReceiptsRefundNavigator.Navigation.NavigateToPaymentConfirmationFromReceipts(
                    PaymentConfirmationViewState(
                        paymentConfirmationType = it.paymentConfirmationType ?: PaymentConfirmationType.RECEIPT_PAID,
                        police = it.police,
                        receipt = it.payment,
                        renewalDate = it.responseRenewalModel?.fecVigorRenov.orEmpty()
                    )
                )
            )

        }
    }

    /**
     * Same fields as the receipts variant, but the confirmation type is passed without a default.
     */
    private fun navigateToPaymentConfirmationFromCoverage() {
        checkDataState {
            navigate(
                ReceiptsRefundNavigator.Navigation.NavigateToPaymentConfirmationFromAdditionalCoverage(
                    PaymentConfirmationViewState(
                        paymentConfirmationType = it.paymentConfirmationType,
                        police = it.police,
                        receipt = it.payment,
                        renewalDate = it.responseRenewalModel?.fecVigorRenov.orEmpty()
                    )
                )
            )
        }

    }

    /**
     * Maps the origin to an error type. Renewal is split by paymentTime: PAY_NOW gives the payment
     * error, and any other value gives the card saving or editing error. Unlisted origins get the
     * receipts payment error.
     */
    private fun onErrorTransition() {
        checkDataState { state ->
            when (state.fromOrigin) {
                PayWithCardState.Origin.BANK_ACCOUNT -> navigateToErrorFeedback(
                    RenovationErrorFeedbackType.ERROR_CHANGING_PERIODICITY_PAYMENT_RW
                )

                PayWithCardState.Origin.RENEWAL -> if (state.paymentTime == PayRenovationCreditCardState.PaymentTime.PAY_NOW) {
                    navigateToErrorFeedback(
                        RenovationErrorFeedbackType.ERROR_PAYMENT_FROM_RW
                    )
                } else {
                    navigateToErrorFeedback(
                        RenovationErrorFeedbackType.ERROR_SAVING_OR_EDITING_BANK_CARD
                    )
                }

                PayWithCardState.Origin.COVERAGE -> navigateToErrorFeedback(
                    RenovationErrorFeedbackType.ERROR_ADDITIONAL_COVERAGE
                )

                else -> navigateToErrorFeedback(
                    RenovationErrorFeedbackType.ERROR_PAYMENT_FROM_RECEIPTS
                )
            }
        }
    }

    /**
     * isHome is false when the state has no policy.
     */
    private fun navigateToErrorFeedback(renovationErrorFeedbackType: RenovationErrorFeedbackType) {
        checkDataState {
            navigate(
                ReceiptsRefundNavigator.Navigation.NavigateToErrorFeedback(
                    renovationErrorFeedbackState = RenovationErrorFeedbackState(
                        renovationErrorFeedbackType = renovationErrorFeedbackType,
                        isHome = it.police?.isHome() ?: false
                    )
                )
            )
        }
    }

    private fun deleteCreditCardSuccessShowAnalytics() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.DeleteCreditCardDialogs.onDeleteCreditCardSuccessShowAnalytics()
        )
    }

    /**
     * Logs the close-cross tap on the card deletion success dialog, which onSuccessTransition
     * shows with code 20.
     */
    fun deleteCreditCardSuccessCrossClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.DeleteCreditCardDialogs.onDeleteCreditCardSuccessCrossClickedAnalytics()
        )
    }

    /**
     * Logs the submit tap on that same deletion success dialog.
     */
    fun deleteCreditCardSuccessSubmitClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.DeleteCreditCardDialogs.onDeleteCreditCardSuccessSubmitClickedAnalytics()
        )
    }

    /**
     * Same screen name as the start and server-error analytics events.
     */
    override fun baseScreenName(): String = "_miPoliza_detalle"
}
