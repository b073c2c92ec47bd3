/*
 * Holds the renewal error type and picks the contact phone number.
 */
package com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback

import com.galvadex.lineadirecta.data.utils.isPenelope

import es.babel.easymvvm.core.state.EmaBaseState

data class RenovationErrorFeedbackState(
    val renovationErrorFeedbackType: RenovationErrorFeedbackType? = null,
    val isHome: Boolean = false
) : EmaBaseState {

    /**
     * Order matters: isHome wins over isPenelope(), and the last number applies when both are
     * false.
     */
    fun phone() = when{
        isHome -> "900000001"
        isPenelope() -> "900000002"
        else -> "900000003"
    }
}
