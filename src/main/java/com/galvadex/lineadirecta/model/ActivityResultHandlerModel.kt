package com.galvadex.lineadirecta.model

import android.app.Activity

/**
 * Links a request id with the handler for its activity result
 */
data class ActivityResultHandlerModel(
    val id: Int,
    val implementation: (Int, Result, Any?) -> Boolean
) {
    /**
     * Wrapper class to handle generic results
     */
    sealed class Result(val code: Int) {
        /**
         * -1 and 0 match Android's RESULT_OK and RESULT_CANCELED.
         */
        object Success: Result(Activity.RESULT_OK)
        object Fail: Result(Activity.RESULT_CANCELED)
        /**
         * Any other result code.
         */
        class Other(code: Int): Result(code)
    }
}
