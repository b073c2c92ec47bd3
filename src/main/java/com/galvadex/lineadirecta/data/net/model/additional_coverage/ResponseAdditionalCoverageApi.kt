/*
 * Response wrapper whose coverage list may be absent; the mappers treat null like an empty list.
 */
package com.galvadex.lineadirecta.data.net.model.additional_coverage

import com.google.gson.annotations.SerializedName

data class ResponseAdditionalCoverageApi(
    @SerializedName("coberturas")
    val coverages: List<ResponseAdditionalCoverageItemApi>? = null
)
