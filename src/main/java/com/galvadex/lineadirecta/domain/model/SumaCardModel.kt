/*
 * Holds QR code bytes and passbook bytes as a Serializable value, with equals and hashCode
 * overridden so the array is compared by its contents.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class SumaCardModel(
    val qrCode: ByteArray = byteArrayOf(),
    val passbookCode: List<Byte> = listOf()
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SumaCardModel) return false
        // A data class would compare the array by reference, so its contents are compared here
        // instead.
        if (!qrCode.contentEquals(other.qrCode)) return false
        return passbookCode == other.passbookCode
    }

    override fun hashCode(): Int {
        // contentHashCode gives equal arrays equal hashes, which keeps hashCode consistent with
        // equals.
        var result = qrCode.contentHashCode()
        result = 31 * result + passbookCode.hashCode()
        return result
    }
}
