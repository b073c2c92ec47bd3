package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Valor cifrado junto con el iv usado para cifrarlo.
 *
 */
data class EncryptedValue(
    val value : ByteArray,
    val iv : ByteArray
) : Serializable {

    /**
     * Compara el contenido de los arrays, no sus referencias.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false

        // Arrays compare by reference by default, so contentEquals is needed to treat equal bytes
        // in different arrays as equal.
        if (!value.contentEquals((other as EncryptedValue).value)) return false
        if (!iv.contentEquals(other.iv)) return false

        return true
    }

    /**
     * Hash calculado a partir del contenido de los arrays.
     */
    override fun hashCode(): Int {
        // Hashes both arrays by content so that equal values always give equal hashes.
        var result = value.contentHashCode()
        result = 31 * result + iv.contentHashCode()
        return result
    }
}
