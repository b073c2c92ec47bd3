package com.galvadex.lineadirecta.data.security.model

import com.galvadex.lineadirecta.domain.model.EncryptedValue

/**
 * The saved session: token, document and password only as encrypted values, the names in clear.
 */
data class SessionModelEncrypted(
    val token: EncryptedValue,
    val document: EncryptedValue,
    val password: EncryptedValue,
    val name: String,
    val surname: String
)
