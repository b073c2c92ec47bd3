/*
 * Reducer that ignores the current state and replaces it wholesale with the state captured at
 * construction.
 */
package com.galvadex.lineadirecta.ui.police.edit

class RequestCalculateCarCancellationUpdate(
    private val newState: EditPoliceState
) : (EditPoliceState) -> EditPoliceState {

    override fun invoke(current: EditPoliceState): EditPoliceState {
        return newState
    }
}
