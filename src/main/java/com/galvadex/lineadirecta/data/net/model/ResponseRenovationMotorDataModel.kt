/*
 * Gson fills listTypePay from the JSON key listTipoPago, and the list can still be null.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseRenovationMotorDataModel (
    @SerializedName("listTipoPago")
    val listTypePay: List<BeanTypePayMotorDataModel>? = emptyList()
): Serializable
