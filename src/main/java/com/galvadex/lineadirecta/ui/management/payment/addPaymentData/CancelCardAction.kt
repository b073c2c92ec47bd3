/*
 * Cancels the card linked to the policy held in the edit-payment state. It shows a loading dialog,
 * then runs a CANCEL_CARD web-payment request inside the view model's session use case, and
 * navigates to the TPV screen with the response, passing navigateToErrorScreen as the failure
 * callback.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.domain.model.RequestGetWebPaymentModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Method to cancel credit/debit card of users policy using current data
 *
 * @param viewModel reference to the current viewmodel
 */
internal class CancelCardAction(private val viewModel: AddBankAccountViewModel) : (EditPaymentDataState) -> Unit{
    override fun invoke(state: EditPaymentDataState) {
        val cardDetail = state.cardDetail
        // The home policy takes precedence, and the vehicle policy is used only when it is null;
        // if both are null, the reference and both numbers are sent as null.
        val policeModel = state.policeHomeModel ?: state.policeVehicleModel

        viewModel.updateToAlternativeState(EmaExtraData(AddBankAccountViewModel.DIALOG_LOADING))
        viewModel.executeSessionUseCaseWithException({
            // The amount is sent as the string "0" and card saving as NO; token, expiry and card
            // number come from cardDetail and are null when it is absent.
            val responseCardDelete = viewModel.getWebToPayUseCase.execute(
                RequestGetWebPaymentModel(
                    policeModel?.ref,
                    policeModel?.numSecVar,
                    policeModel?.numsecRenov,
                    null,
                    RequestGetWebPaymentModel.TypeOperation.CANCEL_CARD,
                    0.toString(),
                    RequestGetWebPaymentModel.SaveCard.NO,
                    cardDetail?.idToken,
                    "1234567890",
                    fechaCaducidad = cardDetail?.expDate,
                    numTarjeta = cardDetail?.cardNumber
                )
            )

            viewModel.navigateToTPV(responseCardDelete)
        }, { viewModel.navigateToErrorScreen() })
    }
}
