/*
 * Holds one QR code value, nullable and empty by default.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseConductopQrCodeDomainModel(
    val value: String? = ""
) : Serializable
