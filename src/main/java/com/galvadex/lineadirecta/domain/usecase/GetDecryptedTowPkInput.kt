/*
 * Input for key decryption; type defaults to "grua" unless the caller overrides it.
 */
package com.galvadex.lineadirecta.domain.usecase

data class GetDecryptedTowPkInput(
    val toDecrypt: String,
    val type: String = "grua"
)
