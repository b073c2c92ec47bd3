/*
 * Returns a copy of the edit-contact state with its step set to address editing; all other fields
 * keep their values.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

class AddressFieldClickedReducer : (ClientDataEditContactState) -> ClientDataEditContactState {
    override fun invoke(state: ClientDataEditContactState): ClientDataEditContactState {
        return state.copy(
            step = ClientDataEditContactState.ClientDataEditContactStateStep.EDITING_ADDRESS
        )
    }
}
