/*
 * Bundles a token and language with a callback that is handed a result holding a token.
 */
package com.galvadex.lineadirecta.domain.model

data class PushNotificationModel(
    val token: String = "",
    val language: String = "",
    val onCompleteListener: (PushNotificationResult) -> Unit
) {
    data class PushNotificationResult(
        val token: String
    )
}
