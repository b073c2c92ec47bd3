/*
 * Pairs a message text with its Long timestamp; both are required and non-null.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseSendNewMessageToTowModel(
    val timeTimestamp: Long,
    val message: String,
)
