/*
 * Declares encryption of a string into an EncryptedValue and decryption of it back to a string.
 */
package com.galvadex.lineadirecta.domain.security

import com.galvadex.lineadirecta.domain.model.EncryptedValue

interface Encryptor {

    fun encrypt(value: String): EncryptedValue

    fun decrypt(valueEncrypted: EncryptedValue): String
}
