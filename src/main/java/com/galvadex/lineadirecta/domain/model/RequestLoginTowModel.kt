/*
 * Pairs a document with a vehicle plate and can be serialized whole.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestLoginTowModel(
    val document: String,
    val vehiclePlate: String
) : Serializable
