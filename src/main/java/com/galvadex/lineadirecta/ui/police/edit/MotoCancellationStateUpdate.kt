/*
 * Reducer that discards the incoming state and always returns newState.
 */
package com.galvadex.lineadirecta.ui.police.edit

internal class MotoCancellationStateUpdate(val newState: EditPoliceState) :
    (EditPoliceState) -> EditPoliceState {
    override fun invoke(state: EditPoliceState) = newState
}
