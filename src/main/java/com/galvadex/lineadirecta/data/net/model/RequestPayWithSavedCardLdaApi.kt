package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Every field is nullable but has no default, so each must be passed explicitly.
 */
data class RequestPayWithSavedCardLdaApi(
        // renewal sequence number
        val numsecRenov: String?,
        // receipt sequence number
        val numsecRecibo: String?,
        // policy reference
        val polRef: String?,
        // operation amount
        val importeOperacion: String?,
        // saved card token
        val idToken: String?
):Serializable
