/*
 * Holds policy, renewal and contact fields; each is nullable, yet defaults to an empty string when
 * omitted at construction.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestSumaDocuSignDomainModel (
    val insuranceRef: String? = "",
    val renovNumber: String? = "",
    val email: String? = "",
    val mobile: String? = "",
    val name: String? = "",
    val surName1: String? = "",
    val surName2: String? = ""
)
