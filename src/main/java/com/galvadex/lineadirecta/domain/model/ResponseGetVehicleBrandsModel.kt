/*
 * Holds vehicle brands; each brand's isTop flag can change after construction.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseGetVehicleBrandsModel(
    val brands: List<Brand>
) {
    data class Brand(
        val name: String,
        var isTop: Boolean
    )
}
