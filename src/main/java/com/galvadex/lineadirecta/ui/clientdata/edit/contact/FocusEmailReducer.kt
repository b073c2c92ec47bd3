/*
 * Returns a copy of the edit-contact state with its step switched to email editing, leaving other
 * fields unchanged.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

class FocusEmailReducer : (ClientDataEditContactState) -> ClientDataEditContactState {
    override fun invoke(state: ClientDataEditContactState): ClientDataEditContactState {
        return state.copy(step = ClientDataEditContactState.ClientDataEditContactStateStep.EDITING_EMAIL)
    }
}
