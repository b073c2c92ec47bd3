/*
 * Serializable message payload; codServicio is an Int while pkServicio stays a String.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestSendNewMessageToTowLdaApi(
    val pkServicio: String,
    val codServicio: Int,
    val message: String
) : Serializable
