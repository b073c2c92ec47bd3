/*
 * Serializable pairing of a timestamp string and a BeanTypePayHome list; it is not a data class,
 * so equality is by identity.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

class ResponseRenovationHomeDomainModel (

    val timeStampMDato: String? = "",
    val payTypeInfoList: List<BeanTypePayHome>? = emptyList()

): Serializable
