/*
 * Shows the loading dialog, deletes the number through the use case, then returns to normal state
 * with the matching field cleared.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import es.babel.easymvvm.core.state.EmaExtraData

suspend fun ClientDataEditContactViewModel.deletePhoneNumber(phoneNumber: String, selectedPhone: ClientDataEditContactState.PhoneType) {
    updateToAlternativeState(EmaExtraData(ClientDataEditContactViewModel.DIALOG_LOADING))
    // Non-numeric text makes toInt throw here, before either field is cleared.
    postDeleteDataContactPhoneNumberUseCase.execute(phoneNumber.toInt())
    // Any other PhoneType leaves the state untouched after deletion.
    when (selectedPhone) {
        ClientDataEditContactState.PhoneType.HOME -> updateToNormalState(::clearHomePhone)
        ClientDataEditContactState.PhoneType.MOBILE -> updateToNormalState(::clearMobilePhone)
        else -> Unit
    }
}
