package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Request tow service data
 */
data class RequestTowLdaApi(
    val cod2TipoPoliza: String,
    val coordenadaX: Double,
    val coordenadaY: Double,
    val numsecVar: String,
    val numsecRenov: String,
    val direccionCompleta: String,
    val direccionIp: String,
    val documentoIdentidad: String?,
    val fechaPercanceIni: String,
    val garageSubterraneo: Int,
    val matricula: String,
    val negocio: String,
    val numeroPoliza: String,
    val ocupantes: Int,
    val percance: Int,
    val telefonoContacto: String,
    val tipoPercance: Int,
    val tipoServicio: Int,
    val urgencia: Int,
    val email: String,
    @SerializedName("descripAveria")
    val breakdownDescription: String,
    @SerializedName("descripOtra")
    val otherDescription: String,
    @SerializedName("complemento")
    val complemento: String
) : Serializable
