/*
 * Sets the edit-contact state's step to address editing through copy, the same result the
 * address-field click reducer produces.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

class FocusAddressReducer : (ClientDataEditContactState) -> ClientDataEditContactState {
    override fun invoke(state: ClientDataEditContactState): ClientDataEditContactState {
        return state.copy(step = ClientDataEditContactState.ClientDataEditContactStateStep.EDITING_ADDRESS)
    }
}
