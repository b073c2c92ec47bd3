/*
 * Holds one flag that reports whether a phone deletion took effect; it is false unless set.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseClientDataDeletePhoneApi(
    val isDeleted: Boolean = false
): Serializable
