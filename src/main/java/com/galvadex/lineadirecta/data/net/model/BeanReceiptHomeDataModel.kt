/*
 * Gson fills emissionDate from the JSON key fechaVencimiento and amount from imptRecibo.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BeanReceiptHomeDataModel(
    @SerializedName("fechaVencimiento") val emissionDate: String? = "",
    @SerializedName("imptRecibo") val amount: Double? = null
) : Serializable
