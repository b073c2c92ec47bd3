/*
 * Holds one additional coverage item read from an API JSON response by Gson, which binds each
 * property to the Spanish JSON key given in its @SerializedName. Every property is a nullable
 * String defaulting to null, so keys absent from the JSON leave the matching field null.
 */
package com.galvadex.lineadirecta.data.net.model.additional_coverage

import com.google.gson.annotations.SerializedName

/**
 * Values are kept exactly as received, with no parsing or checks. Price stays a String rather than
 * a number, and the three html-named fields hold whatever text the response sends.
 */
data class ResponseAdditionalCoverageItemApi(
    @SerializedName("codigo")
    val code: String? = null,
    @SerializedName("tipoCobertura")
    val type: String? = null,
    @SerializedName("titulo")
    val title: String? = null,
    @SerializedName("tituloDetalle")
    val detailTitle: String? = null,
    @SerializedName("descripcion")
    val description: String? = null,
    @SerializedName("categoria")
    val category: String? = null,
    @SerializedName("categoriaDescripcion")
    val categoryDescription: String? = null,
    @SerializedName("imagen")
    val image: String? = null,
    @SerializedName("precio")
    val price: String? = null,
    @SerializedName("htmlQueIncluye")
    val html: String? = null,
    @SerializedName("htmlInfoAdicional")
    val additionalInfoHtml: String? = null,
    @SerializedName("htmlSaberMas")
    val knowMoreHtml: String? = null,
    @SerializedName("tituloCategoria")
    val categoryName: String? = null
)
