/*
 * Address-update result: a success flag defaulting to false, a response code and a suggested
 * address.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseClientDataUpdateAddressModel(
    val suggestedAddress: SuggestedAddressModel? = SuggestedAddressModel(),
    val codResponse: String? = "",
    val result: Boolean = false
) : Serializable
