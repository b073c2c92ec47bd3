/*
 * Saves an edited address through the session use case and branches on the response code: success,
 * a suggested-address confirmation, or a rejection dialog. Exceptions from the call move the view
 * model to the error state instead.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

class EditingAddressSaveAction(
    private val viewModel: ClientDataEditContactViewModel,
    private val data: ClientDataEditContactState
): (ClientDataEditContactState) -> Unit {

    override fun invoke(dataState: ClientDataEditContactState) {
        viewModel.executeSessionUseCaseWithException({
            var roadModel = viewModel.getClientDataUpdateAddressUseCase.execute(
                viewModel.getAddressRequestModel(data)
            )
            // Set only when code 201 passes both validations and a suggested address exists; it
            // decides whether the back navigation below runs.
            var confirmShown = false
            when {
                roadModel.codResponse == "200" -> viewModel.onAddressUpdateSuccess()
                roadModel.codResponse == "201" -> {
                    if (viewModel.isRoadValid(data.addressRoadField) && viewModel.isZipCodeValid(
                            data.addressZipCodeField
                        ))
                    {
                        viewModel.navigateToConfirmAddress(dataState, roadModel.suggestedAddress)
                        confirmShown = roadModel.suggestedAddress != null
                    }
                    else
                        viewModel.onCantDoThatChangeDialogShow()
                }
                else -> {
                    viewModel.onCantDoThatChangeDialogShow()
                }
            }
            viewModel.updateToNormalState()
            // When coming from documentation, the screen goes back after any outcome except an
            // opened suggestion confirmation, e.g. code 200 or a rejection dialog both navigate
            // back.
            if (data.fromDocumentation && !confirmShown) {
                viewModel.navigateBack()
            }
        },{
            viewModel.updateToErrorState(it)
        })
    }
}
