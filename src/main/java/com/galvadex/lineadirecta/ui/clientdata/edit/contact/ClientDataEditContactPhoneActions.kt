package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactState.PhoneType

/**
 * The save handlers for the phones are the onEditingMobilePhoneSave and onEditingHomePhoneSave
 * extensions; from here the view model's own private functions of the same names are not seen.
 */
internal fun editingMobilePhoneSaveAction(viewModel: ClientDataEditContactViewModel) =
    viewModel.onEditingMobilePhoneSave()

internal fun editingHomePhoneSaveAction(viewModel: ClientDataEditContactViewModel) =
    viewModel.onEditingHomePhoneSave()

/**
 * One phone must remain, so deleting the only informed one shows the mandatory-phone dialog
 * instead.
 */
internal fun phoneNumberDeleteClickedAction(
    viewModel: ClientDataEditContactViewModel,
    selectedPhone: PhoneType,
    phoneNumber: String
): (ClientDataEditContactState) -> Unit = { state ->
    val otherPhoneMissing = when (selectedPhone) {
        PhoneType.MOBILE -> state.isHomePhoneDeleted || state.homePhoneField.isEmpty()
        PhoneType.HOME -> state.isMobilePhoneDeleted || state.mobilePhoneField.isEmpty()
    }
    if (otherPhoneMissing) {
        viewModel.onCheckOnePhoneMandatoryDialogShow()
    } else {
        viewModel.executeSessionUseCaseWithException({
            viewModel.deletePhoneNumber(phoneNumber, selectedPhone)
        }, {
            viewModel.updateToErrorState(it)
        })
    }
}

internal fun mobilePhoneDeletedAction(): (ClientDataEditContactState) -> Boolean = { it.isMobilePhoneDeleted }

/**
 * Marks the mobile phone as present again once a new one has been saved.
 */
internal fun mobileDeleteStatusAction(): (ClientDataEditContactState) -> ClientDataEditContactState = {
    it.copy(isMobilePhoneDeleted = false)
}

internal fun homePhoneDeletedAction(): (ClientDataEditContactState) -> Boolean = { it.isHomePhoneDeleted }

internal fun homeDeleteStatusAction(): (ClientDataEditContactState) -> ClientDataEditContactState = {
    it.copy(isHomePhoneDeleted = false)
}
