/*
 * Returns a copy of the state with the home phone blanked and marked deleted.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

internal fun clearHomePhone(state: ClientDataEditContactState): ClientDataEditContactState = state.copy(
    homePhoneField = "",
    isHomePhoneDeleted = true
)
