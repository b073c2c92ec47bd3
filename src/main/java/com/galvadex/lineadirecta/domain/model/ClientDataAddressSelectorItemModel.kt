/*
 * Immutable data class holding an item's text fields, an optional list of names and a required
 * flag.
 */
package com.galvadex.lineadirecta.domain.model

/**
 * Every String defaults to empty and validNames to null, so only isMain must be passed.
 */
data class ClientDataAddressSelectorItemModel (
    val roadType: String = "",
    val code: String = "",
    val name: String = "",
    val zipCode: String = "",
    val number: String = "",
    val label: String = "",
    val value: String = "",
    val text: String = "",
    val validNames: List<String>? = null,
    val isMain: Boolean
)
