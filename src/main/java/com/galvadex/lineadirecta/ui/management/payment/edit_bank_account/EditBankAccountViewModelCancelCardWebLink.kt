/*
 * Starts the web flow that cancels a stored card. It shows the loading dialog, then builds a
 * cancel-card request from the data state's policy and card fields. It fetches the web payment
 * result and passes it to TPV navigation, or opens the error screen if the call fails.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

import com.galvadex.lineadirecta.domain.model.RequestGetWebPaymentModel
import es.babel.easymvvm.core.state.EmaExtraData

internal class EditBankAccountViewModelCancelCardWebLink(
    private val viewModel: EditBankAccountViewModel,
) : Function1<EditBankAccountDataState, Unit> {
    override fun invoke(dataState: EditBankAccountDataState) {
        with(viewModel) {
            val cardDetail = dataState.cardDetail
            // The home policy takes precedence, and the vehicle policy is used only when
            // policeHomeModel is null; if both are null, the three policy fields are sent as null.
            val police = dataState.policeHomeModel ?: dataState.policeVehicleModel

            updateToAlternativeState(EmaExtraData(EditBankAccountViewModel.DIALOG_LOADING))
            executeSessionUseCaseWithException(
                {
                    val requestGetWebPaymentModel = RequestGetWebPaymentModel(
                        police?.ref,
                        police?.numSecVar,
                        police?.numsecRenov,
                        null,
                        RequestGetWebPaymentModel.TypeOperation.CANCEL_CARD,
                        0.toString(),
                        RequestGetWebPaymentModel.SaveCard.NO,
                        cardDetail?.idToken,
                        "1234567890",
                        cardDetail?.expDate,
                        cardDetail?.cardNumber
                    )

                    // The result goes to navigateToTPV unchanged and is also the block's value.
                    getWebToPayUseCase.execute(requestGetWebPaymentModel)
                        .also { navigateToTPV(it) }
                },
                {
                    navigateToErrorScreen()
                }
            )
        }
    }
}
