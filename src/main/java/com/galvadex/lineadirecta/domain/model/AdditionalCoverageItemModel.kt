/*
 * Holds one additional coverage option as plain string fields plus a recommended flag, all
 * defaulted, and is Serializable so instances can be written with Java serialization.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class AdditionalCoverageItemModel(
    val id: String = "",
    val url: String = "",
    val title: String = "",
    val detailTitle: String = "",
    val description: String = "",
    val amount: String = "",
    val recommended: Boolean = false,
    val imgUrl: String = "",
    val knowMoreUrl: String = "",
    val additionalInfoUrl: String = "",
    val effectiveDate: String = ""
) : Serializable
