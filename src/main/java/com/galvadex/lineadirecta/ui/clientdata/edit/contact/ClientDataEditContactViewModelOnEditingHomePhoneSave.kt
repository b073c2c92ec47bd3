/*
 * Builds the save handler for the home phone: it always logs an analytics event first, then shows
 * a dialog or sends the home number to the update use case and reloads the screen. The result of
 * whichever branch runs is returned as Any.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdatePhoneModel

fun ClientDataEditContactViewModel.onEditingHomePhoneSave(): (ClientDataEditContactState) -> Any =
    fun(data: ClientDataEditContactState): Any {
        onSendAnalyticsSaveHomePhoneClicked()
        return when {
            // With both fields empty no request is sent, since one phone is mandatory.
            data.mobilePhoneField.isEmpty() && data.homePhoneField.isEmpty() -> onCheckOnePhoneMandatoryDialogShow()
            (data.homePhoneField.isEmpty() && data.mobilePhoneField.isNotEmpty()) || isPhoneValid(data.homePhoneField) -> executeUseCaseWithException({
                // Reached when home is empty but mobile is filled, or home passes isPhoneValid, so
                // an empty home number can be sent.
                getClientDataUpdatePhoneUseCase.execute(
                    RequestClientDataUpdatePhoneModel(
                        "",
                        data.homePhoneTypePhone,
                        "34",
                        "",
                        data.homePhoneField,
                        "",
                        data.homePhoneNumSec
                    )
                )

                // Runs only after execute returns; the second lambda passed alongside shows the
                // check-your-data dialog.
                reloadScreen()
            }, { onCheckYourDataDialogShow() })
            else -> onCheckYourDataDialogShow()
        }
    }
