/*
 * Sends any date-acceptance failure straight into the view model's error state.
 */
package com.galvadex.lineadirecta.ui.police.edit

fun EditPoliceViewModel.handleDateAcceptanceError(error: Throwable) {
    updateToErrorState(error)
}
