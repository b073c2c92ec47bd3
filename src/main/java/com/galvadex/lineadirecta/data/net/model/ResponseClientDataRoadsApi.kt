/*
 * Wraps a list of Via entries as a serializable response; the list is empty by default.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseClientDataRoadsApi(
    val vias: List<Via> = listOf()
) : Serializable
