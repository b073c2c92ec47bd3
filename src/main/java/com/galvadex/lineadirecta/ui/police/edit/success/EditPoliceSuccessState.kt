/*
 * Success-screen state: type picks the message, valueToShow fills it, navigationToPolice (default
 * true) picks the return screen.
 */
package com.galvadex.lineadirecta.ui.police.edit.success

import es.babel.easymvvm.core.state.EmaBaseState

data class EditPoliceSuccessState(
    var type: EditPoliceSuccessType? = null,
    val valueToShow: String? = null,
    val navigationToPolice: Boolean = true
): EmaBaseState
