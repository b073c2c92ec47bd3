/*
 * Groups a titled list of coverage items under one id; isHome defaults to false.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class AdditionalCoverageModel(
    val id: String,
    val title: String,
    val description: String,
    val items: List<AdditionalCoverageItemModel>,
    val isHome: Boolean = false
) : Serializable
