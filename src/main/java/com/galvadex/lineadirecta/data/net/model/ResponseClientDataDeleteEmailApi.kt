/*
 * Reports whether an email was deleted, with isDeleted defaulting to false.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseClientDataDeleteEmailApi(
    val isDeleted: Boolean = false
) : Serializable
