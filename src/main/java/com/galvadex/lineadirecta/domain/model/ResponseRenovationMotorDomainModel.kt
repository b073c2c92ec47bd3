/*
 * Serializable wrapper around one nullable list of BeanTypePayModel entries, which is empty unless
 * supplied.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseRenovationMotorDomainModel(
    val listTypePay: List<BeanTypePayModel>? = emptyList()
): Serializable
