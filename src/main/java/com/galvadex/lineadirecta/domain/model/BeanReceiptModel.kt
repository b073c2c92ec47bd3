/*
 * Receipt record whose amount defaults to null rather than zero.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanReceiptModel(
    val emissionDate: String? = "",
    val amount: Double? = null
): Serializable
