package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Request to send the gift coupon of a renewal to the client's email.
 */
data class RequestDataPostSendCouponEciModel(
    val policy: String? = null,
    val email: String? = null,
    val affinity: String? = null,
    val type: String? = null,
    val contrat: String? = null,
    val callId: String? = null
) : Serializable
