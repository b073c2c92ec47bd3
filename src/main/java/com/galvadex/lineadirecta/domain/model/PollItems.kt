/*
 * Holds one poll question's display fields, answer options and answer state as a serializable
 * value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Only response, rawResponse and editableDone are mutable; Java serialization also needs
 * ListResponse and TypeField to be serializable.
 */
data class PollItems(
    val showTitle: Boolean? = null,
    val codAsk: String? = null,
    val classFondo: String? = null,
    val ask: String? = null,
    val urlImage: String? = null,
    val textAsk: String? = null,
    val codResponse: String? = null,
    var response: String? = null,
    var rawResponse: String? = null,
    var editableDone: Boolean = false,
    val listResponse: List<ListResponse>? = null,
    val pkService: String? = null,
    val typeResponse: String? = null,
    val indType: TypeField? = null
) : Serializable
