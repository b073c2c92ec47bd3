/*
 * Parses a Boolean return code and a nullable list of products, each with a string ID, from
 * Spanish JSON keys.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseCrossCampaignApi(
    @SerializedName("codigoRetorno")
    val returnedCode: Boolean = false,
    @SerializedName("objProductosCross")
    val productCross: List<CrossProduct>? = emptyList()
): Serializable {
    data class CrossProduct(
        @SerializedName("idProducto")
        val productId: String? = ""
    ): Serializable
    companion object {
        /**
         * A compile-time constant, reachable without an instance.
         */
        const val PRODUCT_ID = "600007"
    }
}
