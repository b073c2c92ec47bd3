/*
 * Address selector entry whose fields all default to empty strings, so callers can set only some
 * of them; implementing Serializable lets instances go through Java serialization.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class ClientDataAddressSelectorItemPresModel(
    val roadType: String = "",
    val code: String = "",
    val name: String = "",
    val zipCode: String = "",
    val number: String = "",
    val label: String = "",
    val value: String = "",
    val text: String = ""
) : Serializable
