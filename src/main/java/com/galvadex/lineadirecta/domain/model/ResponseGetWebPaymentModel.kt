/*
 * Carries a web payment's base transition plus success, error, cancel and saved-KO variants, each
 * empty by default.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseGetWebPaymentModel(
    val transition: String = "",
    val transitionSuccess: String = "",
    val transitionError: String = "",
    val transitionCancel: String = "",
    val transitionSavedKO: String = ""
): Serializable {
}
