/*
 * Reducer that copies the edit-police state and sets datePickerSelected to the Long date given at
 * construction.
 */
package com.galvadex.lineadirecta.ui.police.edit

class DateUpdatedStateUpdate(private val date: Long) : (EditPoliceState) -> EditPoliceState {

    override fun invoke(current: EditPoliceState): EditPoliceState {
        return current.copy(
            datePickerSelected = date
        )
    }
}
