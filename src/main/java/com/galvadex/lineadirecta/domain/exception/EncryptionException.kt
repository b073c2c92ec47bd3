/*
 * Preset BaseException for encryption or decryption failures, also using code 1000.
 */
package com.galvadex.lineadirecta.domain.exception

class EncryptionException(
    code: Int = 1000,
    title: String = "Error",
    description: String = "Error to encrypt/decrypt exception"
) : BaseException(
    code,
    title,
    description
)
