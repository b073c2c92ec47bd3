/*
 * Pairs a policy reference with its PoliceModel.Type; as a plain class rather than a data class,
 * instances compare by identity.
 */
package com.galvadex.lineadirecta.domain.model

class RequestSinisterList (
    val refPol: String,
    val policeType: PoliceModel.Type
)
