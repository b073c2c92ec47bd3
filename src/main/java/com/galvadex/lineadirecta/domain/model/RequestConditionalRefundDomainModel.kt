/*
 * Serializable refund request; as a plain class it has no data-class equals or copy.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

class RequestConditionalRefundDomainModel(
    val polref: String,
    val numsecRenov: Int,
    val codLanguage: String
) : Serializable
