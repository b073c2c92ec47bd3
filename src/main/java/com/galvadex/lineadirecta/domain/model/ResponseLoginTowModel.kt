/*
 * Pairs a login token with police assistance data; every property defaults, so no-argument
 * construction works.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseLoginTowModel(
    val token: String = "",
    val policeAssistanceDataModel: ResponsePoliceAssistanceDataModel = ResponsePoliceAssistanceDataModel()
) : Serializable
