/*
 * Holds four nullable strings that default to null, plus a required PoliceModel.StateCode, as one
 * Serializable value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestDocumentsListModel(
    val polRef: String? = null,
    val renovationNumber: String? = null,
    val renovationBatch: String? = null,
    val vehicleIndex: String? = null,
    val state: PoliceModel.StateCode
): Serializable
