/*
 * Returns a copy of the edit-contact state with its step switched to home-phone editing; nothing
 * else changes.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

class FocusHomePhoneReducer : (ClientDataEditContactState) -> ClientDataEditContactState {
    override fun invoke(state: ClientDataEditContactState): ClientDataEditContactState {
        return state.copy(step = ClientDataEditContactState.ClientDataEditContactStateStep.EDITING_HOME_PHONE)
    }
}
