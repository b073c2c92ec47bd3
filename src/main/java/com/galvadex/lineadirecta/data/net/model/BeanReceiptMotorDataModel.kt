/*
 * Receipt model whose emissionDate and amount Gson reads from the JSON keys fechaEmision and
 * importe.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BeanReceiptMotorDataModel(
    @SerializedName("fechaEmision") val emissionDate: String? = "",
    @SerializedName("importe") val amount: Double? = null
) : Serializable
