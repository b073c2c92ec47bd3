/*
 * Immutable serializable contact record whose strings and lists are non-null, defaulting to empty
 * strings and empty lists.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ContactModel(
    val email: String = "",
    val phone: String = "",
    val mobilePhone: String = "",
    val landPhone: String = "",
    val secondaryPhoneList: List<String> = listOf(),
    val secondaryEmailList: List<String> = listOf(),
): Serializable
