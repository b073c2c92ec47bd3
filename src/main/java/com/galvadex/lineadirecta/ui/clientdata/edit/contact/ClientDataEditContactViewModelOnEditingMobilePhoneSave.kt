/*
 * Builds the save handler for the mobile phone, mirroring the home handler but using the mobile
 * field, phoneTypePhone and phoneNumSec. Analytics are logged before validation, then a dialog is
 * shown or the update is sent and the screen reloaded.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdatePhoneModel

fun ClientDataEditContactViewModel.onEditingMobilePhoneSave(): (ClientDataEditContactState) -> Any =
    fun(data: ClientDataEditContactState): Any {
        onSendAnalyticsSaveMobilePhoneClicked()
        return when {
            // Save is refused when both numbers are blank.
            data.mobilePhoneField.isEmpty() && data.homePhoneField.isEmpty() -> onCheckOnePhoneMandatoryDialogShow()
            (data.mobilePhoneField.isEmpty() && data.homePhoneField.isNotEmpty()) || isPhoneValid(data.mobilePhoneField) -> executeUseCaseWithException({
                // Entered when mobile is blank while home is filled, or mobile passes
                // isPhoneValid, so a blank mobile number may be submitted.
                getClientDataUpdatePhoneUseCase.execute(
                    RequestClientDataUpdatePhoneModel(
                        "",
                        data.phoneTypePhone,
                        "34",
                        "",
                        data.mobilePhoneField,
                        "",
                        data.phoneNumSec
                    )
                )

                // Reload follows a completed execute call in the same block.
                reloadScreen()
            }, { onCheckYourDataDialogShow() })
            else -> onCheckYourDataDialogShow()
        }
    }
