/*
 * Builds one state lambda per form field, which the view model applies to its current state as the
 * user types. Contact fields store the text and, only while their own field is the one being
 * edited, switch the save button on or off by validity. Address fields store the text and then let
 * the view model recheck the required address fields. The step is read from the state passed in,
 * not from the state after the text is stored.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactState.ClientDataEditContactStateStep

/**
 * Each typed text is kept in the state without redrawing the form, and the save button follows
 * the validity of the field being edited.
 */
internal fun emailTextChangedAction(
    viewModel: ClientDataEditContactViewModel,
    text: String
): (ClientDataEditContactState) -> Unit = { state ->
    viewModel.updateDataState { copy(emailField = text) }
    if (state.step == ClientDataEditContactStateStep.EDITING_EMAIL) {
        // Typing in the email field while another field is being edited stores the text but leaves
        // the save button alone.
        enableSaveIf(viewModel, viewModel.isEmailValid(text))
    }
}

/**
 * An empty phone is accepted here: saving then checks that the other phone remains.
 */
internal fun mobilePhoneTextChangedAction(
    viewModel: ClientDataEditContactViewModel,
    text: String
): (ClientDataEditContactState) -> Unit = { state ->
    viewModel.updateDataState { copy(mobilePhoneField = text) }
    if (state.step == ClientDataEditContactStateStep.EDITING_MOBILE_PHONE) {
        // For example, clearing the mobile field to "" while EDITING_MOBILE_PHONE enables save,
        // while "12" enables it only if isPhoneValid accepts it.
        enableSaveIf(viewModel, text.isEmpty() || viewModel.isPhoneValid(text))
    }
}

/**
 * Same rule as the mobile phone, but for the home phone while EDITING_HOME_PHONE.
 */
internal fun homePhoneTextChangedAction(
    viewModel: ClientDataEditContactViewModel,
    text: String
): (ClientDataEditContactState) -> Unit = { state ->
    viewModel.updateDataState { copy(homePhoneField = text) }
    if (state.step == ClientDataEditContactStateStep.EDITING_HOME_PHONE) {
        enableSaveIf(viewModel, text.isEmpty() || viewModel.isPhoneValid(text))
    }
}

/**
 * Address fields do not check the step; the save button follows the required address fields
 * instead.
 */
internal fun addressNumberTextChangedAction(
    viewModel: ClientDataEditContactViewModel,
    text: String
): (ClientDataEditContactState) -> Unit = {
    updateAddress(viewModel) { copy(addressNumberField = text) }
}

internal fun addressFloorTextChangedAction(
    viewModel: ClientDataEditContactViewModel,
    text: String
): (ClientDataEditContactState) -> Unit = {
    updateAddress(viewModel) { copy(addressFloorField = text) }
}

internal fun addressDoorTextChangedAction(
    viewModel: ClientDataEditContactViewModel,
    text: String
): (ClientDataEditContactState) -> Unit = {
    updateAddress(viewModel) { copy(addressDoorField = text) }
}

/**
 * The post office box number goes in the road name, which is what a postal address sends
 * (see getAddressRequestModel).
 */
internal fun addressBoxNumberTextChangedAction(
    viewModel: ClientDataEditContactViewModel,
    text: String
): (ClientDataEditContactState) -> Unit = {
    updateAddress(viewModel) { copy(addressRoadField = addressRoadField.copy(name = text)) }
}

/**
 * The zip code typed here replaces any value that roadResultStateAction filled in from the road.
 */
internal fun addressZipCodeTextChangedAction(
    viewModel: ClientDataEditContactViewModel,
    text: String
): (ClientDataEditContactState) -> Unit = {
    updateAddress(viewModel) { copy(addressZipCodeField = text) }
}

internal fun addressAdditionalInfoTextChangedAction(
    viewModel: ClientDataEditContactViewModel,
    text: String
): (ClientDataEditContactState) -> Unit = {
    updateAddress(viewModel) { copy(addressAdditionalInfoField = text) }
}

/**
 * The text is stored before the check, so enableSaveButtonIfNotEmptyRequiredAddressFields sees the
 * new value.
 */
private fun updateAddress(
    viewModel: ClientDataEditContactViewModel,
    change: ClientDataEditContactState.() -> ClientDataEditContactState
) {
    viewModel.updateDataState { change() }
    viewModel.enableSaveButtonIfNotEmptyRequiredAddressFields()
}

/**
 * Maps validity onto exactly one of the two button calls.
 */
private fun enableSaveIf(viewModel: ClientDataEditContactViewModel, valid: Boolean) {
    if (valid) viewModel.enableSaveButton() else viewModel.disableSaveButton()
}
