/*
 * Reducer that returns a copy of the edit-police state with only dateAcceptance replaced by the
 * constructor value.
 */
package com.galvadex.lineadirecta.ui.police.edit

class DateAcceptanceStateUpdate(
    private val dateAcceptance: String
) : (EditPoliceState) -> EditPoliceState {

    override fun invoke(current: EditPoliceState): EditPoliceState {
        return current.copy(
            dateAcceptance = dateAcceptance
        )
    }

}
