/*
 * Holds three required strings plus a nullable indAltaTarjLda, and it is not Serializable.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResponseGetPaymentCardsLdaApi(
    val numTarjeta: String,
    val fecCaducidad: String,
    val idToken: String,
    val indAltaTarjLda: String?,
)
