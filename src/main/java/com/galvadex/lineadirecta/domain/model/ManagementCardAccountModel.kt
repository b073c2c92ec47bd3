/*
 * Serializable card details; number defaults to empty, and expiry and CVV default to zero.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ManagementCardAccountModel(
    val number: String = "",
    val expiredDate: Long = 0,
    val cvv: Int = 0
) : Serializable
