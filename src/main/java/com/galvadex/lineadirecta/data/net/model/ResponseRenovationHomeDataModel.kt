/*
 * Holds a home renovation timestamp and payment-type list, defaulting to empty values; as a plain
 * class it gets no generated equals or copy.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ResponseRenovationHomeDataModel (
    @SerializedName("sTimeStampMdato")
    val timeStampMDato: String = "",
    @SerializedName("listaInfoFormaPago")
    val payTypeInfoList: List<BeanTypePayHomeDataModel> = emptyList()
    ) : Serializable
