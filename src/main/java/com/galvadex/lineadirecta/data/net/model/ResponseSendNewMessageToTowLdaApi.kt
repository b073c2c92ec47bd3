/*
 * Holds two nullable strings: a timestamp kept as text and a message.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResponseSendNewMessageToTowLdaApi  (
    val timeTimestamp: String?,
    val message: String?
    )
