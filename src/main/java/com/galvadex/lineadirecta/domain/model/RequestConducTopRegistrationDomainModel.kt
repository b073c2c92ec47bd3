/*
 * Registration request whose two nullable fields both default to empty.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestConducTopRegistrationDomainModel(

    val policeReference: String? = "",
    val userName: String? = ""

)
