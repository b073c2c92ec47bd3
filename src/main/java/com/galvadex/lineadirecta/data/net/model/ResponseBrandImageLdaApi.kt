package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.model.ResponseBrandImageModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseBrandImageLdaApi(
    @SerializedName("url_recurso")
    val urlImage: String
) : Serializable {

    /**
     * Maps the API response to the domain model, carrying only the image URL.
     */
    fun toDomainModel() = ResponseBrandImageModel(
        url = urlImage
    )
}
