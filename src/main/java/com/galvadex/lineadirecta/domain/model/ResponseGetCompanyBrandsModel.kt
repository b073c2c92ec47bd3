/*
 * Lists brands by id and name; each brand's isTop flag stays mutable.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseGetCompanyBrandsModel(
    val companies: List<Brand>
) {
    data class Brand(
        val id: String,
        val name: String,
        var isTop: Boolean
    )
}
