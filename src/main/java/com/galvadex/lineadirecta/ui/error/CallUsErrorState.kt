/*
 * Describes the error screen by string resource ids, the result code returned on leaving and a
 * flag selecting the motor or home phone; the defaults give a generic error with an accept action.
 */
package com.galvadex.lineadirecta.ui.error

import androidx.annotation.StringRes
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.core.state.EmaBaseState

const val RESULT_CODE_CALL_US_ERROR = 1993

data class CallUsErrorState(
    val toolbarTitle: String = "",
    @StringRes val titleRes: Int = R.string.dialog_simple_title_error,
    @StringRes val subtitleRes: Int = R.string.call_us_error_subtitle,
    @StringRes val actionRes: Int = R.string.accept,
    val resultCode: Int = RESULT_CODE_CALL_US_ERROR,
    val isMotor: Boolean = true
) : EmaBaseState
