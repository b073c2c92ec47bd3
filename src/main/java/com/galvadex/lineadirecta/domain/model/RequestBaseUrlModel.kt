package com.galvadex.lineadirecta.domain.model

import java.io.Serializable
import java.net.URLEncoder

/**
 * Data the web payment page needs; generateUrl turns it into the query part appended to the site
 * URL. A null policy or token is sent empty.
 */
data class RequestBaseUrlModel(
    val isRenovationCar: Boolean = false,
    val policy: String? = null,
    val clientToken: String? = null,
    val isPayment: Boolean = false,
    val isDebitRecurrent: Boolean = false,
    val isDebitUnique: Boolean = false,
    val isIntelligent24Hour: Boolean = false
) : Serializable {

    fun generateUrl(): String = listOf(
        "policy" to policy.orEmpty(),
        "token" to clientToken.orEmpty(),
        "renovationCar" to isRenovationCar.toString(),
        "payment" to isPayment.toString(),
        "debitRecurrent" to isDebitRecurrent.toString(),
        "debitUnique" to isDebitUnique.toString(),
        "intelligent24Hour" to isIntelligent24Hour.toString()
    ).joinToString(separator = "&", prefix = "?") { (key, value) ->
        key + "=" + URLEncoder.encode(value, "UTF-8")
    }
}
