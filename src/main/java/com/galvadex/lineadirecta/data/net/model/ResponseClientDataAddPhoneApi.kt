/*
 * Reports whether a phone was added, with isAdded defaulting to false.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseClientDataAddPhoneApi(
    val isAdded: Boolean = false
) : Serializable
