/*
 * Saves a new email: it logs the save click for analytics, checks the address, then calls the
 * update use case and reloads the screen. Invalid input or a failing call shows the
 * check-your-data dialog instead.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateEmailModel

class EditingEmailSaveAction(
    private val viewModel: ClientDataEditContactViewModel
) : (ClientDataEditContactState) -> Any {
    override fun invoke(state: ClientDataEditContactState): Any {
        viewModel.onSendAnalyticsSaveEmailClicked()

        return if (viewModel.isEmailValid(state.emailField)) {
            viewModel.executeUseCaseWithException(
                {
                    viewModel.getClientDataUpdateEmailUseCase.execute(
                        RequestClientDataUpdateEmailModel(
                            state.emailField,
                            state.emailNumSecEmail,
                            "",
                            "",
                        )
                    )
                    // The reload runs only if execute returns without throwing.
                    viewModel.reloadScreen()
                },
                {
                    viewModel.onCheckYourDataDialogShow()
                },
            )
        } else {
            viewModel.onCheckYourDataDialogShow()
            // Unit gives this branch a value, so both branches satisfy the Any return type.
            Unit
        }
    }
}
