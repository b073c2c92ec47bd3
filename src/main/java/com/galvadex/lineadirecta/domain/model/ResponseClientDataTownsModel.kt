/*
 * Wraps a list of towns, empty when none is supplied.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseClientDataTownsModel(
    val listTowns: List<TownModel> = emptyList()
)
