/*
 * A Serializable result flag, response code and penalty list, defaulting to false, empty and
 * empty.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponsePenalties(
    val result: Boolean = false,
    val codResponse: String = "",
    val penaltiesList: List<PenaltyModel> = listOf()
) : Serializable {

}
