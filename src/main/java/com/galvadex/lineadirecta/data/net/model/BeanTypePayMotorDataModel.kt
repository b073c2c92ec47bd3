/*
 * Holds one payment-type record decoded by Gson, with JSON keys mapped onto the fields by the
 * SerializedName annotations.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable, so readers must handle null even where a default is given.
 */
data class BeanTypePayMotorDataModel(

    @SerializedName("tipoPago")
    val payType : String? = "",

    @SerializedName("importeTotal")
    val totalAmount : Double? = null,

    @SerializedName("importeDiferencia")
    val differenceAmount : Double? = null,

    @SerializedName("listaRecibos")
    val receiptList : List<BeanReceiptMotorDataModel>? = listOf()

) : Serializable
