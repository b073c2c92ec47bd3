/*
 * Serializable request naming a policy, a renewal sequence number and a language code.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

class RequestConditionalRefund(
    val polref: String,
    val numsecRenov: Int,
    val codIdioma: String
): Serializable
