/*
 * Serializable label and value pair with an optional list of strings, null by default.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ProvinceModel(
    val label: String = "",
    val value: String = "",
    val validValues: List<String>? = null
) : Serializable
